/*
 * RecyclerView adapter that shows each hot-search entry's name and, on click, calls
 * SearchDetailActivity.search with that name.
 */
package app.home.callback;

import com.dortenex.ijago.R;
import com.dortenex.ijago.bean.SearchDetailBean;
import com.dortenex.ijago.home.SearchDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 热词，点击搜索该词
 */
public class HotTagAdapter extends EasyRVAdapter<SearchDetailBean.HotBean> {

    public HotTagAdapter(SearchDetailActivity activity, int layoutRes, List<SearchDetailBean.HotBean> hot) {
        super(activity, hot, layoutRes);
        // The listener is set in the constructor, so each tap searches the name of the tapped
        // item.
        itemClickListener = (view, position, item) -> activity.search(item.getName());
    }

    @Override
    public void onBindData(EasyRVHolder holder, int position, Object item) {
        // The item arrives as Object and is cast back to HotBean, the adapter's element type.
        holder.setText(R.id.item_text, ((SearchDetailBean.HotBean) item).getName());
    }
}
