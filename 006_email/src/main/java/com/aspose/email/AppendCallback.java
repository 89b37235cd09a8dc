/*
 * Merges the outcome of one asynchronous append sub-command into state owned by a parent
 * MessageAppendCommand. Each call records the sub-command's error, if any. When the parent does
 * not continue on error, it also moves every message still queued in the parent into the
 * not-handled list. Finally it records the sub-command's index and signals the event, so a waiting
 * thread can react.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.threading.SignalEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class AppendCallback extends AsyncCallback
{
	AppendCallback(MessageAppendCommand owner, List failures, List completed, SignalEvent event)
	{
		this.owner = owner;
		this.failures = failures;
		this.completed = completed;
		this.event = event;
	}

	@Override
	public void invoke(IAsyncResult result)
	{
		MessageAppendCommand command;
		// The async result is itself the finished MessageAppendCommand, so one cast gives both its
		// command result and its error.
		AppendMessagesResult appendResult = (AppendMessagesResult)(command = (MessageAppendCommand)result).getCommandResult();
		synchronized (owner.result)
		{
			owner.result.merge(appendResult);
		}

		RuntimeException error;
		if ((error = command.getErrorInfo()) != null)
		{
			synchronized (failures)
			{
				failures.addItem(error);
			}

			// Add not appended messages to the NotHandledList
			if (!owner.isContinueOnError())
			{
				// The messages lock is held while the result lock is taken, so copying into the
				// not-handled list and clearing the queue happen as one step for any other
				// callback that locks messages.
				synchronized (owner.messages)
				{
					synchronized (owner.result)
					{
						owner.result.getNotHandledList().addRange(owner.messages);
					}

					owner.messages.clear();
				}
			}
		}

		// Record the completed index and raise the event
		int index = (Integer) TypeCast.unbox(result.getAsyncState(), int.class);
		// The index is added before the event is set, so a thread woken by the event always finds
		// it in completed.
		synchronized (completed)
		{
			completed.addItem(index);
			event.set();
		}
	}

	final List failures;
	final List completed;
	final SignalEvent event;
	final MessageAppendCommand owner;
}
