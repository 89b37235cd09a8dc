package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 *  Provides options that control how the contact is written in vCard format.
*/
public final class VCardSaveOptions extends ContactSaveOptions
{		
	private int version;
	/**
	 * Specifies if extensions should be used while writing the contact.
	 
	 
	*/
	private boolean useExtensions = true;
	
	public VCardSaveOptions()
	{
		super(0);
	}


	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		
		this.setVersion(version);
		this.setUseExtensions(useExtensions);
	}

	
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}
	
	
	/**
	 * Gets the vCard version.
	 
	 
	*/
	public final int getVersion()
	{
		return version;
	}

	
	/**
	 * Sets the vCard version.
	 
	 
	*/
	public final void setVersion(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflection.TypeUtil.getType(VCardVersion.class), value))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		version = value;
	}

	
	/**
	 * Gets/Sets if extensions should be used while writing the contact.
	 
	 
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}

	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}
	
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
