package com.zenterix.app.utils;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the web links and #topic# marks of a post clickable in its TextView.
 */
public class TextUrlUtil {

    /**
     * A link with or without scheme, e.g. "http://a.example/x" or "www.a.example".
     */
    private static final Pattern URL = Pattern.compile(
            "((https?://)|(www\\.))[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+"
                    + "|[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*\\.(com|cn|net|org)(/[a-zA-Z0-9\\-._~:/?\\[\\]@!$&'()*+,;=%]*)?");
    private static final Pattern TOPIC = Pattern.compile("#[^#]+#");

    private TextUrlUtil() {
    }

    /**
     * Colours every link and #topic# with colorRes and shows the text in textView; a tap on one
     * passes its text (a topic with both '#') to onClickString.OnClick.
     */
    public static void dealContent(SpannableString content, TextView textView, int colorRes, OnClickString onClickString) {
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        Matcher topics = TOPIC.matcher(content);
        while (topics.find()) {
            setSpan(content, topics.start(), topics.end(), color, onClickString);
        }
        Matcher urls = URL.matcher(content);
        while (urls.find()) {
            // A link inside a topic keeps the topic's span.
            if (content.getSpans(urls.start(), urls.end(), ClickableSpan.class).length == 0) {
                setSpan(content, urls.start(), urls.end(), color, onClickString);
            }
        }
        textView.setText(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setSpan(SpannableString content, int start, int end, final int color, final OnClickString listener) {
        final String text = content.subSequence(start, end).toString();
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.OnClick(text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnClickString {
        void OnClick(String mString);
    }
}
