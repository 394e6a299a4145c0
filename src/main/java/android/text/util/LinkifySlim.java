/*
 * Adds Linkify's detected links to a TextView's text without disturbing links the text already
 * carries, such as anchors from parsed HTML, then makes every link tappable.
 */
package android.text.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Linkify that keeps a text's own links (HTML anchors) and makes all clickable. */
public final class LinkifySlim {

    public static void addLinks(@NonNull TextView view, int mask) {
        SpannableString text = new SpannableString(view.getText());
        // A span-free copy is scanned so that Linkify cannot replace or drop the URLSpans already
        // kept in text.
        SpannableString found = new SpannableString(text.toString());
        Linkify.addLinks(found, mask);
        for (URLSpan span : found.getSpans(0, found.length(), URLSpan.class)) {
            int start = found.getSpanStart(span);
            int end = found.getSpanEnd(span);
            // A detected URL is skipped when any existing link overlaps it, so an anchor's own
            // href wins over URL-like text it displays.
            if (text.getSpans(start, end, URLSpan.class).length == 0) {
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
