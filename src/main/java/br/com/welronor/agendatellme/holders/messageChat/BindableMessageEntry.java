/*
 * Contract for a view part that fills itself from one MessageEntry, given a non-null Context and
 * entry.
 */
package br.com.welronor.agendatellme.holders.messageChat;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.welronor.agendatellme.entities.MessageEntry;

public interface BindableMessageEntry {

    void bind(@NonNull Context context, @NonNull MessageEntry item);
}
