package com.aspose.email;

/** 
 vCard versions
 
*/
public final class VCardVersion extends BaseEnum
{
	/** 
	 All registered contact fields are valid and can be used.
	*/
	public static final int _V21 = 0;
	/** 
	 All registered contact fields are valid and can be used.
	*/
	public static final VCardVersion V21 = new VCardVersion(_V21);

	/**
	 * This runs after V21 is created, so V21 is the only registered value and the only one that
	 * setVersion in VCardSaveOptions accepts.
	 */
	static
	{
		registerValues(VCardVersion.class);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardVersion"/> class.
	*/
	protected VCardVersion()
	{
	}

	private VCardVersion(int value)
	{
		super(_V21);
	}
}
