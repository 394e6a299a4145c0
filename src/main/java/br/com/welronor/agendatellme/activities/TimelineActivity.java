/*
 * Timeline screen that reads a Timeline array from the Intent and shows each item as a card
 * through TimelineAdapter in the shared list layout.
 */
package br.com.welronor.agendatellme.activities;

import android.os.Bundle;

import br.com.welronor.agendatellme.adapters.TimelineAdapter;
import br.com.welronor.agendatellme.entities.Timeline;

/** The launcher: the timeline cards of the Intent's "extra_items". */
public class TimelineActivity extends ApiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timeline[] items = (Timeline[]) getIntent().getSerializableExtra("extra_items");
        // A missing extra becomes an empty list.
        showList(new TimelineAdapter(this, items == null ? new Timeline[0] : items));
    }
}
