/*
 * Vertical list of live streamers loaded from the endpoint given as "dz", scrolled to the
 * requested position once data arrives. Tapping an entry sends it to open, which either shows an
 * ad page in a browser or starts the player screen with that entry. The list and adapter share the
 * streamers field.
 */
package com.dortenex.ijago.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortenex.ijago.LivePlayerDetailActivity;
import com.dortenex.ijago.R;
import com.dortenex.ijago.base.BaseActivity;
import com.dortenex.ijago.bean.StreamerListBean;
import com.dortenex.ijago.net.HttpPost;
import com.dortenex.ijago.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：从 dz 取主播列表，停在选中的主播；点主播进直播间，点广告打开网页
 */
public class LiveTikTokActivity extends BaseActivity {
    public final List<StreamerListBean.DataBean> streamers = new ArrayList<>();
    public RecyclerView listView;

    /**
     * dz may be a path or a full URL; HttpPost.url resolves either.
     */
    public static void startLive(Context context, String dz, int position) {
        Intent intent = new Intent(context, LiveTikTokActivity.class);
        intent.putExtra("dz", dz);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Same as startLive with the index and endpoint arguments in the other order.
     */
    public static void startLiveAt(Context context, int index, String dz) {
        startLive(context, dz, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        listView = findViewById(R.id.live_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new StreamerAdapter());
        // Posts with the token and no parameters to whatever endpoint dz names.
        HttpPost.doPostWithToken(this, getIntent().getStringExtra("dz"), new JsonCallback<StreamerListBean>() {
            @Override
            public void onSuccess(Response<StreamerListBean> response) {
                streamers.clear();
                // Replaces earlier content, so a repeated response does not duplicate entries.
                streamers.addAll(response.body().data);
                listView.getAdapter().notifyDataSetChanged();
                // Scrolls only after the data is in; without a position extra it stays at the top.
                listView.scrollToPosition(getIntent().getIntExtra("position", 0));
            }
        });
    }

    /**
     * is_ad 1 opens the address through ACTION_VIEW; any other value starts the player with the
     * streamer as the "data" extra.
     */
    public void open(StreamerListBean.DataBean streamer) {
        if (streamer.getIs_ad() == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(streamer.getAddress())));
        } else {
            startActivity(new Intent(this, LivePlayerDetailActivity.class).putExtra("data", streamer));
        }
    }

    /** 主播列表 */
    public class StreamerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated item.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_streamer, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StreamerListBean.DataBean streamer = streamers.get(position);
            ((TextView) holder.itemView.findViewById(R.id.streamer_title)).setText(streamer.getTitle());
            // The avatar is loaded with Glide only when an image URL is present.
            if (!TextUtils.isEmpty(streamer.getImg())) {
                Glide.with(LiveTikTokActivity.this).load(streamer.getImg()).into((ImageView) holder.itemView.findViewById(R.id.streamer_avatar));
            }
            // Captures the bound streamer, so each row opens its own entry.
            holder.itemView.setOnClickListener(v -> open(streamer));
        }

        @Override
        public int getItemCount() {
            return streamers.size();
        }
    }
}
