/*
 * Stand-in for EasyAdapter's RecyclerView adapter (com.yuyh.easyadapter): onBindData(holder,
 * position, item) binds an item (taken as Object, as the app overrides it), field mContext is the
 * context, field itemClickListener the item click listener.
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
    protected Context mContext;
    protected List<T> mList;
    protected int[] layoutIds;
    public OnItemClickListener<T> itemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
    }

    /**
     * The item comes as Object here, where the library passes it typed as T.
     */
    public abstract void onBindData(EasyRVHolder holder, int position, Object item);

    @NonNull
    @Override
    public EasyRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always inflates layoutIds[0], as viewType stays 0, whereas the library picks the layout
        // per item through getLayoutIndex.
        return new EasyRVHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
        T item = mList.get(position);
        onBindData(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, position, item);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
