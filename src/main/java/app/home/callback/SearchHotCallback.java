/*
 * Fills the search screen's hot-word tag layout from the response. It builds a HotTagAdapter over
 * the hot list, stores it on the activity as hotWordAdapter and attaches it to the layout. It then
 * chooses between the tag layout and the empty label by the size of that list.
 */
package app.home.callback;

import android.view.View;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.SearchDetailBean;
import com.dortenex.ijago.home.SearchDetailActivity;
import com.dortenex.ijago.net.BaseResponse;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchHotCallback extends JsonCallback<BaseResponse<SearchDetailBean>> {

    public final SearchDetailActivity activity;

    public SearchHotCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<SearchDetailBean>> response) {

        List<SearchDetailBean.HotBean> hot = response.body().data.getHot();
        HotTagAdapter adapter = new HotTagAdapter(activity, R.layout.item_textview, hot);
        activity.hotWordAdapter = adapter;
        activity.searchHotItemLayout.setAdapter(adapter);
        // A size of 0 shows the empty label and hides the tag layout; any other size does the
        // reverse.
        if (response.body().data.getHot().size() != 0) {
            activity.labelHotItemEmpty.setVisibility(View.GONE);
            activity.searchHotItemLayout.setVisibility(View.VISIBLE);
        } else {
            activity.labelHotItemEmpty.setVisibility(View.VISIBLE);
            activity.searchHotItemLayout.setVisibility(View.GONE);
        }
    }
}
