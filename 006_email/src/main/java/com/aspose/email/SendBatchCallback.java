/*
 * Completion callback for one sub-send of a MailSendCommand. It merges the finished command's
 * SendMessagesResult into the owner's shared result and records any error. Unless the owner
 * continues on error, it moves every message still pending to the not-handled list. It then adds
 * the batch id from the async state to completedIds and signals doneEvent.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class SendBatchCallback extends AsyncCallback
{
	final List errors;
	final List completedIds;
	final Closeable doneEvent;
	final MailSendCommand owner;
	
	SendBatchCallback(MailSendCommand owner, List errorsList, List completedIds, Closeable doneEvent)
	{
		this.owner = owner;
		this.errors = errorsList;
		this.completedIds = completedIds;
		this.doneEvent = doneEvent;
	}
	
	@Override
	public void invoke(IAsyncResult ar)
	{
		{
			MailSendCommand command = (MailSendCommand)ar;
			SendMessagesResult callbackResult = (SendMessagesResult)command.getResultValue();
			
			{
				// Several batches can complete at the same time, so the shared result is only
				// touched under its own lock.
				synchronized(this.owner.sendResult)
				{
					this.owner.sendResult.mergeFrom(callbackResult);
				}
			}
			
			RuntimeException error = command.getErrorInfo();
			if (error != null)
			{
				{
					synchronized(this.errors)
					{
						this.errors.addItem(error);
					}
				}
				
				if (!this.owner.continuesOnError())
				{
					{
						// The pendingMessages lock is taken before the sendResult lock, and the
						// list is cleared only after its messages have been copied.
						synchronized(this.owner.pendingMessages)
						{
							{
								synchronized(this.owner.sendResult)
								{
									this.owner.sendResult.notHandledList().addRange(this.owner.pendingMessages);
								}
							}
							
							this.owner.pendingMessages.clear();
						}
					}
				}
			}
			
			int id = (Integer)TypeCast.unboxValue(ar.getAsyncState(), int.class);
			{
				// doneEvent is set after the id is added, under the same lock, so the id is
				// already present when the event fires.
				synchronized(this.completedIds)
				{
					this.completedIds.addItem(id);
					this.doneEvent.set();
				}
			}
		}
	}
	
}
