/*
 * Serializable chat message whose text may be HTML and whose isChecked flag MessageChatAdapter
 * sets in place when the check icon is tapped.
 */
package br.com.welronor.agendatellme.entities;

import java.io.Serializable;

/** One chat message. */
public class MessageEntry implements Serializable {

    public String text;
    public boolean isHtml;
    public boolean isChecked;

    public MessageEntry(String text, boolean isHtml, boolean isChecked) {
        this.text = text;
        this.isHtml = isHtml;
        this.isChecked = isChecked;
    }
}
