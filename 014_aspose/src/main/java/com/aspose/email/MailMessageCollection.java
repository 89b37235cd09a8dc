package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Iterator;

/**
 *
 * Class that accumulates collection of MailMessages.
 *
 * 
 */
public class MailMessageCollection extends Collection<MailMessage> {
	private final Object syncRoot = new Object();

	/**
	 * Adds the elements of another mail message collection to the end of this
	 * MailMessageCollection.
	 * 
	 * @param collection
	 *            The collection whose elements should be added to the end of the
	 *            MailMessageCollection.
	 */
	final void addRange(MailMessageCollection collection) {
		ArgumentGuard.requireNonNull(collection, ResourceStringReader.decodeString(new byte[]{}));
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			addItem((MailMessage) iterator.next());
		}
	}

	@Override
	public Object getSyncRoot() {
		return syncRoot;
	}
}
