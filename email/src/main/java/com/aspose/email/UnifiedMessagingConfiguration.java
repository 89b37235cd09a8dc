package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/** 
 <p>Specifies the application server settings configured for the current user mailbox. 
 Unified Messaging must be enabled and configured on the Exchange server in order to return this information.</p>
*/
public class UnifiedMessagingConfiguration
{

	/** 
	 The class constructor.
	 
	 @param umEnabled Indicates whether Unified Messaging is enabled for the mailbox.
	 @param playOnPhoneDialString The play on phone dial string.
	 @param playOnPhoneEnabled Whether play on phone functionality is enabled.
	*/
	UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
	{
		this.umEnabled = umEnabled;
		this.playOnPhoneDialString = playOnPhoneDialString;
		this.playOnPhoneEnabled = playOnPhoneEnabled;
	}

	private boolean umEnabled;
	/**
	 <p>Indicates whether Unified Messaging is enabled for the mailbox.</p>

	 <p><b>Get:</b> Gets the Indicates whether Unified Messaging is enabled for the mailbox.</p>
	*/
	public final boolean getUMEnabled()
	{
		return umEnabled;
	}

	private String playOnPhoneDialString;
	/**
	 <p>Gets the play on phone dial string.</p>

	 <p><b>Get:</b> Gets the play on phone dial string.</p>
	*/
	public final String getPlayOnPhoneDialString()
	{
		return playOnPhoneDialString;
	}

	private boolean playOnPhoneEnabled;
	/**
	 <p>Gets whether play on phone functionality is enabled.</p>

	 <p><b>Get:</b> Gets whether play on phone functionality is enabled.</p>
	*/
	public final boolean getPlayOnPhoneEnabled()
	{
		return playOnPhoneEnabled;
	}

	/** 
	 Returns a text representation of the current UnifiedMessagingConfiguration instance.
	 
	 @return A human-readable text representation of the UnifiedMessagingConfiguration properties.
	*/
	@Override
	public String toString()
	{
		return  StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[]{Boolean.valueOf(this.getUMEnabled()), Boolean.valueOf(this.getPlayOnPhoneEnabled()),
					this.getPlayOnPhoneDialString()});
	}
}
