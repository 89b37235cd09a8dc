/*
 * Selects how DateComparisonField formats a query value: ByDate uses one format and any other
 * value uses the date-time format.
 */
package com.aspose.email;

public final class DateComparisonType extends com.aspose.email.system.Enum
{
	public static final int ByDate = 0;
	public static final int ByDateTime = 1;
	
	static
	{
		register(new SimpleEnum(DateComparisonType.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), ByDate);
				addConstant(EncodedStrings.decode(new byte[] {}), ByDateTime);
			}
		});
	}
	
	private DateComparisonType()
	{
	}
}
