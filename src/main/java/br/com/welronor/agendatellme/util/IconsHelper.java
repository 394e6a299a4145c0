/*
 * Static lookup of the red broken-image drawable, loaded without a theme; the gallery uses it as
 * Glide's error image.
 */
package br.com.welronor.agendatellme.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import br.com.welronor.agendatellme.R;

public class IconsHelper {

    public static Drawable getIconBrokenImageRed(Resources resources) {
        return resources.getDrawable(R.drawable.ic_broken_image_red, null);
    }
}
