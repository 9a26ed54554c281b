/*
 * On every global layout pass, estimates whether the soft keyboard is showing. It scrolls the
 * feedback ScrollView to the bottom if the keyboard is showing, or back to the top if it is not.
 */
package app.account;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.dortenex.ijago.FeedbackDetailActivity;

public class FeedbackScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackDetailActivity feedbackActivity;
    public final View rootView;

    public FeedbackScrollListener(FeedbackDetailActivity feedbackActivity, View rootView) {
        this.feedbackActivity = feedbackActivity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Root view height minus the bottom of the visible frame; for example, 1920 − 1100 = 820
        // is above the 100-pixel threshold, so the keyboard counts as open.
        int heightDiff=rootView.getRootView().getHeight()-r.bottom;

        if (heightDiff>100) { //软键盘展开
            feedbackActivity.feedbackScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        } else {//软键盘缩回
            feedbackActivity.feedbackScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
