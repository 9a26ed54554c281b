/*
 * Stand-in for EasyAdapter's RecyclerView adapter (com.yuyh.easyadapter), under the obfuscated
 * member names the app uses: d(holder, position, item) binds an item (taken as Object, as the app
 * overrides it), field c_2 is the context,
 * field h_3 the item click listener (interface d).
 */
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {
    protected Context c_2;
    protected List<T> mList;
    protected int[] layoutIds;
    public d<T> h_3;

    public interface d<T> {
        void a(View view, int position, T item);
    }

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.c_2 = context;
        this.mList = list;
        this.layoutIds = layoutIds;
    }

    public abstract void d(EasyRVHolder holder, int position, Object item);

    @NonNull
    @Override
    public EasyRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EasyRVHolder(LayoutInflater.from(c_2).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
        T item = mList.get(position);
        d(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            if (h_3 != null) h_3.a(v, position, item);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
