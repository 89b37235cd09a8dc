/*
 * Holds MailMessage items, appends each message from another such collection in its iteration
 * order, and exposes a private per-instance object as its sync root.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class MailMessageCollection extends Collection<MailMessage>
{
	private final Object syncLock = new Object();

	final void addRange(MailMessageCollection collection) {
		Checks.requireNonNull(collection, StringDecoder.decode(new byte[] {

		}));
		for (com.aspose.email.MailMessage mailMessage : collection) {
			this.addItem(mailMessage);
		}
	}

	@Override
	public Object getSyncRoot() {
		return syncLock;
	}
}
