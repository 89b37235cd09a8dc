/*
 * Registers eight Integer-backed review and mark states with EnumBase as simple values from 0 to
 * 7. Unlike flag enums, these values are not meant to be combined.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.EnumBase;

public final class ReviewStateValues extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleDefinition(ReviewStateValues.class, Integer.class)
		{
			{
				addConstant("Undefined", 0L);
				addConstant("Marked", 1L);
				addConstant("Unmarked", 2L);
				addConstant("Accepted", 3L);
				addConstant("Rejected", 4L);
				addConstant("Cancelled", 5L);
				addConstant("Completed", 6L);
				addConstant("None", 7L);
			}
		});
	}

	private ReviewStateValues()
	{
	}
}
