package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Provides access to the set of properties that specify the configuration information of the unified messaging
 */
public class UnifiedMessagingConfiguration {
    private boolean umEnabled;
    private String playOnPhoneDialString;
    private boolean playOnPhoneEnabled;

    
    UnifiedMessagingConfiguration(boolean umEnabled, String dialString, boolean playOnPhoneEnabled) {
        this.umEnabled = umEnabled;
        this.playOnPhoneDialString = dialString;
        this.playOnPhoneEnabled = playOnPhoneEnabled;
    }

    /**
     * Gets the value indicating whether unified messaging is enabled for the recipient
     * 
     * @return boolean UM enabled.
     */
    public final boolean getUMEnabled() {
        return umEnabled;
    }

    /**
     * Gets the phone number that is dialed when playing a message on a phone
     * 
     * @return String Play on phone dial string.
     */
    public final String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    /**
     * Gets the value indicating whether a user is enabled for play on phone access
     * 
     * @return boolean Play on phone enabled.
     */
    public final boolean getPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), getUMEnabled(), getPlayOnPhoneEnabled(), getPlayOnPhoneDialString());
    }
}
