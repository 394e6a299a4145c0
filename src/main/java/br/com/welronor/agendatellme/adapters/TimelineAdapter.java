/*
 * Timeline list adapter that turns each position into a MessageHolder inflated from
 * timeline_message_item; binding hands the item and the activity to the holder's bind.
 */
package br.com.welronor.agendatellme.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.R;
import br.com.welronor.agendatellme.activities.ApiActivity;
import br.com.welronor.agendatellme.entities.Timeline;
import br.com.welronor.agendatellme.holders.timeline.MessageHolder;
import br.com.welronor.agendatellme.holders.timeline.TimelineHolder;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineHolder> {

    private final ApiActivity activity;
    private final Timeline[] items;

    public TimelineAdapter(ApiActivity activity, Timeline[] items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public TimelineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row shares this one holder type, and no
        // icons are passed.
        return new MessageHolder(activity, LayoutInflater.from(activity).inflate(R.layout.timeline_message_item, parent, false), null);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineHolder holder, int position) {
        // The activity serves as the Context argument; the holder also received it when it was
        // created.
        holder.bind(activity, items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
