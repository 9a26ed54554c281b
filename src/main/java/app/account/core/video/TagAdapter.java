/*
 * Binds each tag string into the tag_label text of an item view. The layout ids go straight to the
 * base adapter, and the owner activity is only stored.
 */
package app.account.core.video;

import android.content.Context;

import com.dortenex.ijago.R;
import com.dortenex.ijago.video.VideoDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 视频标签
 */
public class TagAdapter extends EasyRVAdapter<String> {
    public final VideoDetailActivity owner;

    public TagAdapter(VideoDetailActivity owner, Context context, List<String> tags, int... layoutIds) {
        super(context, tags, layoutIds);
        this.owner = owner;
    }

    @Override
    public void onBindData(EasyRVHolder holder, int position, Object tag) {
        // The item arrives as Object and is cast to String, which matches the adapter's element
        // type.
        holder.setText(R.id.tag_label, (String) tag);
    }
}
