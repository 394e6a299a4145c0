/*
 * Reads the schoolColor preference from the default shared preferences once, at construction; a
 * new instance is needed to see later changes.
 */
package br.com.welronor.agendatellme.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class ConfigHelper {

    /** The name of the school's colour, "" when unset. */
    public final String schoolColor;

    public ConfigHelper(Context context) {
        schoolColor = PreferenceManager.getDefaultSharedPreferences(context).getString("schoolColor", "");
    }
}
