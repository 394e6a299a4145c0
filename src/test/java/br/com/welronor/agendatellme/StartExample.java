/*
 * A smoke run rather than a check. It launches the timeline and chat screens under Robolectric
 * with native graphics, lets asynchronous image loads settle, and then draws each window into a
 * PNG under target. It asserts nothing and fails only if a step throws, so its value lies in
 * inspecting the written images.
 */
package br.com.welronor.agendatellme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.Serializable;

import br.com.welronor.agendatellme.activities.MessageChatActivity;
import br.com.welronor.agendatellme.activities.TimelineActivity;
import br.com.welronor.agendatellme.entities.AttachmentData;
import br.com.welronor.agendatellme.entities.MessageEntry;
import br.com.welronor.agendatellme.entities.Timeline;

/** Starts both screens and writes what each shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The sample card mixes bold HTML, a bare URL for Linkify and one image attachment.
        show(TimelineActivity.class, "target/timeline.png", new Timeline[]{
                new Timeline(13, "15/12", "Profa. Ana", "Pais", "3º ano", true, "<b>Passeio</b> https://escola.org",
                        new AttachmentData[]{new AttachmentData("mapa.jpg", "http://localhost:1/mapa.jpg", "image/jpeg")})});
        // Covers a checked plain entry containing a URL, HTML with an anchor, and HTML with an
        // inline image between two texts.
        show(MessageChatActivity.class, "target/chat.png", new MessageEntry[]{
                new MessageEntry("Agenda: https://escola.org", false, true),
                new MessageEntry("<i>Leia</i> <a href=\"https://escola.org\">o livro</a>", true, false),
                new MessageEntry("Foto:<img src=\"http://localhost:1/turma.jpg\">Até amanhã", true, false)});
    }

    private static void show(Class<? extends Activity> screen, String path, Serializable items) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_items", items);
        View window = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        // About two seconds in all: Glide decodes off the main thread and posts its results to the
        // paused main looper, which runs them only when idled.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
