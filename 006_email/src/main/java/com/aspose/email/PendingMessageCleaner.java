/*
 * Close handler for a MailSendCommand that signals doneEvent and then returns the sessions used
 * for pending messages to the transport.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.system.collections.generic.Dictionary;

class PendingMessageCleaner extends CloseHandler
{
	final Closeable doneEvent;
	final Dictionary messages;
	final MailSendCommand owner;
	
	PendingMessageCleaner(MailSendCommand owner, Closeable doneEvent, Dictionary messages)
	{
		this.owner = owner;
		this.doneEvent = doneEvent;
		this.messages = messages;
	}
	
	@Override
	public void invoke(Object state)
	{
		// doneEvent is closed before any session is released.
		this.doneEvent.close();
		
		{
			for (ClientSession session : (Iterable<ClientSession>)this.messages.getValues())
			{
				// Each ClientSession value in the map is released with its own call, one session
				// id at a time.
				this.owner.getTransport().releaseSessions(new int[]{session.getSessionId()});
			}
		}
	}
}
