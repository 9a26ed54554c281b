/*
 * Validates the feedback form and sends it. The content field is checked first and then the
 * contact field, and each empty field gets its own prompt toast. Only when both are filled does it
 * send an authenticated POST to the feedback endpoint, with FeedbackSubmitCallback handling the
 * reply.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import app.account.core.common.ApiEndpoints;
import app.common.json.helper.TextBuilder;
import app.util.UiUtils;
import com.dortenex.ijago.FeedbackDetailActivity;
import com.dortenex.ijago.net.HttpPost;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackDetailActivity activity;

    public FeedbackSubmitClickListener(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.editFeedbackContent.getText().toString();
        String contact = activity.editFeedbackContactWays.getText().toString();
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast("请输入反馈内容");
        } else if (TextUtils.isEmpty(contact)) {
            UiUtils.showToast("请输入联系方式");
        } else {
            // The contact value is sent under the key "touch" and the feedback text under
            // "content".
            HttpPost.doPostWithToken(activity, ApiEndpoints.FEEDBACK, TextBuilder.mapOf("touch", contact, "content", content), new FeedbackSubmitCallback(activity));
        }
    }
}
