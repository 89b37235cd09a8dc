package com.aspose.email;

/// <summary>
/// Represents the options when converting from MapiMessage into MailMessage and vice versa.
/// There are different options for ASCII and Unicode.
/// </summary>
public class MapiConversionOptions
{
	/// <summary>
	/// The internal format storage.
	/// </summary>
	private int format;
	/// <summary>
	/// If true the sender's signature is preserved.
	/// </summary>
	private boolean preserveSignature;
	/// <summary>
	/// If true the body will be rtfCompressed. 
	/// If false the rtf stream will be stored uncompressed.
	/// </summary>
	private boolean useBodyCompression;
	/// <summary>
	/// If true the recipient and message times will exactly match what was in the original message.
	/// </summary>
	private boolean preserveOriginalDates = true;
	/// <summary>
	/// If false only the name of the recipients will be kept in the message. 
	/// If true this name will be converted to an EX address and added to the display name of the recipient.
	/// </summary>
	private boolean preserveOriginalAddresses;
	/// <summary>
	/// Controls whether embedded messages should be inserted in their original format if they is found. 
	/// Such messages will be converted to MapiMessage during conversion if the switch value is set to false.
	/// </summary>
	private boolean preserveEmbeddedMessageFormat;

	/// <summary>
	/// Initializes a new instance of <see cref="MapiConversionOptions"/> with default values.
	/// </summary>
	public MapiConversionOptions()
	{
		format = 0;
	}

	/// <summary>
	/// Initializes a new instance of <see cref="MapiConversionOptions"/> with specified <paramref name="format"/>.
	/// </summary>
	public MapiConversionOptions(int format)
	{
		this.format = format;
	}

	/// <summary>
	/// MapiMessage export format.
	/// </summary>
	public int getFormat()
	{
		return format;
	}
	public void setFormat(int value)
	{
		format = value;
	}
	/// <summary>
	/// If true the sender's signature is preserved.
	/// </summary>
	public boolean getPreserveSignature()
	{
		return preserveSignature;
	}
	public void setPreserveSignature(boolean value)
	{
		preserveSignature = value;
	}
	/// <summary>
	/// If true the body will be rtfCompressed.
	/// If false the rtf stream will be stored uncompressed.
	/// </summary>
	public boolean getUseBodyCompression()
	{
		return useBodyCompression;
	}
	public void setUseBodyCompression(boolean value)
	{
		useBodyCompression = value;
	}
	/// <summary>
	/// If true the recipient and message times will exactly match what was in the original message.
	/// </summary>
	public boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}
	public void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}
	/// <summary>
	/// If false only the name of the recipients will be kept in the message. 
	/// If true this name will be converted to an EX address and added to the display name of the recipient.
	/// </summary>
	public boolean getPreserveOriginalAddresses()
	{
		return preserveOriginalAddresses;
	}
	public void setPreserveOriginalAddresses(boolean value)
	{
		preserveOriginalAddresses = value;
	}
	/// <summary>
	/// Controls whether embedded messages should be inserted in their original format if they is found. 
	/// Such messages will be converted to MapiMessage during conversion if the switch value is set to false.
	/// </summary>
	public boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	public void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	/// <summary>
	/// Gets MapiConversionOptions with format set to ANSI.
	/// </summary>
	public static MapiConversionOptions getASCIIFormat()
	{
		return new MapiConversionOptions(0);
	}

	/// <summary>
	/// Gets MapiConversionOptions with format set to Unicode.
	/// </summary>
	public static MapiConversionOptions getUnicodeFormat()
	{
		return new MapiConversionOptions(1);
	}

	MapiConversionOptions copy()
	{
		MapiConversionOptions option = new MapiConversionOptions();
		option.format = format;
		option.preserveSignature = preserveSignature;
		option.useBodyCompression = useBodyCompression;
		option.preserveOriginalDates = preserveOriginalDates;
		option.preserveOriginalAddresses = preserveOriginalAddresses;
		option.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
		return option;
	}
}
