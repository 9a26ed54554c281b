/*
 * Stand-in for EasyAdapter's view holder: setText(id, text) sets a text, setVisible(id, visible)
 * shows or hides a view.
 */
package com.yuyh.easyadapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EasyRVHolder extends RecyclerView.ViewHolder {

    public EasyRVHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public EasyRVHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public EasyRVHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
