package com.zenterix.app.rvutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose rows are RvHolders; each row's layout and holder come from the subclass.
 * It shows the caller's list itself (no copy).
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    protected List<T> list;
    protected Context mContext;
    protected RvListener listener;
    /**
     * Selected row for adapters that mark one (0: the first row).
     */
    protected int index = 0;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract RvHolder getHolder(View view, int viewType);

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Shows this list from now on.
     */
    public void updata(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Marks row i as the selected one and redraws.
     */
    public void setIndex(int i) {
        this.index = i;
        notifyDataSetChanged();
    }

    /**
     * Empties the list (its rows were deleted elsewhere) and redraws.
     */
    public void udaptanotify() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }
}
