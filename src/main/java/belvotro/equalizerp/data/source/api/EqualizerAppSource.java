/*
 * Contract for supplying the AppInfo list of equalizer apps.
 */
package belvotro.equalizerp.data.source.api;

import belvotro.equalizerp.data.model.AppInfo;

import java.util.List;

public interface EqualizerAppSource {
  List<AppInfo> getEqualizerApps();
}
