package com.aspose.email;

/**
 * <p>
 * Enumeration for the contact photo image formats
 * </p>
 */
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum {
	/**
	 * <p>
	 * Undefined photo format
	 * </p>
	 */
	public static final int Undefined = -1;
	/**
	 * <p>
	 * "JPEG" photo format
	 * </p>
	 */
	public static final int Jpeg = 0;
	/**
	 * <p>
	 * "GIF" photo type
	 * </p>
	 */
	public static final int Gif = 1;
	/**
	 * <p>
	 * "WMF" photo type
	 * </p>
	 */
	public static final int Wmf = 2;
	/**
	 * <p>
	 * "BMP" photo type
	 * </p>
	 */
	public static final int Bmp = 3;
	/**
	 * <p>
	 * "TIFF" photo type
	 * </p>
	 */
	public static final int Tiff = 4;
	/**
	 * <p>
	 * "PNG" photo type
	 * </p>
	 */
	public static final int Png = 5;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), Undefined);
				addConstant(zbpi.a(new byte[]{}), Jpeg);
				addConstant(zbpi.a(new byte[]{}), Gif);
				addConstant(zbpi.a(new byte[]{}), Wmf);
				addConstant(zbpi.a(new byte[]{}), Bmp);
				addConstant(zbpi.a(new byte[]{}), Tiff);
				addConstant(zbpi.a(new byte[]{}), Png);
			}
		});
	}

	private MapiContactPhotoImageFormat() {}
}
