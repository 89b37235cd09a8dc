/*
 * Stores MSG properties keyed by property tag, so each tag maps to one property and tryGetValue
 * can look up a tag without throwing.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeyedCollection;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class MessageObjectPropertiesCollection extends KeyedCollection<Long, MessageObjectProperty> {
	
	@Override
	protected Long getKeyForItem(MessageObjectProperty item) {
		// A null item is rejected here, since it has no tag to key on.
		if (item == null) {
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}

		return item.getPropertyTag();
	}

	/**
	 * Returns null, after logging the message, when the keyed lookup throws a RuntimeException,
	 * such as for an absent tag.
	 */
	public final MessageObjectProperty tryGetValue(long propertyTag) {
		try {
			return get_Item(propertyTag);
		}
		catch (RuntimeException ke) {
			Logger.log(ke.getMessage());
		}

		return null;
	}
	
	public void add(MessageObjectProperty item) {
		super.addItem(item);
	}
	
}
