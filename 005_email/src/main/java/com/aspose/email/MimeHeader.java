package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents MIME header which can be added to/removed from *.eml files.
*/
public class MimeHeader
{
	/** 
	 Header name.
	*/
	private final String name;
	/** 
	 Unencoded header value.
	*/
	private final String rawContent;

	/** 
	 Initializes a new instance of the MimeHeader class.
	 
	 @param name Header name.
	 @param value Header value.
	*/
	public MimeHeader(String name, String value)
	{
		if (name == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		this.name = name;
		this.rawContent = value;
	}

	/** 
	 Gets the name of the Mime Header.
	*/
	public final String getName()
	{
		return name;
	}

	/** 
	 The unencoded Header value. Usually body of the header.
	*/
	public final String getRawContent()
	{
		return rawContent;
	}

	/** 
	 Deep cloning of the instance.
	 
	 @return Cloned instance.
	*/
	public final MimeHeader deepClone()
	{
		return new MimeHeader(name, rawContent);
	}

	/** 
	 Gets the string representation of the MimeHeader object.
	 
	 @return String representation of the MimeHeader object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.concat(new String[] { name, ": ", rawContent });
	}
}
