/*
 * Full-screen image viewer that takes a title and an image URL from the launching Intent and loads
 * the image asynchronously with Glide into a bare ImageView.
 */
package br.com.welronor.agendatellme.activities;

import android.os.Bundle;
import android.widget.ImageView;

import br.com.welronor.agendatellme.util.GlideApp;
import br.com.welronor.agendatellme.util.IconsHelper;

/** Shows the image at the Intent's "extra_url". */
public class MediaGalleryDetailActivity extends ApiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("extra_title");
        // Without a title extra, the activity keeps its default title.
        if (title != null) {
            setTitle(title);
        }
        ImageView image = new ImageView(this);
        setContentView(image);
        // Glide loads off the main thread, and a failed load leaves the red broken-image icon in
        // the view.
        GlideApp.with(this)
                .load(getIntent().getStringExtra("extra_url"))
                .error(IconsHelper.getIconBrokenImageRed(getResources()))
                .into(image);
    }
}
