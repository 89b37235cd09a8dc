package com.aspose.email;

/** 
 Specifies a picture type.
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum
{
	
	/** Picture in a GIF format.
	*/
	public static final int GIF = 0;
	/** Picture in a CGM format.
	*/
	public static final int CGM = 1;
	/** Picture in a WMF format.
	*/
	public static final int WMF = 2;
	/** Image file in a BMP format.
	*/
	public static final int BMP = 3;
	/** Picture in a MET format.
	*/
	public static final int MET = 4;
	/** Picture in a PMB format.
	*/
	public static final int PMB = 5;
	/** Picture in a DIB format.
	*/
	public static final int DIB = 6;
	/** Picture in a PICT format.
	*/
	public static final int PICT = 7;
	/** Picture in a TIFF format.
	*/
	public static final int TIFF = 8;
	/** Picture in a PS (Post Script) format.
	*/
	public static final int PS = 9;
	/** Picture in a PDF format.
	*/
	public static final int PDF = 10;
	/** Picture in a JPEG format.
	*/
	public static final int JPEG = 11;
	/** Picture or video in a MPEG format.
	*/
	public static final int MPEG = 12;
	/** Picture or video in a MPEG2 format.
	*/
	public static final int MPEG2 = 13;
	/** Video in an AVI format.
	*/
	public static final int AVI = 14;
	/** Video in a QTIME format.
	*/
	public static final int QTIME = 15;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
			addConstant("", 9L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 13L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 14L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
		}});
	}
}
