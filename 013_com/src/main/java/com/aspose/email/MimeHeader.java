package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a parsed MIME message header.
 
*/
@ApiMarker
public class MimeHeader 
{

	/** 
	 Constructs header of the MIME message.
	 
	 @param name The name of the header.
	 @param value The value of the header.
	*/
	public MimeHeader(String name, String value) {

		if (name == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}

		if (value == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}

		this.name = name;
		this.rawContent = value;
	}

	/** 
	 Gets the name of the header.
	 
	*/
	private final String name;
	public final String getName()
	{
		return name;
	}

	/**
	 Gets the raw value of the header.
	 
	*/
	private final String rawContent;
	public final String getRawContent()
	{
		return rawContent;
	}

	/**
	 Creates a deep clone of the current object.
	 
	 @return A new MimeHeader object.
	*/
	public final MimeHeader deepClone()
	{
		return new MimeHeader(this.name, this.rawContent);
	}

	/**
	 Gets a human readable info about this object.
	 
	 @return A human readable info.
	*/
	@Override
	public String toString()
	{
		return StringHelper.concat(new String[]{name, ": ", rawContent});
	}
}
