package com.aspose.email;

/**
    <p>Type of photo associated with an entity.</p>
*/
public final class VCardPhotoType extends BaseEnum 
{
	/**
	 * No-argument constructor; creates an instance without a value of its own.
	 */
	protected VCardPhotoType()
	{
	}

	private VCardPhotoType(int value)
	{
		super(value);
	}

	/**
		GIF file format. 
	*/
	public static final int _GIF = 0;
	/**
		GIF file format. 
	*/
	public static final VCardPhotoType GIF = new VCardPhotoType(0);

	/**
		CGM file format. 
	*/
	public static final int _CGM = 1;
	/**
		CGM file format. 
	*/
	public static final VCardPhotoType CGM = new VCardPhotoType(1);

	/**
		WMF file format. 
	*/
	public static final int _WMF = 2;
	/**
		WMF file format. 
	*/
	public static final VCardPhotoType WMF = new VCardPhotoType(2);

	/**
		BMP file format. 
	*/
	public static final int _BMP = 3;
	/**
		BMP file format. 
	*/
	public static final VCardPhotoType BMP = new VCardPhotoType(3);

	/**
		MET file format. 
	*/
	public static final int _MET = 4;
	/**
		MET file format. 
	*/
	public static final VCardPhotoType MET = new VCardPhotoType(4);

	/**
		PMB file format. 
	*/
	public static final int _PMB = 5;
	/**
		PMB file format. 
	*/
	public static final VCardPhotoType PMB = new VCardPhotoType(5);

	/**
		DIB file format. 
	*/
	public static final int _DIB = 6;
	/**
		DIB file format. 
	*/
	public static final VCardPhotoType DIB = new VCardPhotoType(6);

	/**
		PICT file format. 
	*/
	public static final int _PICT = 7;
	/**
		PICT file format. 
	*/
	public static final VCardPhotoType PICT = new VCardPhotoType(7);

	/**
		TIFF file format. 
	*/
	public static final int _TIFF = 8;
	/**
		TIFF file format. 
	*/
	public static final VCardPhotoType TIFF = new VCardPhotoType(8);

	/**
		PS file format. 
	*/
	public static final int _PS = 9;
	/**
		PS file format. 
	*/
	public static final VCardPhotoType PS = new VCardPhotoType(9);

	/**
		PDF file format. 
	*/
	public static final int _PDF = 10;
	/**
		PDF file format. 
	*/
	public static final VCardPhotoType PDF = new VCardPhotoType(10);

	/**
		JPEG file format. 
	*/
	public static final int _JPEG = 11;
	/**
		JPEG file format. 
	*/
	public static final VCardPhotoType JPEG = new VCardPhotoType(11);

	/**
		MPEG file format. 
	*/
	public static final int _MPEG = 12;
	/**
		MPEG file format. 
	*/
	public static final VCardPhotoType MPEG = new VCardPhotoType(12);

	/**
		MPEG2 file format. 
	*/
	public static final int _MPEG2 = 13;
	/**
		MPEG2 file format. 
	*/
	public static final VCardPhotoType MPEG2 = new VCardPhotoType(13);

	/**
		AVI file format. 
	*/
	public static final int _AVI = 14;
	/**
		AVI file format. 
	*/
	public static final VCardPhotoType AVI = new VCardPhotoType(14);

	/**
		QuickTime file format. 
	*/
	public static final int _QTIME = 15;
	/**
		QuickTime file format. 
	*/
	public static final VCardPhotoType QTIME = new VCardPhotoType(15);

	/**
	 * Runs after all the constants above have been assigned, because static initializers run in
	 * textual order.
	 */
	static
	{
		 register(VCardPhotoType.class);
	}

}
