/*
 * Holds the one id both startForeground calls use, so updates replace a single notification.
 */
package belvotro.equalizerp.service;

public interface ServiceConstants {
    Integer notificationId = 100;
}
