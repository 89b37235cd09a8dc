package com.aspose.ms.gif;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/** 
 Extension block type.
*/
public final class ExtensionType extends EnumBase
{
	/** 
	 Unknown extension type.
	*/
	public static final int none = 0;
	/** 
	 Graphic Control extension identificator.
	*/
	public static final int graphicControl = 1;
	/** 
	 Comment extension identificator.
	*/
	public static final int comment = 2;
	/** 
	 Plain Text extension identificator.
	*/
	public static final int plainText = 3;
	/** 
	 Application extension identificator.
	*/
	public static final int application = 4;
	static { EnumBase.register(new FormatException(ExtensionType.class, Integer.class)); }

	/**
	 * Not instantiable. The extension types are the plain int constants above, not instances of
	 * this class.
	 */
	private ExtensionType() {}
}
