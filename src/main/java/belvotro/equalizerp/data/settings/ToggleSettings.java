package belvotro.equalizerp.data.settings;

/**
 * Two separate flags: whether the setting is enabled, and whether it is shown.
 */
public interface ToggleSettings {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setVisible(boolean visible);

    boolean isVisible();
}
