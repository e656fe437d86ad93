/*
 * Drives the profile jobs a user reaches from the profiles button and the bottom menu: choosing,
 * creating, renaming and deleting profiles, with undo and the refusal to delete the last profile.
 * Each test acts through the visible dialogs and buttons, then checks both the screen and the
 * profile table. It waits on the main looper because the writes finish on background threads.
 */
package belvotro.equalizerp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ProfileJobsTest extends AppTest {

    @Test
    public void choosingAProfileMarksItAndShowsItsBands() {
        MainActivity activity = launch();

        activity.findViewById(R.id.main_profiles_button).performClick();
        waitUntil("the profile list", () -> profileRow(activity, "Jazz") != null);
        // The selected profile's name is drawn in bold.
        assertEquals(android.graphics.Typeface.BOLD, profileName(profileRow(activity, "Default")).getTypeface().getStyle());
        profileRow(activity, "Jazz").performClick();

        // Jazz's first band is 1898, 398 above the centre.
        waitUntil("Jazz on screen", () -> bandGain(activity, 0) == 398 && "+3.9db".equals(bandReadout(activity, 0)));
        // The table's selected flag moves along with the screen.
        assertEquals("Jazz", selectedName());
        waitUntil("the list closed", () -> shown(activity, "profile_dialog") == null);
        activity.findViewById(R.id.main_profiles_button).performClick();
        // The list is reopened, and the bold style must have moved from Default to Jazz.
        waitUntil("Jazz marked", () -> profileRow(activity, "Jazz") != null
                && profileName(profileRow(activity, "Jazz")).getTypeface().getStyle() == android.graphics.Typeface.BOLD
                && profileName(profileRow(activity, "Default")).getTypeface().getStyle() != android.graphics.Typeface.BOLD);
        assertNotNull(((ImageView) profileRow(activity, "Jazz").findViewById(R.id.profile_status_image)).getDrawable());
    }

    @Test
    public void creatingAProfileNeedsANameAndSelectsTheNewProfile() {
        MainActivity activity = launch();

        pickMenuItem(activity, R.id.action_create);
        DialogFragment dialog = dialog(activity, "profile_edit_dialog");
        // The dialog's button appears only after the dialog is built. OK starts disabled while the
        // name is empty.
        waitUntil("the empty name", () -> dialog.getDialog() != null && okButton(dialog) != null && !okButton(dialog).isEnabled());
        EditText name = dialog.getDialog().findViewById(R.id.profile_name_edit);
        assertEquals("", name.getText().toString());
        // Creating uses the "New profile" title; renaming uses "Edit profile".
        assertEquals("New profile", title(dialog));

        // Each setText runs the text watcher at once, so the button state can be checked without
        // idling.
        name.setText("Party");
        assertTrue(okButton(dialog).isEnabled());
        name.setText("");
        assertFalse(okButton(dialog).isEnabled());
        name.setText("Party");
        okButton(dialog).performClick();

        waitUntil("Party stored and selected", () -> "Party".equals(selectedName()));
        // The 14 seeded profiles plus the new one make 15.
        assertEquals(15, rows("SELECT id FROM profile WHERE deleted = 0").size());
    }

    @Test
    public void renamingStoresTheNewNameOfTheSelectedProfile() {
        MainActivity activity = launch();

        pickMenuItem(activity, R.id.action_rename);
        DialogFragment dialog = dialog(activity, "profile_edit_dialog");
        EditText name = dialog.getDialog().findViewById(R.id.profile_name_edit);
        waitUntil("the current name", () -> "Default".equals(name.getText().toString()));
        assertEquals("Edit profile", title(dialog));

        name.setText("Mine");
        okButton(dialog).performClick();

        waitUntil("the new name", () -> "Mine".equals(selectedName()));
        // The renamed row keeps id 1, so the row was updated rather than inserted again.
        assertEquals("1", rows("SELECT id FROM profile WHERE name = 'Mine'").get(0));
    }

    @Test
    public void deletingSelectsTheNextProfileAndUndoBringsItBack() {
        MainActivity activity = launch();

        pickMenuItem(activity, R.id.action_delete);

        // Deleting sets the row's deleted flag instead of removing it, and Silent becomes the
        // selected profile.
        waitUntil("Silent selected", () -> "Silent".equals(selectedName()) && snackbarAction(activity) != null);
        assertEquals("1", rows("SELECT deleted FROM profile WHERE name = 'Default'").get(0));
        assertEquals("Profile deleted", snackbarText(activity));
        // The snackbar's action is the undo.
        snackbarAction(activity).performClick();
        waitUntil("Default back and selected", () -> "Default".equals(selectedName()));
    }

    @Test
    public void deletingTheLastProfileFailsWithAnError() {
        MainActivity activity = launch();
        // Marks every unselected profile deleted, so Default is the only one left.
        execute("UPDATE profile SET deleted = 1 WHERE selected = 0");

        pickMenuItem(activity, R.id.action_delete);

        waitUntil("the error", () -> "This profile can not be deleted".equals(snackbarText(activity)));
        // After the refused delete, Default stays selected.
        assertEquals("Default", selectedName());
    }

    private static View profileRow(MainActivity activity, String name) {
        // Null while the list dialog isn't shown. Only rows the RecyclerView has laid out are
        // searched.
        if (shown(activity, "profile_dialog") == null) return null;
        RecyclerView list = shown(activity, "profile_dialog").getView().findViewById(R.id.profile_dialog_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(profileName(list.getChildAt(i)).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static TextView profileName(View row) {
        return row.findViewById(R.id.profile_name);
    }

    private static Button okButton(DialogFragment dialog) {
        return ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    private static String title(DialogFragment dialog) {
        // The platform's AlertDialog title view is looked up by its name in the system resources.
        return ((TextView) dialog.getDialog().findViewById(
                android.content.res.Resources.getSystem().getIdentifier("alertTitle", "id", "android"))).getText().toString();
    }
}
