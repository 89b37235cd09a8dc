/*
 * A predicate that accepts an ErrorInfo of any type except 3; invoke casts its argument, so a
 * non-ErrorInfo throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

final class IsNotCodeThreePredicate extends Predicate
{
	public final boolean isNotCodeThree(ErrorInfo error)
	{
		return error.getType() != 3 ? true : false;
	}

	@Override
	public final boolean invoke(Object obj)
	{
		return isNotCodeThree((ErrorInfo) obj);
	}
}
