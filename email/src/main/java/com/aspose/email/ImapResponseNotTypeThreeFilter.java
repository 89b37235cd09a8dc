/*
 * Predicate that accepts response items of any type except 3; invoke casts its argument, so other
 * objects throw ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

final class ImapResponseNotTypeThreeFilter extends Predicate {
	public final boolean isMatch(final ImapResponseItem item) {
		return item.getType() != 3;
	}

	@Override
	public final boolean invoke(final Object obj) {
		return this.isMatch((ImapResponseItem) obj);
	}
}
