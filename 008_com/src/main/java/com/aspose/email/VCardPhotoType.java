package com.aspose.email;

/** 
 <p>Defines the photo/image type parameter located on the <c>PHOTO</c> property.</p>
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum
{
	/** 
	 <p>The image data is in the CompuServe Graphics Interchange Format (GIF) format.</p>
	*/
	public static final int GIF = 0;
	/** 
	 <p>The image data is in the ANSI Computer Graphics Metafile (CGM) format.</p>
	*/
	public static final int CGM = 1;
	/** 
	 <p>The image data is in the Windows Metafile (WMF) Format.</p>
	*/
	public static final int WMF = 2;
	/** 
	 <p>The image data is in the Windows or OS/2 Bitmap (BMP) format.</p>
	*/
	public static final int BMP = 3;
	/** 
	 <p>The image data is in the MET format.</p>
	*/
	public static final int MET = 4;
	/** 
	 <p>The image data is in the PMB format.</p>
	*/
	public static final int PMB = 5;
	/** 
	 <p>The image data is in the Windows Device Independent Bitmap (DIB) Format.</p>
	*/
	public static final int DIB = 6;
	/** 
	 <p>The image data is in the Macintosh Picture (PICT) Format, including QuickDraw/PICT, PICT1, or PICT2 data.</p>
	*/
	public static final int PICT = 7;
	/** 
	 <p>The image data is in the Tagged Image File Format (TIFF).</p>
	*/
	public static final int TIFF = 8;
	/** 
	 <p>The image data is in the Adobe PostScript (PS) Format.</p>
	*/
	public static final int PS = 9;
	/** 
	 <p>The image data is in the Adobe Portable Document Format (PDF).</p>
	*/
	public static final int PDF = 10;
	/** 
	 <p>The image data is in the JPEG (JFIF) Format.</p>
	*/
	public static final int JPEG = 11;
	/** 
	 <p>The image data is in the MPEG Movie Format.</p>
	*/
	public static final int MPEG = 12;
	/** 
	 <p>The image data is in the MPEG2 Movie Format.</p>
	*/
	public static final int MPEG2 = 13;
	/** 
	 <p>The image data is in the Microsoft Video for Windows, AVI Format.</p>
	*/
	public static final int AVI = 14;
	/** 
	 <p>The image data is in the Movie Format.</p>
	*/
	public static final int QTIME = 15;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant("", 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);
				addConstant(StringDecoder.decode(new byte[]{}), 12L);
				addConstant(StringDecoder.decode(new byte[]{}), 13L);
				addConstant(StringDecoder.decode(new byte[]{}), 14L);
				addConstant(StringDecoder.decode(new byte[]{}), 15L);
			}
		}
	);

	}

}
