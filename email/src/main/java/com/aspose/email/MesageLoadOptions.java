package com.aspose.email;

import com.aspose.email.private_.text.Context;

/** 
 <p>Represents the options when reading pst file 
 message and drawing messages from the tree.</p>
*/
@Deprecated
public class MesageLoadOptions
{
	/**
	 * Null means no preferred encoding, and getPrefferedTextEncoding then returns null. By default
	 * the format is EML and the compatibility mode is 0.
	 */
	private Context encoding = null;
	private MessageFormat messageFormat = MessageFormat.getEml();
	private int fileCompatibilityMode = 0;

	/** 
	 Creates a new instance.
	*/
	@Deprecated
	public MesageLoadOptions()
	{
	}

   /** 
	 Preffered text encoding for PST decoder.
	*/
	@Deprecated
	Context getEncodingOptions()
	{
		return encoding;
	}

	public java.nio.charset.Charset getPrefferedTextEncoding()
	{
		// Returns null when no encoding has been set.
		return getEncodingOptions() == null ? null : getEncodingOptions().getJavaCharset();
	}

	@Deprecated
	void setEncodingOptions(Context value)
	{
		this.encoding = value;
	}

	public void setPrefferedTextEncoding(java.nio.charset.Charset value)
	{
		this.setEncodingOptions(Context.from(value));
	}

	/** 
	 Gets or sets the type of message formats.
	*/
	@Deprecated
	public MessageFormat getMessageFormat()
	{
		return messageFormat;
	}

	@Deprecated
	public void setMessageFormat(MessageFormat value)
	{
		messageFormat = value;
	}

	@Deprecated
	public int getFileCompatibilityMode()
	{
		return fileCompatibilityMode;
	}

	@Deprecated
	public void setFileCompatibilityMode(int value)
	{
		fileCompatibilityMode = value;
	}

   /** 
	 Creates a new 'MesageLoadOptions.EML' instance.
	*/
	@Deprecated
	public static MesageLoadOptions getDefaultEml()
	{
		MesageLoadOptions options = new MesageLoadOptions();
		options.setMessageFormat(MessageFormat.getEml());
		return options;
	}
   /** 
	Creates a new 'MesageLoadOptions.MSG' instance.
	*/
	@Deprecated
	public static MesageLoadOptions getDefaultMsg()
	{
		MesageLoadOptions options = new MesageLoadOptions();
		options.setMessageFormat(MessageFormat.getMsg());
		return options;
	}

}
