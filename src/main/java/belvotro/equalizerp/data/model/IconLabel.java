/*
 * Pairs a drawable icon with a text label, both fixed at construction and exposed only through
 * getters.
 */
package belvotro.equalizerp.data.model;

import android.graphics.drawable.Drawable;

public class IconLabel {

    private Drawable icon;
    private String label;

    public IconLabel(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}
