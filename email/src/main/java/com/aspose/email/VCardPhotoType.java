package com.aspose.email;

/**
 * Specifies constants that define the type of photo representation.
 * <p>
 */
public final class VCardPhotoType
{

	/**
	 * Registration lets Enum.isDefined and EnumExtensions.toString in VCardPhoto recognise these
	 * values. Their names become the TYPE text on write, so renaming a constant changes the
	 * output.
	 */
	static
	{
		// This is a SimpleEnum, so a photo has exactly one of these values, not a combination.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{{
			addConstant("GIF", GIF);
			addConstant("CGM", CGM);
			addConstant("WMF", WMF);
			addConstant("BMP", BMP);
			addConstant("MET", MET);
			addConstant("PMB", PMB);
			addConstant("DIB", DIB);
			addConstant("PICT", PICT);
			addConstant("TIFF", TIFF);
			addConstant("PS", PS);
			addConstant("PDF", PDF);
			addConstant("JPEG", JPEG);
			addConstant("MPEG", MPEG);
			addConstant("MPEG2", MPEG2);
			addConstant("AVI", AVI);
			addConstant("QTIME", QTIME);
		}});
	}

	/**
	* GIF
	* <p>
	*/

	public static final int GIF = 0;

	/**
	* CGM
	* <p>
	*/

	public static final int CGM = 1;

	/**
	* WMF
	* <p>
	*/

	public static final int WMF = 2;

	/**
	* BMP
	* <p>
	*/

	public static final int BMP = 3;

	/**
	* MET
	* <p>
	*/

	public static final int MET = 4;

	/**
	* PMB
	* <p>
	*/

	public static final int PMB = 5;

	/**
	* DIB
	* <p>
	*/

	public static final int DIB = 6;

	/**
	* PICT
	* <p>
	*/

	public static final int PICT = 7;

	/**
	* TIFF
	* <p>
	*/

	public static final int TIFF = 8;

	/**
	* PS
	* <p>
	*/

	public static final int PS = 9;

	/**
	* PDF
	* <p>
	*/

	public static final int PDF = 10;

	/**
	* JPEG
	* <p>
	*/

	public static final int JPEG = 11;

	/**
	* MPEG
	* <p>
	*/

	public static final int MPEG = 12;

	/**
	* MPEG2
	* <p>
	*/

	public static final int MPEG2 = 13;

	/**
	* AVI
	* <p>
	*/

	public static final int AVI = 14;

	/**
	* QTIME
	* <p>
	*/

	public static final int QTIME = 15;

}
