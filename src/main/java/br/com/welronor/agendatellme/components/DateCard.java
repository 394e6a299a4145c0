/*
 * A TextView that can be inflated from XML and whose setDate simply shows the given string as its
 * text.
 */
package br.com.welronor.agendatellme.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DateCard extends TextView {

    public DateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(String date) {
        setText(date);
    }
}
