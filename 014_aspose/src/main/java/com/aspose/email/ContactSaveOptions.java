package com.aspose.email;

import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Abstract base class.
*/
public abstract class ContactSaveOptions
{
	private final int saveFormat;

	private String productId;
	private int version;
	
	protected ContactSaveOptions(int format)
	{
		saveFormat = format;
	}

	/** 
	 Gets the save format.
	*/
	public final int getSaveFormat()
	{
		return saveFormat;
	}
	
	/**
	 Returns or sets the product id.
	*/
	public final String getProductId()
	{
		return productId;
	}
	/**
	 Returns or sets the product id.
	*/
	public final void setProductId(String value)
	{
		productId = value;
	}
	
	/// <summary>
	/// Gets or sets the VCard version.
	/// </summary>
	public final int getVersion()
	{
		return version;
	}

	public final void setVersion(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(TypeHelper.getType(VCardVersion.class), value))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
		}
		version = value;
	}
}
