/*
 * Attaches an app name and icon to each stored session. getAllSessions reads the list from the
 * session source, looks up each package id through the PackageManager, and sets an IconLabel on
 * every session in place. It returns the same list, so callers get the source's entities with
 * their app details filled in.
 */
package belvotro.equalizerp.data.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import belvotro.equalizerp.data.source.api.SessionLister;
import belvotro.equalizerp.data.source.api.SessionSource;
import belvotro.equalizerp.data.model.SessionEntity;
import belvotro.equalizerp.data.model.IconLabel;
import belvotro.equalizerp.free.R;

import java.util.List;

public class AppListLoader implements SessionLister {

    private final Context context;
    private final SessionSource sessionDao;

    public AppListLoader(Context context, SessionSource sessionDao) {
        this.context = context;
        this.sessionDao = sessionDao;
    }

    @Override
    public List<SessionEntity> getAllSessions() {
        // The list is fetched once per call, and the package lookups below run on the caller's
        // thread.
        List<SessionEntity> sessions = sessionDao.getAllSessions();
        PackageManager pm = context.getPackageManager();

        sessions.forEach(session -> {
            String label;
            Drawable icon;
            try {
                // GET_META_DATA is passed as the flag, and the label and icon are then loaded from
                // the returned ApplicationInfo.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(session.getPackageId(), PackageManager.GET_META_DATA);
                label = applicationInfo.loadLabel(pm).toString();
                icon = applicationInfo.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = context.getString(R.string.unknown_app);
                icon = null;
            }
            // This covers both the not-found branch and a null from loadIcon, so setApp always
            // gets an icon.
            if (icon == null) {
                icon = context.getDrawable(R.mipmap.ic_launcher);
            }
            session.setApp(new IconLabel(icon, label));
        });

        return sessions;

    }
}
