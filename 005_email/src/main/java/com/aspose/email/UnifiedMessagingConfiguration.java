package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 
 <p>
 Gets UM information about the user.
 </p>
 
 */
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
     
     * <p>Gets whether UM is enabled.</p>
     */
    public final boolean getUMEnabled() {
        return umEnabled;
    }

    /**
     
     * <p>Gets the dial string for play on phone.</p>
     */
    public final String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    /**
     
     * <p>Gets whether Play on Phone feature is enabled.</p>
     */
    public final boolean getPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

    /**
     <p>Gets a string representing the UnifiedMessagingConfiguration object.</p>
     */
    @Override
    public String toString() {
        return StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{Boolean.valueOf(getUMEnabled()), Boolean.valueOf(getPlayOnPhoneEnabled()),
                getPlayOnPhoneDialString()});
    }
}
