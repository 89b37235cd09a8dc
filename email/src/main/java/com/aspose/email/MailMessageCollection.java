package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

//  Represents a list of mail messages.

public class MailMessageCollection extends Collection<MailMessage>
{
	private final Object lock = new Object();

	/**
	 Add messageCollection items to current collection.
	 
	 @param messageCollection mailMessage collection.
	*/
	final void addAllFrom(MailMessageCollection messageCollection)
	{
		final String strSyncRoot = StringDecoder.decode(new byte[]{});
		ArgumentGuard.requireNonNull(messageCollection, strSyncRoot);
		
		for(final MailMessage message:messageCollection)
		{
			this.addItem(message);
		}
	}
	
	@Override
	public Object getSyncRoot()
	{
		return lock;
	}
}
