/*
 * Creates circular progress spinners tied to the Context given at construction.
 */
package br.com.welronor.agendatellme.util;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class ProgressHelper {

    private final Context context;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    public CircularProgressDrawable getCircular() {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        // The spinner is started before it is returned, so it animates as soon as a view shows it,
        // with no further call.
        drawable.start();
        return drawable;
    }
}
