/*
 * Base of timeline card holders. It keeps the hosting activity and a ProgressHelper made from it
 * for subclasses, and offers an empty bind that subclasses override to fill the card.
 */
package br.com.welronor.agendatellme.holders.timeline;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.activities.ApiActivity;
import br.com.welronor.agendatellme.entities.Timeline;
import br.com.welronor.agendatellme.util.ProgressHelper;

/** Base holder of a timeline card. */
public abstract class TimelineHolder extends RecyclerView.ViewHolder {

    /** Icons a card may show; the cards here show none. */
    public interface ActivityIcons {
    }

    protected final ApiActivity activity;
    protected final ProgressHelper progress;

    /**
     * The constructor is package-private, so only holders in this package extend this class; the
     * icons argument is not kept here.
     */
    TimelineHolder(ApiActivity activity, @NonNull View itemView, @Nullable ActivityIcons icons) {
        super(itemView);
        this.activity = activity;
        progress = new ProgressHelper(activity);
    }

    public void bind(@NonNull Context context, @NonNull Timeline item) {
    }
}
