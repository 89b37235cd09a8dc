/*
 * Registers twelve named constants, Artwork through Headlamp, with values 0 to 11 and an Integer
 * underlying type through EnumBase. The private constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.EnumBase;

public final class ThemeStyle extends EnumBase
{

	static
	{
		register(new SimpleEnum(ThemeStyle.class, Integer.class)
		{{
			addConstant("Artwork", 0L);
			addConstant("None", 1L);
			addConstant("White", 2L);
			addConstant("Day", 3L);
			addConstant("Night", 4L);
			addConstant("Hard", 5L);
			addConstant("Primary", 6L);
			addConstant("Blue", 7L);
			addConstant("Red", 8L);
			addConstant("Cube", 9L);
			addConstant("CAD", 10L);
			addConstant("Headlamp", 11L);
		}
		});
	}

	private ThemeStyle()
	{
		super();
	}

}
