/*
 * Shows hot topics as tappable labels that wrap across lines in a FlowsLayout. onAttach finds the
 * listener on the activity or the parent fragment and throws when neither has it. onCreateView
 * parses the JSON string from argument "response" into TopicHotModle and turns each topic into a
 * label. A tap passes the label's text to the listener's onEditText.
 */
package com.rockerhieu.emojicon.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.modle.JsonUtils;
import com.rockerhieu.emojicon.modle.TopicHotModle;
import com.rockerhieu.emojicon.view.FlowsLayout;

public class TopicHotFragment extends BaseFragment {
    private EmojiconGridFragment.OnEmojiconClickedListener mOnEmojiconClickedListener;
    private FlowsLayout mFlowsLayout;
    private LayoutInflater mInflater;
    private View rootView;
    private String response;

    public TopicHotFragment() {
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same lookup order as the emoji grid, but attaching to a host with no listener fails at
        // once.
        if (activity instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (EmojiconGridFragment.OnEmojiconClickedListener) activity;
        } else if (getParentFragment() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (EmojiconGridFragment.OnEmojiconClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + EmojiconGridFragment.OnEmojiconClickedListener.class.getSimpleName());
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.fragment1, null);
        mInflater = LayoutInflater.from(getActivity());
        mFlowsLayout = (FlowsLayout) rootView.findViewById(R.id.flow_layout);

        // The arguments must hold "response", the raw JSON text of the hot topics answer.
        response = (String) getArguments().get("response");

        final TopicHotModle res = JsonUtils.fromJson(response, TopicHotModle.class);
        // When parsing yields null, the page stays empty.
        if (res != null) {
            for (int i = 0; i < res.getData().getList().size(); i++) {
                // Passing the flow layout as parent with attach set to false gives the label
                // FlowsLayout's MarginLayoutParams, so margins set in the label layout are kept;
                // the label itself is added below.
                final TextView tv = (TextView)  mInflater.inflate(R.layout.search_label_tv, mFlowsLayout, false);

                tv.setText(res.getData().getList().get(i));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (mOnEmojiconClickedListener != null) {
                            // Sends the text as shown, which is the topic string from the list.
                            mOnEmojiconClickedListener.onEditText(tv.getText().toString());
                        }
                    }
                });
                mFlowsLayout.addView(tv);
            }
        }

        return rootView;
    }
}
