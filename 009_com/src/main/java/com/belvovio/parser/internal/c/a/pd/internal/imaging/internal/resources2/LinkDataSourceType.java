/*
 * Registers the link data source names with integer values 0 to 3 so EnumHelper can turn a source
 * type into the four-character tag written for each frame.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.core.EnumBase;

public final class LinkDataSourceType extends EnumBase
{
	// Initialise class.
	static
	{
		EnumBase.register(new CcittReader());
	}

	private static final class CcittReader extends EnumBase.Definition
	{
		CcittReader()
		{
			super(LinkDataSourceType.class, Integer.class);
			this.addConstant("None", 0x0L);
			this.addConstant("liFD", 0x1L);
			this.addConstant("liFE", 0x2L);
			this.addConstant("liFA", 0x3L);
		}
	}

	private LinkDataSourceType()
	{
	}
}
