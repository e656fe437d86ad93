/*
 * Hosts the equalizer screen: it inflates the layout, binds its views, adds the equalizer fragment
 * and sets up the banner and consent handling. When started with an audio session extra, it
 * forwards that session and the caller's package to ForegroundService. It also opens dialogs: the
 * profile dialog from the profiles button, a bottom menu from the app bar, and the apps dialog
 * whenever the status view model's refresh signal fires, which onPause dismisses. The same ad
 * manager is paused, resumed and destroyed along with the activity.
 */
package belvotro.equalizerp.view.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import app.ads.banner.BannerAdManager;
import app.consent.ConsentManager;
import app.equalizer.status.StatusViewModel;
import app.equalizer.status.factory.StatusViewModelFactory;

import belvotro.equalizerp.data.AppDatabase;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.receiver.SessionReceiver;
import belvotro.equalizerp.service.ForegroundService;
import belvotro.equalizerp.view.ui.fragment.BottomNavigationFragment;
import belvotro.equalizerp.view.ui.fragment.EqualizerFragment;
import belvotro.equalizerp.view.ui.fragment.ProfileDialogFragment;
import belvotro.equalizerp.view.ui.fragment.ThirdPartyAppsDialogFragment;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    BottomAppBar bottomAppBar;

    MaterialButton profilesButton;

    FrameLayout fragmentContainer;
    
    FrameLayout adContainer;

    private BannerAdManager adManager;

    /**
     * Filled lazily by getViewModel; read it through that method, not through the field.
     */
    private StatusViewModel viewModel;

    private ThirdPartyAppsDialogFragment thirdAppsDialog;

    /**
     * ViewModelProviders returns the instance kept for this activity, so the factory builds one
     * only when none exists yet and the field merely caches it.
     */
    private StatusViewModel getViewModel() {
        if (viewModel == null) {
            StatusViewModelFactory factory = new StatusViewModelFactory(getApplicationContext());
            viewModel = ViewModelProviders.of(this, factory).get(StatusViewModel.class);
        }
        return viewModel;
    }

    protected void setComponentEnabled(ComponentName component) {
        PackageManager packageManager = getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the enabled state changes.
        int status = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        packageManager.setComponentEnabledSetting(component, status, PackageManager.DONT_KILL_APP);
    }

    // Makes sure the main activity and the session receiver are enabled.
    protected void enableComponents() {
        ComponentName mainActivityComponent = new ComponentName(getPackageName(), MainActivity.class.getName());
        setComponentEnabled(mainActivityComponent);

        ComponentName sessionReceiverComponent = new ComponentName(getPackageName(), SessionReceiver.class.getName());
        setComponentEnabled(sessionReceiverComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Called on every creation, including recreation after a configuration change, so init
        // runs each time.
        AppDatabase.getInstance(getApplicationContext()).profileDao().init();

        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and it must precede every use of toolbar, adContainer and the other view fields below.
        ButterKnife.bind(this);

        adManager = new BannerAdManager();
        try {
            adManager.showBanner(adContainer, this);
        } catch (Exception e) {
        }
        
        ConsentManager consentManager = new ConsentManager(this);
        // The callback may run after onCreate returns; it uses the adManager assigned above.
        consentManager.register(() -> {
            try {
                adManager.initConsent(this);
            } catch (Exception e) {
            }
        });

        // After a configuration change the fragment manager restores the equalizer fragment.
        if (savedInstanceState == null) {
            EqualizerFragment equalizerFragment = new EqualizerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .add(fragmentContainer.getId(), equalizerFragment);
            // The fragment is kept off the back stack, so Back leaves the activity instead of
            // removing the fragment.
            transaction.disallowAddToBackStack();
            transaction.commit();
        }

        toolbar.setTitle(getApplication().getApplicationInfo().name);

        setSupportActionBar(toolbar);

        Intent intent = getIntent();

        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // When opened as a player's audio effect control panel, the toolbar shows a back arrow
            // that closes the activity.
            if (action.equals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)) {
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener(v -> finish());
            }
        }

        // Hand the audio session of the calling player over to the service.
        if (intent != null) {
            // 0 is the default when the extra is absent and is treated as no session, so nothing
            // is sent to the service then.
            int sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0);

            if (sessionId != 0) {
                Intent sessionIntent = new Intent(getApplicationContext(), ForegroundService.class);
                sessionIntent.setAction("command.session.open");
                sessionIntent.putExtra("param.session.id", sessionId);
                // getStringExtra gives null if the caller sent no package name, and that null is
                // passed on as is.
                sessionIntent.putExtra("param.package.id", intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME));

                getApplicationContext().startForegroundService(sessionIntent);
            }
        }

        bottomAppBar.setNavigationOnClickListener(v -> {
            BottomNavigationFragment bottomNavigationFragment = BottomNavigationFragment.newInstance();
            bottomNavigationFragment.show(getSupportFragmentManager(), "menu_dialog");
        });

        // Runs on each creation; enabling a component that is already enabled changes nothing.
        enableComponents();
    }

    @Override
    protected void onDestroy() {
        // adManager is assigned unconditionally in onCreate, so it is set by the time the activity
        // is destroyed.
        adManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pause();

        // isAdded skips a dialog that was never shown or is already gone, so dismiss is only
        // called on one still attached.
        if (null != thirdAppsDialog && thirdAppsDialog.isAdded()) {
            thirdAppsDialog.dismiss();
        }
    }

    /**
     * Reached through ProfileClickListener on the profiles button; each click shows a new profile
     * dialog.
     */
    public void onProfileClick(View v) {
        ProfileDialogFragment profileDialog = ProfileDialogFragment.newInstance();
        profileDialog.show(getSupportFragmentManager(), "profile_dialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each event builds a new dialog and keeps only the latest in thirdAppsDialog, which
        // onPause reads. The observer of an earlier start is dropped first, so only one is kept.
        getViewModel().getRefreshSignal().removeObservers(this);
        getViewModel()
                .getRefreshSignal()
                .observe(this, value -> {
                    thirdAppsDialog = ThirdPartyAppsDialogFragment.newInstance();
                    thirdAppsDialog.show(getSupportFragmentManager(), "apps_dialog");
                });
    }
}
