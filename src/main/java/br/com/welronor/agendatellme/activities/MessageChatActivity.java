/*
 * Chat screen that reads a MessageEntry array from the Intent and shows it through
 * MessageChatAdapter in the shared list layout.
 */
package br.com.welronor.agendatellme.activities;

import android.os.Bundle;

import br.com.welronor.agendatellme.adapters.MessageChatAdapter;
import br.com.welronor.agendatellme.entities.MessageEntry;

/** The chat: the messages of the Intent's "extra_items". */
public class MessageChatActivity extends ApiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageEntry[] items = (MessageEntry[]) getIntent().getSerializableExtra("extra_items");
        // A missing extra gives null, which becomes an empty list instead of a crash.
        showList(new MessageChatAdapter(this, items == null ? new MessageEntry[0] : items));
    }
}
