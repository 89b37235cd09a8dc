package com.aspose.email;

/** Photo types.
*/
public final class VCardPhotoType extends com.aspose.email.system.Enum
{

	/** Format is specified by the GIF format
	*/
	public static final int GIF = 0;

	/** Format is specified by the CGM format
	*/
	public static final int CGM = 1;

	/** Format is specified by the WMF format
	*/
	public static final int WMF = 2;

	/** Format is specified by the BMP format
	*/
	public static final int BMP = 3;

	/** Format is specified by the MET format
	*/
	public static final int MET = 4;

	/** Format is specified by the PMB file format
	*/
	public static final int PMB = 5;

	/** Format is specified by the DIB file format
	*/
	public static final int DIB = 6;

	/** Format is specified by the PICT file format
	*/
	public static final int PICT = 7;

	/** Format is specified by the TIFF file format
	*/
	public static final int TIFF = 8;

	/** Format is specified by the Adobe PostScript image format
	*/
	public static final int PS = 9;

	/** Format is specified by the PDF format.
	*/
	public static final int PDF = 10;

	/** Format is specified by the MIME JPEG image format.
	*/
	public static final int JPEG = 11;

	/** Format is specified by the MIME MPEG image format.
	*/
	public static final int MPEG = 12;

	/** Format is specified by the MIME MPEG2 image format.
	*/
	public static final int MPEG2 = 13;

	/** Format is specified by the MIME AVI image format.
	*/
	public static final int AVI = 14;

	/** Format is specified by the MIME Quick Time image format.
	*/
	public static final int QTIME = 15;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 6L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 7L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
				addConstant("", 9L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 10L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 11L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 12L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 13L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 14L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 15L);
			}
		});
	}

}
