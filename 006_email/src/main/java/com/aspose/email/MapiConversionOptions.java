package com.aspose.email;

/**
 * Represents Conversion Options.
 */
public class MapiConversionOptions
{
	private int format;

	/**
	 * Gets Format of the MapiMessage (Unicode or ASCII).
	 * 
	 * @return format of the MapiMessage (Unicode or ASCII)
	 */
	public final int getFormat()
	{
		return this.format;
	}

	/**
	 * Sets Format of the MapiMessage (Unicode or ASCII).
	 * 
	 * @param value
	 *            to set
	 */
	public final void setFormat(int value)
	{
		this.format = value;
	}

	private boolean preserveSignature;

	/**
	 * Gets Specifies whether to keep body of the HTML signature in an attachment
	 * 
	 * @return preserve {@link Boolean} value
	 */
	public final boolean getPreserveSignature()
	{
		return this.preserveSignature;
	}

	/**
	 * Sets Specifies whether to keep body of the HTML signature in an attachment
	 * 
	 * @param value
	 *            to set
	 */
	public final void setPreserveSignature(boolean value)
	{
		this.preserveSignature = value;
	}

	private boolean useBodyCompression;

	/**
	 * Gets Store uncompressed body of MSG file.
	 * 
	 * @return value of use body compression
	 */
	public final boolean getUseBodyCompression()
	{
		return this.useBodyCompression;
	}

	/**
	 * Sets Store uncompressed body of MSG file.
	 * 
	 * @param value
	 *            to set
	 */
	public final void setUseBodyCompression(boolean value)
	{
		this.useBodyCompression = value;
	}

	private boolean preserveOriginalDates = true;

	/**
	 * Gets Get or Set value for preserving/setting original MAPI properties
	 * (PR_CLIENT_SUBMIT_TIME and PR_MESSAGE_DELIVERY_TIME)
	 * 
	 * @return boolean value
	 */
	public final boolean getPreserveOriginalDates()
	{
		return this.preserveOriginalDates;
	}

	/**
	 * Sets Get or Set value for preserving/setting original MAPI properties
	 * (PR_CLIENT_SUBMIT_TIME and PR_MESSAGE_DELIVERY_TIME)
	 * 
	 * @param value
	 *            value to set
	 * 
	 */
	public final void setPreserveOriginalDates(boolean value)
	{
		this.preserveOriginalDates = value;
	}

	private boolean preserveOriginalAddresses;

	/**
	 * Gets Get or Set value for preserving/setting original MAPI properties of
	 * recipients (such as PR_DISPLAY_TYPE_EX)
	 * 
	 * @return boolean value
	 */
	public final boolean getPreserveOriginalAddresses()
	{
		return this.preserveOriginalAddresses;
	}

	/**
	 * Sets Get or Set value for preserving/setting original MAPI properties of
	 * recipients (such as PR_DISPLAY_TYPE_EX)
	 * 
	 * @param value
	 *            boolean value
	 */
	public final void setPreserveOriginalAddresses(boolean value)
	{
		this.preserveOriginalAddresses = value;
	}

	private boolean preserveEmbeddedMessageFormat;

	/**
	 * Gets Get or Set value for preserving/setting embedded MSG file in the
	 * original format (MSG or EML)
	 * 
	 * @return boolean value
	 */
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return this.preserveEmbeddedMessageFormat;
	}

	/**
	 * Sets Get or Set value for preserving/setting embedded MSG file in the
	 * original format (MSG or EML)
	 * 
	 * @param value
	 *            boolean value
	 */
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		this.preserveEmbeddedMessageFormat = value;
	}

	/**
	 * Constructor
	 */
	public MapiConversionOptions()
	{
		// ASCII format
		this.format = 0;
	}

	/**
	 * Constructor
	 * 
	 * @param format
	 *            Initializes new ConversionOptions instance
	 */
	public MapiConversionOptions(int format)
	{
		this.format = format;
	}

	/**
	 * Creates options with ASCII format
	 * 
	 * @return new {@link MapiConversionOptions} Object
	 */
	public static MapiConversionOptions getASCIIFormat()
	{
		return new MapiConversionOptions(0);
	}

	/**
	 * Creates options with Unicode format
	 * 
	 * @return new {@link MapiConversionOptions} Object
	 */
	public static MapiConversionOptions getUnicodeFormat()
	{
		return new MapiConversionOptions(1);
	}

	private boolean forcedRtfBodyForAppointment = true;

	/**
	 * Gets whether an RTF body is generated for appointments.
	 * 
	 * Default value is true.
	 * 
	 * @return true if RTF body is necessary.
	 */
	public final boolean getForcedRtfBodyForAppointment()
	{
		return this.forcedRtfBodyForAppointment;
	}

	/**
	 * Sets whether an RTF body is generated for appointments.
	 * 
	 * Default value is true.
	 * 
	 * @param value the value 
	 */
	public final void setForcedRtfBodyForAppointment(boolean value)
	{
		this.forcedRtfBodyForAppointment = value;
	}

	/**
	 * Copies options
	 * 
	 * @return copy of {@link MapiConversionOptions} Object
	 */
	final MapiConversionOptions copy()
	{
		MapiConversionOptions opts = new MapiConversionOptions();
		opts.format = format;
		opts.preserveSignature = preserveSignature;
		opts.useBodyCompression = useBodyCompression;
		opts.preserveOriginalDates = preserveOriginalDates;
		opts.preserveOriginalAddresses = preserveOriginalAddresses;
		opts.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
		opts.forcedRtfBodyForAppointment = forcedRtfBodyForAppointment;
		return opts;
	}
}
