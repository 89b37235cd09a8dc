/*
 * Orders zone transitions by the value of getLocalEnd, returning 0 when the values are equal.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Comparator;

class TransitionComparer implements Comparator
{
	/**
	 * Each call returns a new comparer instead of a shared one.
	 */
	public static TransitionComparer getInstance()
	{
		return new TransitionComparer();
	}

	public final int compareTime(ZoneTransition t1, ZoneTransition t2)
	{
		// A null first argument always sorts earlier, even when the second is also null.
		if (t1 == null)
		{
			return -1;
		}

		if (t2 == null)
		{
			return 1;
		}

		if (DateTime.op_Equality(t1.getLocalEnd(), t2.getLocalEnd()))
		{
			return 0;
		}

		if (DateTime.op_GreaterThan(t1.getLocalEnd(), t2.getLocalEnd()))
		{
			return 1;
		}

		return -1;
	}

	@Override
	public int compare(Object x, Object y)
	{
		return this.compareTime((ZoneTransition)x, (ZoneTransition)y);
	}
}
