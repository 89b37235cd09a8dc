/*
 * Defines an enumeration type with three registered constants valued 0, 1 and 2, and it can have
 * no instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ConversionSource extends Enum
{
	static
	{
		// Registration runs once, when the class is loaded, with the constants typed as Integer.
		Enum.register(new SimpleEnum(ConversionSource.class, Integer.class) {{
			addConstant(EncodedStrings.decode(new byte[]{}), 0l);
			addConstant(EncodedStrings.decode(new byte[]{}), 1l);
			addConstant(EncodedStrings.decode(new byte[]{}), 2l);
		}});
	}

	private ConversionSource() {}
}
