package belvotro.equalizerp.data.settings;

/**
 * Two separate flags: whether the equalizer service is enabled, and whether the other equalizer
 * apps dialog is hidden.
 */
public interface ToggleSettings {

    void setServiceEnabled(boolean enabled);

    boolean isAppsDialogHidden();

    void setAppsDialogHidden(boolean hidden);

    boolean isServiceEnabled();
}
