package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents Unified Messaging configuration.
 * */
public class UnifiedMessagingConfiguration {

    private boolean umEnabled;
    private String playOnPhoneDialString;
    private boolean playOnPhoneEnabled;

    UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled) {
        this.umEnabled = umEnabled;
        this.playOnPhoneDialString = playOnPhoneDialString;
        this.playOnPhoneEnabled = playOnPhoneEnabled;
    }

    /**
     * Gets a value indicating whether Unified Messaging is enabled.
     *
     * @return true if unified messaging is enabled; otherwise, false.
     */
    public final boolean getUMEnabled() {
        return umEnabled;
    }

    /**
     * Gets the play on phone dial string.
     *
     * @return The play on phone dial string.
     */
    public final String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    /**
     * Gets a value indicating whether play on phone is enabled for this mailbox.
     *
     * @return true if play on phone is enabled; otherwise, false.
     */
    public final boolean getPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

    /**
     * Returns a Unified Messaging information representation in string format.
     *
     * @return A string representation of the configuration.
     */
    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Boolean.valueOf(this.getUMEnabled()), Boolean.valueOf(this.getPlayOnPhoneEnabled()), this.getPlayOnPhoneDialString()});
    }

}
