/*
 * Base row holder: the constructor puts a click listener on the whole row that reports the row
 * view's id and the row's current adapter position to the RvListener; subclasses fill the row in
 * bindHolder.
 */
package com.zenterix.app.rvutils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of RvAdapter: a tap on the row calls listener.onItemClick(view id, row position).
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    private final RvListener mListener;

    public RvHolder(View itemView, int type, RvListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that has moved reports its new
                // place; NO_POSITION, as during removal, is dropped.
                int position = getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v.getId(), position);
                }
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
