package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Specifies how to transform the vCard when it is written: the vCard version
 and whether the extended fields are used.</p>
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	/** 
	 <p>Specifies the version of vCard; value should be <c>VCardVersion</c>.</p>
	*/
	private int aseVersion;
	/** 
	 <p>Specifies use the extended fields or not.</p>
	*/
	private boolean useExtensions = true;

	/** 
	 <p>Initialize an instance of <c>VCardSaveOptions</c>.</p>
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		this.setVersion(version);
		this.setUseExtensions(useExtensions);
	}

	/** 
	 <p>Initialize an instance of <c>VCardSaveOptions</c>.</p>
	*/
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/** 
	 <p>Initialize an instance of <c>VCardSaveOptions</c>.</p>
	*/
	public VCardSaveOptions()
	{
		super(0);
	}

	/** 
	 <p>Specifies the version of vCard; value should be <c>VCardVersion</c>.</p>
	*/
	public final int getVersion()
	{
		return aseVersion;
	}

	public final void setVersion(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.getType(VCardVersion.class), value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		this.aseVersion = value;
	}

	/** 
	 <p>Specifies use the extended fields or not.</p>
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}

	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}

	/** 
	 <p>Creates the default <c>VCardSaveOptions</c>, with version 0 and extensions enabled.</p>
	*/
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
