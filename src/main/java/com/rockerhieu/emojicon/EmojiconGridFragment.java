/*
 * Shows every entry of Emojicon.DATA in a seven-column grid and reports a tapped entry to a
 * listener. onAttach picks the listener, trying the hosting context first and then the parent
 * fragment, and onDetach drops it. onCreateView builds the grid and its adapter. Grid positions
 * map straight into Emojicon.DATA, because the adapter and the click handler read the same array.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Grid of emoji (built in code); a tap hands the emoji to the hosting activity or parent fragment
 * through OnEmojiconClickedListener.
 */
public class EmojiconGridFragment extends Fragment {

    /**
     * Null while detached or when neither host implements the interface; taps are then ignored.
     */
    private OnEmojiconClickedListener mOnEmojiconClickedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity wins when both it and the parent fragment implement the listener.
        if (context instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) context;
        } else if (getParentFragment() instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        // Cleared so a tap arriving after detach does not reach the old host.
        mOnEmojiconClickedListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setGravity(Gravity.CENTER);
        // Resource id 0 is never inflated, because getView below builds its own TextView.
        gridView.setAdapter(new ArrayAdapter<Emojicon>(context, 0, Emojicon.DATA) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) convertView;
                // A recycled cell already has its size, padding and layout params, so only new
                // cells are styled; every cell gets its text below.
                if (tv == null) {
                    tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // Converts 6dp to pixels for the display, e.g. 12px at density 2.
                    int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                            context.getResources().getDisplayMetrics());
                    tv.setPadding(0, pad, 0, pad);
                    // Uses AbsListView.LayoutParams because a GridView child needs that params
                    // type.
                    tv.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                tv.setText(getItem(position).getEmoji());
                return tv;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnEmojiconClickedListener != null) {
                    // Indexes Emojicon.DATA directly; the position matches because the adapter
                    // shows that same array in order.
                    mOnEmojiconClickedListener.onEmojiconClicked(Emojicon.DATA[position]);
                }
            }
        });
        return gridView;
    }

    /**
     * Implemented by the host activity or parent fragment; it must also handle onEditText, which
     * TopicHotFragment calls with a picked topic label.
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);

        /**
         * A topic picked in the topic page (without its '#').
         */
        void onEditText(String msg);
    }
}
