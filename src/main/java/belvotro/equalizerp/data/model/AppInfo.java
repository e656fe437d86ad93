/*
 * Holds an app's icon, display label and package name, set once by the constructor and read
 * through getters, with no setters to change them.
 */
package belvotro.equalizerp.data.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private Drawable icon;
    private String label;
    private String packageName;

    public AppInfo(Drawable icon, String label, String packageName) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
