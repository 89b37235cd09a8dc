package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;

/** 
 Provides a set of properties and methods to specify various behaviors
 for saving a vCard object to a file.
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	/** Target version of vCard.
	*/
	private int version;
	/** Specifies using of extended formats: VCARD 3.0 X-properties, TYPE parameters, AGENT, etc.
	 Default value is True.
	*/
	private boolean useExtensions;
	
	/** Initializes a new instance of this class.
	*/
	public VCardSaveOptions()
	{
		super(0);
		useExtensions = true;
	}
	/** Initializes a new instance of this class with the specified version.
	 
	 @param version The target version.
	 @param useExtensions Explicitly specifies using of extended formats: VCARD 3.0 X-properties, TYPE parameters, AGENT, etc.
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		setVersion(version);
		setUseExtensions(useExtensions);
	}
	
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}
	/** Gets the target version of vCard.
	*/

	/** Sets the target version of vCard.
	 The invalid value will cause the ArgumentException exception.
	*/
	public final int getVersion()
	{
		return version;
	}
	public final void setVersion(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(VCardVersion.class), value))
		{
			version = value;
		}
		else
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	/** Gets the value that explicitly specifies using of extended formats :
	 VCARD 3.0 X-properties, TYPE parameters, AGENT, etc.
	*/

	/** Sets the value that explicitly specifies using of extended formats :
	 VCARD 3.0 X-properties, TYPE parameters, AGENT, etc.
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}
	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}
	/** Initializes a default instance of this class.
	*/
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
