/*
 * Serializable data for one timeline card: a type code, sent date, author, destination, class
 * name, message text (optionally HTML) and attachments. Author and destination are fixed at
 * construction, while the other fields stay public and writable.
 */
package br.com.welronor.agendatellme.entities;

import android.content.Context;

import java.io.Serializable;

import br.com.welronor.agendatellme.R;

/** One timeline message. */
public class Timeline implements Serializable {

    public int type;
    public String sentDate;
    public String className;
    public boolean isHtml;
    public String message;
    public AttachmentData[] attachments;
    private final String author;
    private final String destination;

    public Timeline(int type, String sentDate, String author, String destination, String className, boolean isHtml, String message, AttachmentData[] attachments) {
        this.type = type;
        this.sentDate = sentDate;
        this.author = author;
        this.destination = destination;
        this.className = className;
        this.isHtml = isHtml;
        this.message = message;
        this.attachments = attachments;
    }

    public String getAuthor() {
        return author;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The label ignores the instance: every Timeline returns the same resource string for a given
     * Context.
     */
    public String getAuthorLabel(Context context) {
        return context.getString(R.string.label_author);
    }

    public String getDestinationLabel(Context context) {
        return context.getString(R.string.label_destination);
    }
}
