/*
 * Predicate that accepts only response items of type 4; invoke casts its argument, so other
 * objects throw ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

final class ImapResponseTypeFourFilter extends Predicate {
	public final boolean isMatch(final ImapResponseItem item) {
		return item.getType() == 4;
	}

	@Override
	public final boolean invoke(final Object obj) {
		return this.isMatch((ImapResponseItem) obj);
	}
}
