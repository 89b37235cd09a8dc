package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.java.Enum;

/** Represents various module independent options used when saving contacts in vCard format.
*/
public final class VCardSaveOptions extends ContactSaveOptions
{

	/**
	Represents the version of the vCard that is to be written out in its serialised form.
	*/
	private int version;
	
	public int getVersion()
	{
		return version;
	}
	
	/**
	 * Rejects any value not registered in VCardVersion. The no-argument constructor leaves version
	 * at 0 without this check.
	 */
	public void setVersion(int value)
	{
		if (!Enum.isDefined(VCardVersion.class, value))
			throw new IllegalArgumentException("A value is not defined in VCardVersion\r\nParameter name: value");
		version = value;
	}
	/** Gets or sets value specifying whether to use custom extensions.
	 */
	private boolean useExtensions = true;
	/** Gets or sets value specifying whether to use custom extensions.
	 */
	public boolean getUseExtensions()
	{
		return useExtensions;
	}
	/** Gets or sets value specifying whether to use custom extensions.
	 */
	public void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}


	/**
	Initializes a new instance of the VCardSaveOptions class.
	*/
	public VCardSaveOptions()
	{
		super(0);
	}

	
	/**
	Initializes a new instance of the VCardSaveOptions class.

	@param version Sets the VCardSaveOptions.Version property.
	@param useExtensions Sets the VCardSaveOptions.UseExtensions property.
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
			// The base setup runs first, then setVersion validates, so an undefined version throws
			// IllegalArgumentException.
			this();
		this.setVersion(version);
		this.setUseExtensions(useExtensions);

	}

	/**
	Initializes a new instance of the VCardSaveOptions class.

	@param version Sets the VCardSaveOptions.Version property.
	*/
	public VCardSaveOptions(int version)
	{
			this(version, true);
	}

	/**
	Gets default VCardSaveOptions used to save vCards.

	@return Default VCardSaveOptions used to save vCards.
	*/
	public static VCardSaveOptions getDefault()
	{
		// Goes through setVersion, so 0 must stay a defined VCardVersion value or this throws.
		return new VCardSaveOptions(0, true);
	}
}
