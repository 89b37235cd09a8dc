package com.aspose.email;

import com.aspose.email.ms.java.Enum;

/** Represents the photo types allowed by vCards.
*/
public final class VCardPhotoType
{
	/**
	 *Photo is of the GIF format
	*/
	public static final int GIF = 0;
	
	/**
	 *Photo is of the CGM format
	*/
	public static final int CGM = 1;
	
	/**
	 *Photo is of the WMF format
	*/
	public static final int WMF = 2;
	
	/**
	 *Photo is of the BMP format
	*/
	public static final int BMP = 3;
	
	/**
	 *Photo is of the MET format
	*/
	public static final int MET = 4;
	
	/**
	 *Photo is of the PMB format
	*/
	public static final int PMB = 5;
	
	/**
	 *Photo is of the DIB format
	*/
	public static final int DIB = 6;
	
	/**
	 *Photo is of the PICT format
	*/
	public static final int PICT = 7;
	
	/**
	 *Photo is of the TIFF format
	*/
	public static final int TIFF = 8;
	
	/**
	 *Photo is of the PS format
	*/
	public static final int PS = 9;
	
	/**
	 *Photo is of the PDF format
	*/
	public static final int PDF = 10;
	
	/**
	 *Photo is of the JPEG format
	*/
	public static final int JPEG = 11;
	
	/**
	 *Photo is of the MPEG format
	*/
	public static final int MPEG = 12;
	
	/**
	 *Photo is of the MPEG2 format
	*/
	public static final int MPEG2 = 13;
	
	/**
	 *Photo is of the AVI format
	*/
	public static final int AVI = 14;
	
	/**
	 *Photo is of the QTIME format
	*/
	public static final int QTIME = 15;

	/**
	 * Registration lets Enum.isDefined and Enum.getName work on these int constants, which
	 * VCardPhoto.toProperty relies on. The names and values must match the fields above and the
	 * order of VCardPhoto.photoTypeNames, because parsing maps list index straight to value.
	 */
	static
	{
		Enum.register(new Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant("GIF", 0L);
				addConstant("CGM", 1L);
				addConstant("WMF", 2L);
				addConstant("BMP", 3L);
				addConstant("MET", 4L);
				addConstant("PMB", 5L);
				addConstant("DIB", 6L);
				addConstant("PICT", 7L);
				addConstant("TIFF", 8L);
				addConstant("PS", 9L);
				addConstant("PDF", 10L);
				addConstant("JPEG", 11L);
				addConstant("MPEG", 12L);
				addConstant("MPEG2", 13L);
				addConstant("AVI", 14L);
				addConstant("QTIME", 15L);
			}
		});
	}
}
