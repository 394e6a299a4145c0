/*
 * Base activity that gives the screens two shared actions: opening an image in the gallery screen
 * and filling the window with a vertical list.
 */
package br.com.welronor.agendatellme.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ApiActivity extends Activity {

    /** Shows the image at url, titled with its file name. */
    public void openImageGallery(String fileName, String url) {
        // These extra keys must match the ones MediaGalleryDetailActivity reads.
        startActivity(new Intent(this, MediaGalleryDetailActivity.class).putExtra("extra_url", url).putExtra("extra_title", fileName));
    }

    protected void showList(RecyclerView.Adapter<?> adapter) {
        // Each call builds a new list and replaces the whole content view.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
