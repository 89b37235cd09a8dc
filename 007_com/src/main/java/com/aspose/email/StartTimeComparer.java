package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Comparator;

class StartTimeComparer implements Comparator
{
	// Returns positive number if left goes later, and 0 if left and right go same time

	public static StartTimeComparer newInstance()
	{
		return new StartTimeComparer();
	}

	/** 
	 Compare start times
	 
	 @param left The left.
	 @param right The right.
	 @return The comparison result
	*/
	public final int compareStart(TimeRange left, TimeRange right)
	{
		if (left == null)
		{
			return -1;
		}

		if (right == null)
		{
			return 1;
		}

		if (DateTime.op_Equality(left.getUtcTime(), right.getUtcTime()))
		{
			return 0;
		}

		if (DateTime.op_GreaterThan(left.getUtcTime(), right.getUtcTime()))
		{
			return 1;
		}

		return -1;
	}

	@Override
	public int compare(Object left, Object right)
	{
		return compareStart((TimeRange) left, (TimeRange) right);
	}
}
