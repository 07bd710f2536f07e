package com.zenterix.app.rvutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with an optional header row before the data and an optional footer row after it.
 * It keeps its own copy of the data, so callers may change or clear the list they passed in.
 * Positions given to bindData and to RvItemOnclickListener are data indices; the adapter position
 * of data index i is i + 1 while a header is set.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter<T>.BaseViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 3;

    protected List<T> datas = new ArrayList<>();
    protected Context mContext;
    protected RvItemOnclickListener mRvItemOnclickListener;
    private View mHeaderView;
    private View mFooterView;

    public BaseRecycleAdapter(List<T> datas, Context mContext) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.mContext = mContext;
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public abstract int getLayoutId();

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == headerCount() + datas.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(detach(mFooterView));
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    /**
     * A header or footer view may still sit in an earlier list's row; it can have one parent only.
     * Inflated without a parent it has no layout params: it then takes the list's whole width.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            bindData(holder, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + datas.size() + (mFooterView == null ? 0 : 1);
    }

    /**
     * In a grid the header and footer take the whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_NORMAL ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of the list.
     */
    public void refresh(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as refresh.
     */
    public void updata(List<T> list) {
        refresh(list);
    }

    /**
     * Removes data index i.
     */
    public void remove(int i) {
        datas.remove(i);
        notifyItemRemoved(i + headerCount());
        notifyItemRangeChanged(i + headerCount(), datas.size() - i);
    }

    public void setRvItemOnclickListener(RvItemOnclickListener listener) {
        this.mRvItemOnclickListener = listener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * findViewById on the row, remembered per id.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    public interface RvItemOnclickListener {
        void RvItemOnclick(int position);
    }
}
