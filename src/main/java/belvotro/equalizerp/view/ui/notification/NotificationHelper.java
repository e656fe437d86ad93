/*
 * Builds and caches one Notification that opens MainActivity when tapped, on a low-importance
 * channel with no badge. getNotification builds a version without text the first time.
 * updateNotification rebuilds it with title and text, but only if one is already cached.
 * clearNotification drops the cache, so the next getNotification starts fresh.
 */
package belvotro.equalizerp.view.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import belvotro.equalizerp.data.model.StringPair;
import belvotro.equalizerp.free.R;
import belvotro.equalizerp.view.ui.MainActivity;

public class NotificationHelper {

	private final Context context;

	/**
	 * Cached result of buildNotification. It stays null if NotificationManager is unavailable, so
	 * both getters can return null.
	 */
	private Notification notification;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	private void buildNotification(StringPair text) {

		final String NOTIFICATION_CHANNEL_ID = "default";

		// Registering a channel whose id already exists adds no new channel. The platform keeps
		// one channel per id, so this can run on every rebuild.
		NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, context.getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
		notificationChannel.setDescription(context.getString(R.string.notification_channel_description));
		notificationChannel.setShowBadge(false);

		NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

		if (notificationManager != null) {
			notificationManager.createNotificationChannel(notificationChannel);

			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

			Notification.Builder builder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
					.setSmallIcon(R.drawable.ic_notification)
					.setColor(context.getColor(R.color.color_primary))
					.setWhen(System.currentTimeMillis())
					.setContentIntent(contentIntent);

			// A null pair leaves title and text unset, as in the first build from getNotification.
			// A non-null pair takes the title from getFirst and the body from getSecond.
			if (text != null) {
				builder.setContentTitle(text.getFirst());
				builder.setContentText(text.getSecond());
			}

			notification = builder.build();
		}
	}

	public Notification getNotification() {
		if (notification == null) buildNotification(null);
		return notification;
	}

	// Rebuilds only while a notification is in use.
	public Notification updateNotification(StringPair text) {
		if (notification != null) buildNotification(text);
		return notification;
	}

	public void clearNotification() {
		notification = null;
	}
}
