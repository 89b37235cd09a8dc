/*
 * A predicate that accepts an ErrorInfo whose type is 4; invoke casts its argument, so a
 * non-ErrorInfo throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

final class IsCodeFourPredicate extends Predicate
{
	public final boolean isCodeFour(ErrorInfo error)
	{
		return error.getType() == 4 ? true : false;
	}

	@Override
	public final boolean invoke(Object obj)
	{
		return isCodeFour((ErrorInfo) obj);
	}
}
