/*
 * Robolectric checks of both screens. Each test starts a screen with a Serializable array through
 * start, which records the activity and the RecyclerView that showList installs; the other helpers
 * read those fields, so start must run first. Image loads and click results arrive through the
 * main looper, so helpers idle it before reading views.
 */
package br.com.welronor.agendatellme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.Serializable;

import br.com.welronor.agendatellme.R;
import br.com.welronor.agendatellme.entities.AttachmentData;
import br.com.welronor.agendatellme.entities.MessageEntry;
import br.com.welronor.agendatellme.entities.Timeline;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Has a non-image MIME type, so the tests expect it never to serve as the preview.
     */
    private static final AttachmentData PDF = new AttachmentData("notas.pdf", "notas.pdf", "application/pdf");
    private static final AttachmentData PHOTO = new AttachmentData("foto.jpg", "http://localhost:1/foto.jpg", "image/jpeg");

    private Activity activity;
    private RecyclerView list;

    /**
     * setup() drives create, start, resume and a first layout, so rows exist. The list is the
     * content view's only child because showList replaced the content with it.
     */
    private View start(Class<? extends Activity> screen, Serializable items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_items", items);
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return list.getChildAt(0);
    }

    private View chat(MessageEntry... items) {
        return start(MessageChatActivity.class, items);
    }

    private View card(String schoolColor, int type, String className, AttachmentData... attachments) {
        // commit() writes synchronously before the activity starts, so configuration read during
        // binding sees this colour.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("schoolColor", schoolColor).commit();
        return start(TimelineActivity.class, new Timeline[]{new Timeline(type, "15/12", "Ana", "Pais", className, true, "<i>Leia</i> https://a.org", attachments)});
    }

    /**
     * Asserts that links are tappable and returns the URLs of all URLSpans joined by spaces, in
     * getSpans order; returns an empty string when there are none.
     */
    private static String links(TextView view) {
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
        String urls = "";
        for (URLSpan span : ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)) {
            urls += " " + span.getURL();
        }
        return urls.trim();
    }

    private static String text(View view, int... ids) {
        String texts = "";
        for (int id : ids) {
            texts += " " + ((TextView) view.findViewById(id)).getText();
        }
        return texts.trim();
    }

    /** The resource id of what view shows once loaded; -1 for a downloaded image. */
    private static int shownResource(View view) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, and stops at the first drawable; each pass idles the
        // main looper so Glide's posted results land.
        for (int i = 0; i < 100 && ((ImageView) view).getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private int icon(int position) {
        return shadowOf(list.getChildAt(position).findViewById(R.id.icon_message_check).getBackground()).getCreatedFromResId();
    }

    private void rebind() {
        // Idling runs the layout pass in which RecyclerView rebinds the rows.
        list.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
    }

    private void tapIcon(int position) {
        list.getChildAt(position).findViewById(R.id.icon_message_check).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatPlainTextLinksItsUrls() {
        TextView text = chat(new MessageEntry("Veja https://a.org", false, false)).findViewById(R.id.text_message);
        // Plain text passes through unchanged, and its bare URL becomes the only link.
        assertEquals("Veja https://a.org", text.getText().toString());
        assertEquals("https://a.org", links(text));
    }

    @Test
    public void chatHtmlIsStyledKeepingItsAnchorsAndLinkingBareUrls() {
        TextView text = chat(new MessageEntry("<b>Oi</b> <a href=\"https://a.org/x\">https://c.org</a> www.b.org", true, false)).findViewById(R.id.text_message);
        assertEquals("Oi https://c.org www.b.org", text.getText().toString());
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 2, StyleSpan.class).length);
        // The anchor keeps its href rather than the URL it displays, and Linkify gives the bare
        // www address an http scheme.
        assertEquals("https://a.org/x http://www.b.org", links(text));
    }

    @Test
    public void chatHtmlImagesAlternateWithTheTextAndOpenInTheGallery() throws Exception {
        // A file URI to a real PNG in the source tree lets one image load without a network; the
        // second path swaps a word, so the test expects that load to fail.
        String url = new File("src/main/res/drawable/ic_check.png").toURI().toString();
        MessageEntry[] items = {new MessageEntry("um<img src=\"" + url + "\">dois<img src=\"" + url.replace("check", "nada") + "\">https://a.org", true, false)};
        ViewGroup views = chat(items).findViewById(R.id.linear_layout_chat_item);
        // With one placeholder character per image, TellmeHtml records indexes 3 and 8 here, and
        // the row is expected to alternate text and image children from 0 to 4.
        assertEquals("https://a.org", links((TextView) views.getChildAt(4)));
        assertEquals("um dois https://a.org", ((TextView) views.getChildAt(0)).getText() + " " + ((TextView) views.getChildAt(2)).getText() + " " + ((TextView) views.getChildAt(4)).getText());
        // -1 marks the decoded file image, while the failed one falls back to the broken-image
        // resource.
        assertEquals(-1, shownResource(views.getChildAt(1)));
        assertEquals(R.drawable.ic_broken_image_red, shownResource(views.getChildAt(3)));

        views.getChildAt(1).performClick();
        // The click is expected to start the gallery; the recorded Intent is replayed to build
        // that screen.
        ViewGroup gallery = Robolectric.buildActivity(MediaGalleryDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        assertEquals(-1, shownResource(gallery.getChildAt(0)));

        // Replacing the entry with plain text and rebinding expects the same row to drop its image
        // children and show its text view again.
        items[0] = new MessageEntry("tres", false, false);
        rebind();
        assertEquals(0, views.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.text_message).getVisibility());
    }

    @Test
    public void chatTappingTheGreenIconChecksTheEntry() {
        MessageEntry entry = new MessageEntry("Prova", false, false);
        MessageEntry[] items = {entry, new MessageEntry("Lido", false, true)};
        chat(items);
        // Swapping the shared array's entries moves the checked entry to row 0 and the unchecked
        // one to row 1.
        items[0] = items[1];
        items[1] = entry;
        rebind();
        // Expected result: a checked entry shows the plain icon and an unchecked one shows the
        // green icon.
        assertEquals(R.drawable.ic_check, icon(0));
        assertEquals(R.drawable.ic_check_green, icon(1));
        // Row 0 now holds the other entry, so the tracked entry must stay unchecked.
        tapIcon(0);
        assertFalse(entry.isChecked);
        // Tapping row 1 checks the entry through onCheckClick, and the rebind turns its icon
        // plain.
        tapIcon(1);
        assertTrue(entry.isChecked);
        assertEquals(R.drawable.ic_check, icon(1));
    }

    @Test
    public void cardShowsItsHeaderAndLinkedDescription() {
        View card = card("", 1, "3A");
        // Expects the date, each label followed by its value, and the description with its tags
        // removed, all in one space-joined string.
        assertEquals("15/12 De: Ana Para: Pais Turma: 3A Leia https://a.org", text(card, R.id.date_routine, R.id.label_author,
                R.id.author_name, R.id.label_destination, R.id.destination_name, R.id.label_class, R.id.class_name, R.id.text_description));
        assertEquals("https://a.org", links(card.findViewById(R.id.text_description)));
    }

    @Test
    public void type13CardIsWhiteWithTheSchoolColourBorder() {
        // Type 13 with the colour name Green is expected to give a white fill and exactly this
        // stroke value.
        GradientDrawable background = (GradientDrawable) card("Green", 13, "3A").getBackground();
        assertEquals(Color.WHITE, shadowOf(background).getLastSetColor());
        assertEquals(0xff4CAF50, shadowOf(background).getStrokeColor());
    }

    @Test
    public void cardListsItsAttachmentsByFileName() {
        ViewGroup attachments = card("", 1, "3A", PDF, PHOTO).findViewById(R.id.list_attachments);
        assertEquals("notas.pdf foto.jpg", ((TextView) attachments.getChildAt(0)).getText() + " " + ((TextView) attachments.getChildAt(1)).getText());
    }

    @Test
    public void cardPreviewsItsFirstImageAttachmentAndOpensItInTheGallery() {
        // The preview should pick the first image-type attachment, PHOTO, passing over the PDF
        // before it and the PNG after it, and show a spinner while loading.
        ImageView preview = card("", 1, "3A", PDF, PHOTO, new AttachmentData("b.png", "b.png", "image/png")).findViewById(R.id.attachment_preview);
        assertTrue(preview.getDrawable() instanceof CircularProgressDrawable);
        preview.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaGalleryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extras must carry PHOTO's url and fileName under the keys openImageGallery uses.
        assertEquals(PHOTO.url + " " + PHOTO.fileName, opened.getStringExtra("extra_url") + " " + opened.getStringExtra("extra_title"));
    }

    @Test
    public void cardWithoutClassImageOrKnownColourShowsNoneOfThem() {
        // An unknown colour name, an empty class name and no image attachment each expect their
        // part to be hidden or left plain.
        View card = card("Pink", 13, "", PDF);
        assertFalse(card.getBackground() instanceof GradientDrawable);
        assertEquals(View.GONE, card.findViewById(R.id.label_class).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.attachment_preview).getVisibility());
    }
}
