package com.aspose.email;

/** 
 VCardValueLocation specifies the value location of VCard contact properties.
 
*/
public final class VCardValueLocation extends BaseEnum
{
	/** 
	 Specifies the value location in the VCard contact properties as inline.
	*/
	public static final int _INLINE = 0;
	/** 
	 Specifies the value location in the VCard contact properties as inline.
	*/
	public static final VCardValueLocation INLINE = new VCardValueLocation(_INLINE);

	/** 
	 Specifies the value location in the VCard contact properties as URL.
	*/
	public static final int _URL = 1;
	/** 
	 Specifies the value location in the VCard contact properties as URL.
	*/
	public static final VCardValueLocation URL = new VCardValueLocation(_URL);

	/** 
	 Specifies the value location in the VCard contact properties as CID.
	*/
	public static final int _CID = 2;
	/** 
	 Specifies the value location in the VCard contact properties as CID.
	*/
	public static final VCardValueLocation CID = new VCardValueLocation(_CID);

	/** 
	 Specifies the value location in the VCard contact properties as URI.
	*/
	public static final int _URI = 3;
	/** 
	 Specifies the value location in the VCard contact properties as URI.
	*/
	public static final VCardValueLocation URI = new VCardValueLocation(_URI);

	/**
	 * This block stays after the four constants because static initialisers run in source order.
	 * VCardSound treats only INLINE specially and decodes data from its text. URL, CID and URI all
	 * keep the text unchanged as a URI.
	 */
	static
	{
		registerValues(VCardValueLocation.class);
	}

	/** 
	 Initializes a new instance of the <see cref="VCardValueLocation"/> class.
	*/
	protected VCardValueLocation()
	{
	}

	private VCardValueLocation(int value)
	{
		super(value);
	}
}
