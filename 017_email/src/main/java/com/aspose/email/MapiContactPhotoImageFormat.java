package com.aspose.email;

/**
* 
* Photo Image Format
* 
* @tag Contact
* 
*/
public final class MapiContactPhotoImageFormat
{

	/**
	 * The constants are registered by name so that EnumExtensions.toString can put a readable name
	 * into error messages. The registered values must match the fields below.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class)
		{
			{
				addConstant("Undefined", -1);
				addConstant("Jpeg", Jpeg);
				addConstant("Gif", Gif);
				addConstant("Wmf", Wmf);
				addConstant("Bmp", Bmp);
				addConstant("Tiff", Tiff);
			}
		});
	};

	private MapiContactPhotoImageFormat()
	{
	}
	/**
	* 
	* Undefined typr.
	* 
	*/
	public static final int Undefined = -1;
	/**
	* 
	* Jpeg type.
	* 
	*/
	public static final int Jpeg = 0;
	/**
	* 
	* Gif type.
	* 
	*/
	public static final int Gif = 1;
	/**
	* 
	* Wmf type.
	* 
	*/
	public static final int Wmf = 2;
	/**
	* 
	* Bmp type.
	* 
	*/
	public static final int Bmp = 3;
	/**
	* 
	* Tiff type.
	* 
	*/
	public static final int Tiff = 4;
}
