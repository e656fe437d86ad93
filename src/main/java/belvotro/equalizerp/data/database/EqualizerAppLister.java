/*
 * Finds activities that handle the audio effect control panel action and turns each one into an
 * AppInfo with its icon, label and package name. Entries from this app's own package are left out.
 */
package belvotro.equalizerp.data.database;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;

import belvotro.equalizerp.data.model.AppInfo;
import belvotro.equalizerp.data.source.api.EqualizerAppSource;

import java.util.ArrayList;
import java.util.List;

public class EqualizerAppLister implements EqualizerAppSource {
  private Context context;

  public EqualizerAppLister(Context context) {
    this.context = context;
  }

  @Override
  public List<AppInfo> getEqualizerApps() {
    final PackageManager pm = context.getPackageManager();
    final Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
    // MATCH_ALL turns off any platform filtering of the results, so the query returns every
    // matching activity rather than a filtered subset.
    List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
    final List<AppInfo> resultList = new ArrayList<>();
    for (int i = 0; i < resolveInfoList.size(); i++) {
      ResolveInfo info = resolveInfoList.get(i);
      // The check runs per activity, so an app with two matching activities yields two entries.
      // Comparing against the own package name keeps this app out of its own list.
      if (!(info.activityInfo.packageName).equals(context.getPackageName())) {
        resultList.add(new AppInfo(info.loadIcon(pm), info.loadLabel(pm).toString(), info.activityInfo.packageName));
      }
    }
    // If nothing matches, an empty list is returned, never null.
    return resultList;
  }
}
