/*
 * Declares three user-type constants, 0 to 2, and registers them in the Enum registry as a simple
 * enum when the class loads; the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents type of user.
*/
public final class ExchangeFolderUserType extends Enum
{
	public static final int Default = 0;
	public static final int Anonymous = 1;
	public static final int Undistinguished = 2;
	static
	{
		register(new SimpleEnum(ExchangeFolderUserType.class, Integer.class) {{
			addConstant(XorStringDecoder.decode(new byte[] {}), Default);
			addConstant(XorStringDecoder.decode(new byte[] {}), Anonymous);
			addConstant(XorStringDecoder.decode(new byte[] {}), Undistinguished);
		}});
	}

	private ExchangeFolderUserType()
	{
	}
}
