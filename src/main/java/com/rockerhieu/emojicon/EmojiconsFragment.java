/*
 * Builds an emoji keyboard as a vertical column: a container holding a child EmojiconGridFragment,
 * then a backspace key aligned to the end. The key forwards clicks to a listener found in onAttach
 * and cleared in onDetach; the hosting context is tried first and the parent fragment second. The
 * grid fragment is added in onViewCreated only when the child fragment manager does not already
 * hold one. The static input and backspace helpers work on any EditText and keep no state.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The emoji keyboard: an EmojiconGridFragment above a backspace key (built in code). The backspace
 * key calls the host's OnEmojiconBackspaceClickedListener; input and backspace apply a key to an
 * EditText.
 */
public class EmojiconsFragment extends Fragment {

    /**
     * Id of the grid's container; the same for every instance so the child fragment finds it again.
     */
    private static final int GRID_CONTAINER_ID = View.generateViewId();

    /**
     * Null while detached or when no host implements the listener; the key then does nothing.
     */
    private OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;

    /**
     * useSystemDefault is accepted for the callers; emoji are always drawn by the system font.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity takes precedence over the parent fragment.
        if (context instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) context;
        } else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        // Dropped on detach so a late click cannot reach the old host.
        mOnEmojiconBackspaceClickedListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout grid = new FrameLayout(context);
        grid.setId(GRID_CONTAINER_ID);
        // Height 0 with weight 1 lets the grid take all the height left after the backspace key is
        // measured.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        backspace.setTextColor(Color.parseColor("#666666"));
        backspace.setGravity(Gravity.CENTER);
        // Converts 8dp to pixels; the key gets twice that sideways, e.g. 16px top and bottom and
        // 32px left and right at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        backspace.setPadding(pad * 2, pad, pad * 2, pad);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmojiconBackspaceClickedListener != null) {
                    mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(backspace, lp);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the grid into the same container
        // id, so adding another here would stack a second grid.
        if (getChildFragmentManager().findFragmentById(GRID_CONTAINER_ID) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(GRID_CONTAINER_ID, new EmojiconGridFragment())
                    .commit();
        }
    }

    /**
     * Puts the emoji in place of the selection (at the cursor when nothing is selected).
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // A selection offset of -1 (no selection) is raised to 0, so the emoji goes to the start
        // of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max order the range, since a selection made backwards has its start after its
        // end; start 5 and end 2 replace offsets 2 to 5.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /**
     * Deletes the selection, or else the one character (code point) before the cursor.
     */
    public static void backspace(EditText editText) {
        // Here editText must not be null, as getText is called on it directly.
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start != end) {
            // A selection, in either direction, is removed as a whole and nothing more.
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Steps back one code point rather than one char, so an emoji stored as a surrogate
            // pair is removed at once. With "a" plus a two-char emoji and the cursor at 3, offsets
            // 1 to 3 are deleted. At offset 0 nothing happens.
            text.delete(Character.offsetByCodePoints(text, start, -1), start);
        }
    }

    /**
     * Implemented by the host activity or parent fragment; it receives the clicked key view.
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
