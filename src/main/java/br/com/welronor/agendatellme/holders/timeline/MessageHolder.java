/*
 * The card holder the timeline adapter creates. It adds nothing itself and passes the activity,
 * row view and optional icons on to MessageHeaderHolder.
 */
package br.com.welronor.agendatellme.holders.timeline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welronor.agendatellme.activities.ApiActivity;

public class MessageHolder extends MessageHeaderHolder {

    public MessageHolder(ApiActivity activity, @NonNull View itemView, @Nullable ActivityIcons icons) {
        super(activity, itemView, icons);
    }
}
