/*
 * Runs IMAP commands over one stream using a sender thread and a receiver thread. enqueue adds a
 * command to the pending list and starts the sender, which sends one pending command at a time,
 * records it in the sent list and waits for it to complete. Recording a command starts the
 * receiver, which reads batches of responses and gives each batch to a command chosen by tag, by
 * send order on the first read, or to the command being sent. Each thread exits when its list is
 * empty and is started again on demand. dispose aborts both threads and cancels every queued
 * command.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class ImapCommandDispatcher implements IDisposable
{
	/**
	 * Tags are "AE" plus four digits, starting at AE0000. The counter wraps from 9999 back to 1,
	 * so AE9998 is followed by AE0001.
	 */
	private int tagCounter;
	private Object tagLock = new Object();

	private ImapResponseReader commandHandler;
	private boolean disposed = false;

	private List<ImapCommand> pendingCommands = new List<ImapCommand>();
	private List<ImapCommand> sentCommands = new List<ImapCommand>();

	private Object senderLock = new Object();
	private NotificationWatcher senderThread;

	private Object receiverLock = new Object();
	private NotificationWatcher receiverThread;

	private Pop3ClientBase client;
	private ImapResponseData[] responses;
	/**
	 * While true, the next read is flagged as a first read and its responses go to the oldest sent
	 * command instead of being matched by tag. receiveResponses clears it after one read.
	 */
	private boolean firstAttempt = true;
	/**
	 * The command the sender is currently working on. It is set under the pendingCommands lock,
	 * and the receiver gives responses of kind 1 to it.
	 */
	private ImapCommand currentCommand;
	private Object responseLock = new Object();


	public ImapCommandDispatcher(Pop3ClientBase client)
	{
		this(client, true);
	}

	public ImapCommandDispatcher(Pop3ClientBase client, boolean firstAttempt)
	{
		this.firstAttempt = firstAttempt;
		this.client = client;
		// The reader wraps the stream's inner stream as it is now, so a dispatcher must be created
		// after any TLS wrapping it should read through.
		commandHandler = new ImapResponseReader(this,
			new BufferedStream(client.getStream().getInnerStream()));
	}

	public String getPrefix()
	{
		return "AE";
	}

	public String nextTag()
	{
		synchronized (tagLock)
		{
			if (tagCounter == 9999)
				tagCounter = 1;
			return StringHelper.format("{0}{1:0000}",
					new Object[] { getPrefix(), ObjectConverter.box(tagCounter++) });
		}
	}

	public ImapResponseReader getHandler()
	{
		return commandHandler;
	}

	/**
	 * Adds the command only if no sent command has the same tag, so the repeated sends in
	 * runSender keep a single entry. It always starts the receiver so the reply can be read.
	 */
	private void addSentCommand(ImapCommand command)
	{
		if (command == null)
			return;
		synchronized (sentCommands)
		{
			boolean found = false;
			for (ImapCommand synchronizedCommand : sentCommands)
				if (StringHelper.areEqual(synchronizedCommand.getTag(), command.getTag()))
					found = true;
			if (!found)
				sentCommands.addItem(command);
		}
		startReceiver();
	}

	/**
	 * Takes the sentCommands lock, then the pendingCommands lock, to include currentCommand
	 * without listing a tag twice.
	 */
	public List<String> getSentCommandNames()
	{
		List<String> list = new List<String>();
		synchronized (sentCommands)
		{
			for (ImapCommand cmd : sentCommands)
			{
				list.addItem(cmd.getTag());
			}
			synchronized (pendingCommands)
			{
				if (currentCommand != null && list.indexOf(currentCommand.getTag()) == -1)
					list.addItem(currentCommand.getTag());
			}
		}
		return list;
	}

	private ImapCommand dequeueSent()
	{
		if (sentCommands.size() > 0)
		{

			ImapCommand command = sentCommands.get_Item(0);
			sentCommands.removeAt(0);
			return command;
		}
		return null;
	}

	/**
	 * Removes the first command whose tag matches. It returns null when none matches, and the
	 * receiver then drops that batch.
	 */
	private ImapCommand removeSentByName(String name)
	{
		if (sentCommands.size() > 0)
		{
			for (int i = 0; i < sentCommands.size(); i++)
			{
				ImapCommand command = sentCommands.get_Item(i);
				if (StringHelper.equalsWithComparison(name, command.getTag(), (short) 3))
				{
					sentCommands.removeAt(i);
					return command;
				}
			}
		}
		return null;
	}

	private ImapCommand dequeuePending()
	{
		if (pendingCommands.size() > 0)
		{
			ImapCommand command = pendingCommands.get_Item(0);
			pendingCommands.removeAt(0);
			return command;
		}
		return null;
	}

	public void enqueue(ImapCommand command)
	{
		if (disposed)
			throw new ImapException("Object has been disposed.");
		if (command == null)
			throw new ImapException("Parameter can not be null");
		synchronized (pendingCommands)
		{
			pendingCommands.addItem(command);
		}
		startSender();
	}

	/**
	 * Signals completion even when the command was in neither list, so a waiter is always
	 * released. It returns false only for null.
	 */
	public boolean remove(ImapCommand command)
	{
		if (command == null)
			return false;
		synchronized (pendingCommands)
		{
			int index = pendingCommands.indexOf(command);
			if (index != -1)
				pendingCommands.removeAt(index);
		}
		synchronized (sentCommands)
		{
			int index = sentCommands.indexOf(command);
			if (index != -1)
				sentCommands.removeAt(index);
		}

		command.signalCompletion();
		return true;
	}

	/**
	 * The list is copied and cleared under the lock, and the commands are canceled and signalled
	 * after the lock is released.
	 */
	public void clearPending()
	{
		ImapCommand[] commands = null;
		synchronized (pendingCommands)
		{
			commands = pendingCommands.toArray(new ImapCommand[0]);
			pendingCommands.clear();
		}
		if (commands != null)
		{
			for (ImapCommand command : commands)
			{
				command.setCanceled(true);
				command.signalCompletion();
			}
		}
	}

	private void clearSent()
	{
		ImapCommand[] commands = null;
		synchronized (sentCommands)
		{
			commands = sentCommands.toArray(new ImapCommand[0]);
			sentCommands.clear();
		}
		if (commands != null)
		{
			for (ImapCommand command : commands)
			{
				command.setCanceled(true);
				command.signalCompletion();
			}
		}
	}


	@Override
	public void dispose()
	{
		// The threads are stopped before the lists are cleared, so neither thread moves a command
		// between lists during the clearing.
		if (disposed)
			return;
		disposed = true;
		stopSender();
		stopReceiver();
		clearPending();
		clearSent();
	}

	private void startSender()
	{
		synchronized (senderLock)
		{
			if ((senderThread != null) && senderThread.isAlive())
				return;
			senderThread = new NotificationWatcher(new ThreadStart()

			{
				@Override
				public void invoke()
				{
					runSender();
				}
			})

			;
			senderThread.setName("Sender thread");
			senderThread.setBackground(true);
			senderThread.start();
		}
	}

	private void stopSender()
	{
		synchronized (senderLock)
		{
			if (senderThread != null)
			{
				senderThread.abort();
				senderThread = null;
			}
		}
	}

	/**
	 * For each pending command, prepare and send repeat until isFinished. Each send that is
	 * neither canceled nor failed is recorded as sent. The sender then blocks on the command's
	 * wait handle, so only one command is in flight at a time. A RuntimeException fails only that
	 * command and the loop continues; an abort cancels the command and ends the thread.
	 */
	private void runSender()
	{
		ImapCommand command = null;
		boolean exited = false;

		try
		{
			while (true)
			{
				try
				{
					while (true)
					{
						synchronized (pendingCommands)
						{
							currentCommand = command = dequeuePending();
							// senderThread is cleared under senderLock together with the emptiness
							// check, so a later startSender sees no thread and starts a new one.
							if (command == null)
							{
								synchronized (senderLock)
								{
									senderThread = null;
									exited = true;
								}
								return;
							}
						}

						do
						{
							command.prepare();
							if (!command.isFinished())
							{
								command.sendCommand();
								if (!command.getCanceled() && command.getError() == null)
									addSentCommand(command);
							}
						} while (!command.isFinished());

						command.getAsyncWaitHandle().waitOne();
						command = null;
					}

				}
				catch (ThreadAbortException ex)
				{
					if (command != null)
					{
						command.setCanceled(true);
						command.signalCompletion();
					}
					return;
				}
				catch (RuntimeException e)
				{
					if (command != null)
					{
						command.setError(e);
						command.signalCompletion();
						command = null;
					}
				}
			}
		}
		finally
		{
			synchronized (senderLock)
			{
				if (!exited)
					senderThread = null;
			}
		}
	}

	private void startReceiver()
	{
		synchronized (receiverLock)
		{
			if ((receiverThread != null) && receiverThread.isAlive())
				return;
			receiverThread = new NotificationWatcher(new ThreadStart()

			{
				@Override
				public void invoke()
				{
					runReceiver();
				}
			})

			;
			receiverThread.setName("Receiver thread");

			receiverThread.setBackground(true);
			receiverThread.start();
		}
	}

	private void stopReceiver()
	{
		synchronized (receiverLock)
		{
			if (receiverThread != null)
			{
				receiverThread.abort();
				receiverThread = null;
			}
		}
	}

	/**
	 * Reads batches until no sent command remains. The empty check and the clearing of
	 * receiverThread happen under receiverLock, so a startReceiver after this point starts a fresh
	 * thread.
	 */
	private void runReceiver()
	{
		boolean exited = false;

		try
		{
			while (true)
			{
				ImapCommand command = null;
				try
				{
					synchronized (sentCommands)
					{
						synchronized (receiverLock)
						{
							if (sentCommands.size() == 0)
							{
								receiverThread = null;
								exited = true;
								return;
							}
						}
					}

					// receiveResponses() clears the flag, so keep the value it had before the read.
					boolean probe = firstAttempt;
					receiveResponses();
					if (responses != null && responses.length != 0)
					{
						String tag = null;
						ImapResponseData last = null;
						if (!probe)
						{
							last = responses[responses.length - 1];

							// A batch whose last response has kind 0 or 2, has no tag, or has kind
							// 1 while nothing is being sent completes no command, and the loop
							// reads again.
							if (last.getKind() == 0
								|| last.getKind() == 2
								|| StringHelper.isNullOrEmpty(last.getTag())
								|| last.getKind() == 1 && currentCommand == null)
								continue;
							tag = last.getTag();
						}
						// A response of kind 1 completes the command currently being sent.
						if (currentCommand != null && last != null && last.getKind() == 1)
						{
							// An ImapSendCommand finished this way is also taken off the sent
							// list, so a later tagged reply cannot match it again.
							if (ObjectConverter.isInstanceOf(currentCommand, ImapSendCommand.class))
							{
								synchronized (sentCommands)
								{
									removeSentByName(currentCommand.getTag());
								}
							}
							command = currentCommand;

							command.setResponses(responses);
						}
						else
						{
							synchronized (sentCommands)
							{
								// On the first read the oldest sent command takes the response,
								// afterwards the command is matched by its tag.
								command = probe ? dequeueSent() : removeSentByName(tag);
								if (command == null)
									continue;

								command.setResponses(responses);
							}
						}

						// onComplete runs only without an error or cancel, but signalCompletion
						// always runs, which releases the sender waiting on this command.
						if (command.getError() == null && !command.getCanceled())
							command.onComplete();

						command.signalCompletion();
						command = null;
					}
				}
				catch (ThreadAbortException ex)
				{
					if (command != null)
					{
						command.setCanceled(true);
						command.signalCompletion();
					}
					return;
				}
				catch (ImapResponseException ex)
				{
					// A malformed response resets the reader and the loop reads again.
					getHandler().reset();
				}
				catch (RuntimeException e)
				{
					if (command != null)
					{
						command.setError(e);
						command.signalCompletion();
					}
				}
			}
		}
		finally
		{
			synchronized (receiverLock)
			{
				if (!exited)
					receiverThread = null;
			}
		}
	}

	/**
	 * With a positive client timeout, the read runs on a helper thread. If it does not finish in
	 * time, the helper is aborted and joined and an ImapException reports the limit, for example
	 * "within 30000 ms". Read errors are passed back through errors and rethrown here. With a
	 * timeout of 0 or less, the read blocks this thread. responses is emptied first, so a failed
	 * read leaves no stale batch, and the finally clears firstAttempt on every path.
	 */
	private void receiveResponses()
	{
		try
		{
			final RuntimeException[] errors = new RuntimeException[]
				{
					null
				}

			;
			responses = new ImapResponseData[0];
			if (client.getTimeout() > 0)
			{
				NotificationWatcher watcher =
					new NotificationWatcher(new ThreadStart()
					{
						@Override
						public void invoke()
						{
							try
							{
								responses = getHandler().readResponses(firstAttempt);
							}
							catch (ThreadAbortException ex)
							{
							}
							catch (RuntimeException e)
							{
								errors[0] = e;
							}
						}
					});

				watcher.setBackground(true);
				watcher.setName("Receiver timeout controller thread");
				try
				{
					watcher.start();
					if (!watcher.waitFor(client.getTimeout()))
					{
						watcher.abort();
						watcher.join();

						throw new ImapException(StringHelper.format("A command couldn't be processed within {0} ms",
							new Object[] { ObjectConverter.box(client.getTimeout()) }));
					}
				}
				catch (ThreadAbortException ex)
				{
					watcher.abort();
					return;
				}
				if (errors[0] != null)
					throw errors[0];
			}
			else
				responses = getHandler().readResponses(firstAttempt);
		}

		finally
		{
			firstAttempt = false;
		}
	}
}
