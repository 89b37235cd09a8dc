package com.aspose.email;

/** 
 vCard URL type specifies the type of URL which describes the Uniform Resource Locators (URLs) that are associated with the contact.
 
*/
public final class VCardUrlType extends BaseEnum
{
	/** 
	 URL type is missing.
	*/
	public static final int _None = 0;
	/** 
	 URL type is missing.
	*/
	public static final VCardUrlType None = new VCardUrlType(_None);

	/** 
	 URL of home.
	*/
	public static final int _HOME = 1;
	/** 
	 URL of home.
	*/
	public static final VCardUrlType HOME = new VCardUrlType(_HOME);

	/** 
	 URL of work.
	*/
	public static final int _WORK = 2;
	/** 
	 URL of work.
	*/
	public static final VCardUrlType WORK = new VCardUrlType(_WORK);

	/**
	 * This block must stay after the constants, since static initialisers run in source order. The
	 * values are plain codes, and None (0) is never written as a TYPE parameter.
	 */
	static
	{
		registerValues(VCardUrlType.class);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardUrlType"/> class.
	*/
	protected VCardUrlType()
	{
	}

	private VCardUrlType(int value)
	{
		super(value);
	}
}
