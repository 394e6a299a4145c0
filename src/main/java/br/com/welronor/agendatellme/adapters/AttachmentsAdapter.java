/*
 * Lists a card's attachments as plain text rows, one TextView per AttachmentData that shows only
 * its file name. The array can be swapped later through setAttachments, which redraws every row.
 */
package br.com.welronor.agendatellme.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.activities.ApiActivity;
import br.com.welronor.agendatellme.entities.AttachmentData;

/** A card's attachments, by file name. */
public class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the Context for creating row views.
     */
    private final ApiActivity activity;
    private AttachmentData[] attachments;

    public AttachmentsAdapter(ApiActivity activity, AttachmentData[] attachments) {
        this.activity = activity;
        this.attachments = attachments;
    }

    /** Replaces the rows; null means none. */
    public void setAttachments(@Nullable AttachmentData[] attachments) {
        // Mapping null to an empty array keeps getItemCount at zero instead of dereferencing null.
        this.attachments = attachments == null ? new AttachmentData[0] : attachments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, which is why a bare TextView with default styling is wrapped in
        // an empty anonymous subclass.
        return new RecyclerView.ViewHolder(new TextView(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(attachments[position].fileName);
    }

    @Override
    public int getItemCount() {
        return attachments.length;
    }
}
