package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents configuration settings for UnifiedMessaging.
 */
public class UnifiedMessagingConfiguration {
    private boolean umEnabled;
    private String playOnPhoneDialString;
    private boolean playOnPhoneEnabled;

    /**
     * Initializes a new instance of the UnifiedMessagingConfiguration class with the given settings.
     */
    UnifiedMessagingConfiguration(boolean umEnabled, String PlayOnPhoneDialString, boolean PlayOnPhoneEnabled) {
        this.umEnabled = umEnabled;
        this.playOnPhoneDialString = PlayOnPhoneDialString;
        this.playOnPhoneEnabled = PlayOnPhoneEnabled;
    }

    /**
     * Gets a value indicating whether UnifiedMessaging is enabled for the mailbox.
     */
    public final boolean getUMEnabled() {
        return this.umEnabled;
    }

    /**
     * Gets the dial string that is used for playing voice mail on the phone.
     */
    public final String getPlayOnPhoneDialString() {
        return this.playOnPhoneDialString;
    }

    /**
     * Gets a value indicating whether the dial string that is used for playing voice mail on the
     * phone is enabled.
     */
    public final boolean getPlayOnPhoneEnabled() {
        return this.playOnPhoneEnabled;
    }

    @Override
    public String toString() {
        return StringUtils.format(zbfa.a(new byte[]{}),
                new Object[]{this.getUMEnabled(), this.getPlayOnPhoneEnabled(), this.getPlayOnPhoneDialString()});
    }
}
