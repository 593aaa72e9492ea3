package com.ixronix.noor.audio;

/**
 * Static values shared between the player screens, PlayerManager and the player notification.
 * Each write replaces the previous value for every reader.
 */
public class ConstantsValue {

    /**
     * Stream URL that PlayerManager plays on the next start.
     */
    public static String RADIO_URL;

    /**
     * Title shown in the player notification.
     */
    public static String CHANNEL_NAME;

    /**
     * Thumbnail URL of the current track, published for the notification.
     */
    public static String NOTIFICATION_IMAGE_URL;
}
