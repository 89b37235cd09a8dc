package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents the unified messaging configuration settings.
 */
public class UnifiedMessagingConfiguration
{
    UnifiedMessagingConfiguration(boolean UMEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
    {
        this.umEnabled = UMEnabled;
        this.playOnPhoneDialString = playOnPhoneDialString;
        this.playOnPhoneEnabled = playOnPhoneEnabled;
    }

    /**
     *  Indicates whether unified messaging is enabled for the mailbox.
     */
    private boolean umEnabled;
    public final boolean getUMEnabled()
    {
       return umEnabled;
    }

    /**
     *  Gets the phone number that is used to connect to the play on phone feature.
     */
    private String playOnPhoneDialString;
    public final String getPlayOnPhoneDialString()
    {
        return playOnPhoneDialString;
    }

    /**
     *  Gets a value that indicates whether the play on phone feature is available in the Exchange organization.
     */
    private boolean playOnPhoneEnabled;
    public final boolean getPlayOnPhoneEnabled()
    {
        return playOnPhoneEnabled;
    }

    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Boolean.valueOf(this.getUMEnabled()), Boolean.valueOf(this.getPlayOnPhoneEnabled()), this.getPlayOnPhoneDialString()});
    }
}
