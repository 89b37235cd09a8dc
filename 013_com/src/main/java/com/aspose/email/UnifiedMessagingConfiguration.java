package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents a collection of configuration settings for the Unified Messaging client.
 * 
 */
public class UnifiedMessagingConfiguration
{
	/**
	 * Initializes a new instance of the UnifiedMessagingConfiguration class.
	 * 
	 * @param umEnabled
	 *            Specifies whether the UnifiedMessaging feature is enabled.
	 * @param playOnPhoneDialString
	 *            Specifies the play on phone dial phone number.
	 * @param playOnPhoneEnabled
	 *            speifies a value indicating whether the PlayOnPhone feature is enabled.
	 */
	UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
	{
		this.umEnabled = umEnabled;
		this.playOnPhoneDialString = playOnPhoneDialString;
		this.playOnPhoneEnabled = playOnPhoneEnabled;
	}

	private boolean umEnabled;

	/**
	 * Gets a value indicating whether the UnifiedMessaging feature is enabled
	 */
	public final boolean getUMEnabled()
	{
		return umEnabled;
	}

	private String playOnPhoneDialString;

	/**
	 * Gets the PlayOnPhone dial string, or phone number, to be dialed.
	 */
	public final String getPlayOnPhoneDialString()
	{
		return playOnPhoneDialString;
	}

	private boolean playOnPhoneEnabled;

	/**
	 * Gets a value indicating whether the PlayOnPhone feature is enabled.
	 */
	public final boolean getPlayOnPhoneEnabled()
	{
		return playOnPhoneEnabled;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] { Boolean.valueOf(getUMEnabled()), Boolean.valueOf(getPlayOnPhoneEnabled()), getPlayOnPhoneDialString() });
	}

}
