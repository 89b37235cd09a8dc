package com.aspose.email;

/** 
 Provides properties to describe contact (vCard) save options.
 
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	/** 
	 Represents a supported versions of the vCard format.
	*/
	private VCardVersion version;
	/** 
	 Gets or sets a supported versions of the vCard format. See <see cref="VCardVersion"/> data type for possible Values (supported versions).
	*/
	public final VCardVersion getVersion()
	{
		return version;
	}
	/** 
	 Gets or sets a supported versions of the vCard format. See <see cref="VCardVersion"/> data type for possible Values (supported versions).
	*/
	public final void setVersion(VCardVersion value)
	{
		// Only values registered for VCardVersion pass this check. V21 is the only constant
		// declared, so any other instance throws and the stored version stays unchanged.
		if (!BaseEnum.isDefined(VCardVersion.class, value))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("A value is not defined in VCardVersion\r\nParameter name: value");
		}

		version = value;
	}

	/** 
	 Represents useExtensions property with default value true.
	*/
	private boolean useExtensions;
	/** 
	 <p>Gets or sets a Boolean value indicating whether vCard can contains custom extensions or not. The default value is <strong>true</strong>
	 By default, exports of vCards have directives with custom properties (extensions). for example X-PHONETIC-FIRST-NAME, X-PHONETIC-LAST-NAME. etc...</p>
	 <p>If you export an existing VCard object with custom properties, 
	 it will be restored identically before changes were made (when the UseExtensions option is set to True).</p>
	 <p>As an alternative, you can set the property value to False before saving a Contact object into a vCard.
	 In this case, the exported vCard does not contain vendor extensions such as <strong>X-Meta</strong>, <strong>X-Extended</strong>, <strong>X-Tag</strong> and so on.
	 Extra directives should be removed from the exported vCard. If you set this flag to False and then import the vCard back into a Contact instance,
	 the extra properties are not restored.</p>.
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}
	/** 
	 <p>Gets or sets a Boolean value indicating whether vCard can contains custom extensions or not. The default value is <strong>true</strong>
	 By default, exports of vCards have directives with custom properties (extensions). for example X-PHONETIC-FIRST-NAME, X-PHONETIC-LAST-NAME. etc...</p>
	 <p>If you export an existing VCard object with custom properties, 
	 it will be restored identically before changes were made (when the UseExtensions option is set to True).</p>
	 <p>As an alternative, you can set the property value to False before saving a Contact object into a vCard.
	 In this case, the exported vCard does not contain vendor extensions such as <strong>X-Meta</strong>, <strong>X-Extended</strong>, <strong>X-Tag</strong> and so on.
	 Extra directives should be removed from the exported vCard. If you set this flag to False and then import the vCard back into a Contact instance,
	 the extra properties are not restored.</p>.
	*/
	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}

	/** 
	 Creates new instance of <see cref="VCardSaveOptions"/> class with <see cref="Version"/> property initialized to <c>VCardVersion.V21</c> and <see cref="UseExtensions"/> property initialized to <c>true</c>.
	*/
	public VCardSaveOptions() 
	{
		// Defaults are set here, and the other constructors chain to this one, so every instance
		// starts with extensions enabled before any argument is applied.
		super(0);
		// This is assigned directly rather than through setVersion, so it skips the isDefined
		// check.
		version = new VCardVersion();
		useExtensions = true;
	}

	/** 
	 Creates new instance of <see cref="VCardSaveOptions"/> class.
	 
	 @param vcardVersion See <see cref="Version"/>.
	 @param useExtensions See <see cref="UseExtensions"/>.
	*/
	public VCardSaveOptions(VCardVersion vcardVersion, boolean useExtensions) 
	{
		// Chaining to the no-argument constructor first gives both fields their defaults.
		// setVersion then validates the argument and throws for an unregistered version.
		this();
		this.setVersion(vcardVersion);
		this.setUseExtensions(useExtensions);
	}

	/** 
	 Creates new instance of <see cref="VCardSaveOptions"/> class with <see cref="UseExtensions"/> property initialized to <c>true</c>.
	 
	 @param vcardVersion See <see cref="Version"/>.
	*/
	public VCardSaveOptions(VCardVersion vcardVersion) 
	{
		this(vcardVersion, true);
	}

	/** 
	 Creates new instance of <see cref="VCardSaveOptions"/> class with <see cref="Version"/> property initialized to <c>VCardVersion.V21</c> and <see cref="UseExtensions"/> property initialized to <c>true</c>.
	 
	 @return Default <see cref="VCardSaveOptions"/> instance.
	*/
	public static VCardSaveOptions getDefault()
	{
		// Each call builds a new instance, so a caller that changes the result does not affect
		// later defaults.
		return new VCardSaveOptions(VCardVersion.V21, true);
	}
}
