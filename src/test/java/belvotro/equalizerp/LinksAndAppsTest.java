/*
 * Checks the app's outward links. One is the dialog listing other installed apps that offer an
 * audio-effect control panel, with its app-info button and its "don't show again" box. The others
 * are the bottom-menu items that open the privacy policy and the store page of the paid version.
 * Fake activities are registered on the shadow package manager, so the app's queries and intents
 * resolve against them.
 */
package belvotro.equalizerp;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinksAndAppsTest extends AppTest {

    @Test
    public void otherEqualizerAppsAreListedUntilHidden() {
        // An activity registered with the control-panel intent filter is what the app takes for
        // another equalizer.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName panel = new ComponentName("com.example.eq", "com.example.eq.Panel");
        packages.addActivityIfNotPresent(panel);
        packages.addIntentFilterForActivity(panel, new IntentFilter(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL));

        MainActivity activity = launch();
        DialogFragment dialog = dialog(activity, "apps_dialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.apps_dialog_list);
        // Exactly one row is expected, because the fake panel is the only other app registered.
        waitUntil("the other app", () -> list.getChildCount() == 1);
        assertEquals("com.example.eq", ((TextView) list.getChildAt(0).findViewById(R.id.app_package)).getText().toString());

        list.getChildAt(0).findViewById(R.id.app_info_btn).performClick();
        // The info button opens the system's app-details screen for that package.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.eq", settings.getDataString());

        ((AppCompatCheckBox) dialog.getDialog().findViewById(R.id.apps_dialog_checkbox)).setChecked(true);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Checking the box and pressing OK stores a flag, and the next launch must then skip the
        // dialog.
        waitUntil("the dialog hidden from now on", () -> app.getSharedPreferences("app.settings", Context.MODE_PRIVATE)
                .getBoolean("dialog.third.party.hidden", false));
        MainActivity next = launch();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("apps_dialog"));
    }

    @Test
    public void menuLinksOpenPrivacyAndStorePagesAndHideDataConsent() {
        MainActivity activity = launch();

        NavigationView navigation = pickMenuItem(activity, R.id.action_tc);
        // In this build the data-consent item is hidden and the remove-ad item is shown.
        assertFalse(navigation.getMenu().findItem(R.id.action_data_consent).isVisible());
        assertTrue(navigation.getMenu().findItem(R.id.action_remove_ad).isVisible());
        assertEquals("https://www.iubenda.com/privacy-policy/YOUR_POLICY_ID/full-legal",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Each menu pick closes the sheet. Waiting for that keeps the next pickMenuItem from
        // finding the sheet that is on its way out.
        waitUntil("the menu closed", () -> shown(activity, "menu_dialog") == null);
        pickMenuItem(activity, R.id.action_remove_ad);
        assertEquals("market://details?id=belvotro.equalizerp.pro", shadowOf(app).getNextStartedActivity().getDataString());

        waitUntil("the menu closed", () -> shown(activity, "menu_dialog") == null);
        // With no store app the web page opens instead.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checking on, startActivity fails for intents that no registered activity handles.
        // The market link then fails, and the app falls back to the https page, which the fake
        // browser accepts.
        shadowOf(app).checkActivities(true);
        pickMenuItem(activity, R.id.action_remove_ad);
        assertEquals("https://play.google.com/store/apps/details?id=belvotro.equalizerp.pro",
                shadowOf(app).getNextStartedActivity().getDataString());

    }

}
