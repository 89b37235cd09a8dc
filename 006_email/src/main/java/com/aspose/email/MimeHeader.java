package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a Mime Header
*/
public class MimeHeader
{
	private final String name;
	private final String rawContent;

	/** 
	 Creates instance of MimeHeader.

	 @param name Name of the header.
	 @param rawContent Raw content (value) of mime header.
	*/
	public MimeHeader(String name, String rawContent)
	{
		if (name == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (rawContent == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.name = name;
		this.rawContent = rawContent;
	}

	/** 
	 Gets the name of Mime Header.
	*/
	public final String getName()
	{
		return name;
	}

	/** 
	 Gets the raw content of Mime Header.

	 Raw content is the Value of Mime header.
	*/
	public final String getRawContent()
	{
		return rawContent;
	}

	/** 
	 Deep Clone Mime header.
	*/
	public final MimeHeader deepClone()
	{
		return new MimeHeader(name, rawContent);
	}

	/** 
	 Returns string representation of MIME Header

	 @return String representation(Name + rawValue)
	*/
	@Override
	public String toString()
	{
		return com.aspose.email.internal.util.StringUtils.concat(new String[]{name, ": ", rawContent});
	}
}
