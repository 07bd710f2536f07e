package com.zenterix.app.community;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenterix.app.AppTestBase;
import com.zenterix.app.MainActivity;
import com.zenterix.app.R;
import com.zenterix.app.ui.community.CommunityFragment;

import org.json.JSONObject;

/** Helpers for the community jobs: the community tab, rows, pulls, dialogs and server reads. */
public abstract class CommunityTestBase extends AppTestBase {

    protected MainActivity main;

    /** Launches the app, taps the community tab and waits for the first page of "推荐". */
    protected RecyclerView openCommunity() {
        main = launchMain();
        main.findViewById(R.id.tab_community).performClick();
        RecyclerView list = feed(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && shows(main, "#新手攻略#"));
        return list;
    }

    protected CommunityFragment community() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                return (CommunityFragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** The list of the community tab's page 0 ("推荐") or 1 ("关注"). */
    protected RecyclerView feed(int page) {
        waitUntil(() -> community().getChildFragmentManager().getFragments().size() > page
                && community().getChildFragmentManager().getFragments().get(page).getView() != null);
        View root = community().getChildFragmentManager().getFragments().get(page).getView();
        return (RecyclerView) root.findViewById(page == 0 ? R.id.IRecyclerView : R.id.recyclerView);
    }

    protected static View row(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        idle();
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** Taps the link (web link or #topic#) that covers exactly this text. */
    protected static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (link.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(view);
                idle();
                return;
            }
        }
        throw new AssertionError("no link " + link + " in " + text);
    }

    /** data.info of the user's page as the server has it now. */
    protected JSONObject guestInfo(int userId) {
        return api("/v1/user/guest-info?user_id=" + userId).optJSONObject("data").optJSONObject("info");
    }
}
