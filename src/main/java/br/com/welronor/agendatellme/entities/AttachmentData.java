/*
 * Serializable record of one attachment (display name, URL and MIME type), so that arrays of it
 * can travel inside a Timeline Intent extra.
 */
package br.com.welronor.agendatellme.entities;

import java.io.Serializable;

public class AttachmentData implements Serializable {

    public String fileName;
    public String url;
    public String contentType;

    public AttachmentData(String fileName, String url, String contentType) {
        this.fileName = fileName;
        this.url = url;
        this.contentType = contentType;
    }
}
