/*
 * Parses HTML with android.text.Html and, on request, records each inline image's src together
 * with the text position just after its placeholder, so a caller can split the styled text around
 * the images.
 */
package br.com.welronor.agendatellme.util;

import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/** HTML to styled text through android.text.Html, telling where each image stands. */
public final class TellmeHtml {

    public static Spanned fromHtml(String html) {
        // Skips the image scan; the returned text still carries its ImageSpans.
        return fromHtml(html, false).getText();
    }

    /** With withImages, lists each img's src and the index just after its mark. */
    public static TextData fromHtml(String html, boolean withImages) {
        Spanned text = Html.fromHtml(html);
        List<Pair<String, Integer>> urlIndex = new ArrayList<>();
        if (withImages) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                // Each img becomes one placeholder character under its ImageSpan; for
                // "um<img>dois" the mark sits at index 2, so 3 is recorded.
                urlIndex.add(new Pair<>(span.getSource(), text.getSpanEnd(span)));
            }
        }
        return new TextData(text, urlIndex);
    }

    public static final class TextData {

        private final Spanned text;
        private final List<Pair<String, Integer>> urlIndex;

        TextData(Spanned text, List<Pair<String, Integer>> urlIndex) {
            this.text = text;
            this.urlIndex = urlIndex;
        }

        public boolean hasImages() {
            // Returns false whenever withImages was false, even when the HTML contains images.
            return !urlIndex.isEmpty();
        }

        public Spanned getText() {
            return text;
        }

        public List<Pair<String, Integer>> getUrlIndex() {
            return urlIndex;
        }
    }
}
