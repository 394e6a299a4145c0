/*
 * Chat list adapter in which every row is a message_chat_item holder. Each holder gets a green and
 * a plain check drawable and reports check taps back here. A tap sets the entry's isChecked flag
 * and asks RecyclerView to rebind that one row, so the holder redraws from the changed entry. The
 * entries live in the caller's array and are changed in place.
 */
package br.com.welronor.agendatellme.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.R;
import br.com.welronor.agendatellme.entities.MessageEntry;
import br.com.welronor.agendatellme.holders.messageChat.MessageChatHolder;

/** Chat rows; checking an entry marks it checked and rebinds its row. */
public class MessageChatAdapter extends RecyclerView.Adapter<MessageChatHolder> implements MessageChatHolder.CheckClickListener {

    private final Context context;
    /**
     * Stored as given, so entries replaced in this array show up after the next rebind.
     */
    private final MessageEntry[] items;

    public MessageChatAdapter(Context context, MessageEntry[] items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MessageChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_chat_item, parent, false);
        Resources resources = context.getResources();
        MessageChatHolder holder = new MessageChatHolder(view, resources.getDrawable(R.drawable.ic_check_green, null), resources.getDrawable(R.drawable.ic_check, null));
        holder.setOnCheckClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageChatHolder holder, int position) {
        holder.bind(context, items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onCheckClick(int adapterPosition, @NonNull MessageEntry messageEntry) {
        // Checking only ever sets the flag; nothing here unchecks an entry.
        messageEntry.isChecked = true;
        notifyItemChanged(adapterPosition);
    }
}
