/*
 * Sends a batch of MailMessage objects over SMTP, or spools them to files, and collects the
 * outcome in one SendMessagesResult. The constructors copy the messages into pendingMessages.
 * doExecute then either drains that list itself or, for several messages in sending mode 0, hands
 * one message at a time to child MessageSendCommand tasks running on pooled SmtpWorker
 * connections. Children run in sending mode 1, so they take the sequential path, and their results
 * are merged back into the shared result by completion callbacks that lock pendingMessages and
 * result before changing them.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.b;
import com.belvovio.parser.internal.c.a.e.i.ah.f;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.v;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;

import java.util.concurrent.atomic.AtomicInteger;

class MessageSendCommand extends ImapTask
{
	/**
	 * Messages are taken from the front of this list; whatever remains when sending stops is
	 * reported as not sent.
	 */
	private final i<MailMessage> pendingMessages = new i<MailMessage>();
	private Boolean sendUtf8;
	/**
	 * 0 sends over SMTP, 1 writes each message to tempDirectory, and 2 writes to the directory
	 * read from SystemPropertyReader; any other value falls to the default case and sends over
	 * SMTP.
	 */
	private int spoolMode = 0;
	private String tempDirectory;
	/**
	 * Registered as the task result at the start of doExecute, so callers see partial sent, failed
	 * and not-sent lists even when an exception ends the run.
	 */
	private final SendMessagesResult result = new SendMessagesResult();
	
	public MessageSendCommand(IConnection parent, MailAddress from, MailAddressCollection to, e source)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		MailMessage message = MailMessage.createFromStream(source);
		message.setFrom(from);
		message.setTo (to);
		pendingMessages.addItem(message);
	}
	
	
	public MessageSendCommand(EmailClient parent, MailAddress from, MailAddressCollection to, e source)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		MailMessage message = MailMessage.createFromStream(source);
		message.setFrom(from);
		message.setTo(to);
		pendingMessages.addItem(message);
	}
	
	public MessageSendCommand(EmailClient parent, MailAddress from, MailAddressCollection to, MailMessage message)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		// The caller's message is changed in place: its From and To are overwritten before it is
		// queued.
		message.setFrom(from);
		message.setTo (to);
		pendingMessages.addItem(message);
	}
	
	public MessageSendCommand(IConnection parent, MailAddress from, MailAddressCollection to, MailMessage message)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		message.setFrom(from);
		message.setTo(to);
		pendingMessages.addItem(message);
	}
	
	
	public MessageSendCommand(SmtpWorker parent, Iterable<MailMessage> messages, Boolean sendUtf8, int spoolingMode, String tempDirectory)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		if (messages == null)
		{
			// A null collection is rejected, but null entries inside it are queued and later
			// skipped by sendSequentially.
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.newString(new byte[]{}));
		}
		for (MailMessage message : messages)
		{
			pendingMessages.add(message);
		}
		this.sendUtf8 = sendUtf8;
		this.spoolMode = spoolingMode;
		this.tempDirectory = tempDirectory;
	}
	
	
	public MessageSendCommand(IConnection parent, Iterable<MailMessage> messages, Boolean sendUtf8, int spoolingMode, String tempDirectory)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.newString(new byte[]{}));
		}
		for (MailMessage message : messages)
		{
			pendingMessages.add(message);
		}
		this.sendUtf8 = sendUtf8;
		this.spoolMode = spoolingMode;
		this.tempDirectory = tempDirectory;
	}
	
	
	public MessageSendCommand(EmailClient parent, Iterable<MailMessage> messages, Boolean sendUtf8, int spoolingMode, String tempDirectory)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.newString(new byte[]{}));
		}
		for (MailMessage message : messages)
		{
			pendingMessages.add(message);
		}
		this.sendUtf8 = sendUtf8;
		this.spoolMode = spoolingMode;
		this.tempDirectory = tempDirectory;
	}
	
	public MessageSendCommand(EventedCommand parent, Iterable<MailMessage> messages, Boolean sendUtf8, int spoolingMode, String tempDirectory)
    {
        super(StringExtensions.newString(new byte[]{}), parent);

        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.newString(new byte[]{}));
        }
        for (MailMessage message : messages)
        {
            pendingMessages.add(message);
        }
        this.sendUtf8 = sendUtf8;
        this.spoolMode = spoolingMode;
        this.tempDirectory = tempDirectory;
    }
	
	public MessageSendCommand(SmtpWorker parent, Iterable<MailMessage> messages, Boolean sendUtf8)
	{
		this(parent, messages, sendUtf8, 0, null);
	}
	
	
	public MessageSendCommand(EventedCommand parent, Iterable<MailMessage> messages, Boolean sendUtf8)
    {
        this(parent, messages, sendUtf8, 0, null);
    }
	
	
	@Override
	void doExecute()
    {
        // Set before the empty check, so an empty batch still yields an empty result.
        setResult(result);

        // nothing to send, return
        if (pendingMessages.size() == 0)
            return;

        // Use sequential sending when:
        // - One message should be send.
        // - Parallel sending is not applicable.
        if (pendingMessages.size() <= 1 || getSendingMode() != 0)
        {
            // A nonzero sending mode keeps child tasks, which are created with mode 1, from
            // starting workers of their own.
            sendSequentially();
            // All done.
            return;
        }

        sendInParallel();
    }

	/**
	 * Pairs each pending message with a free worker and starts a child task asynchronously. Each
	 * child's completion callback puts its worker back on the free queue and signals waitEvent so
	 * the loop can continue.
	 */
	private void sendInParallel()
	{
		// Calculate number of workers.
		int requiredWorkers = pendingMessages.size() < getClient().getMaxWorkerCount() ? pendingMessages.size() : getClient().getMaxWorkerCount();

		// Create SmtpWorker objects.
		final a_2<Integer, SmtpWorker> workers = new a_2<Integer, SmtpWorker>();
		// Queue holding indexes of workers, which can send new messages.
		final i<Integer> completedWorkers = new i<Integer>();
		// Collections holding errors occured during sending.
		final i<RuntimeException> errors = new i<RuntimeException>();
		// Variable used for waiting workers to complete
		final b waitEvent = new b(false);
		try
		{
			// The worker count is the smaller of the message count and the client's maximum; for
			// example, 5 messages with a maximum of 3 give 3 workers, all listed as free at the
			// start.
			for (int i = 0; i < requiredWorkers; i++)
			{
				SmtpWorker worker = com.belvovio.parser.internal.c.a.e.i.ht.b.a(getClient().acquireWorker(false, null), SmtpWorker.class);
				workers.addItem(worker.getId(), worker);
				completedWorkers.addItem(worker.getId());
			}
			while (!isCanceled() && !isDisposed())
			{
				final MailMessage message;
				synchronized (pendingMessages)
				{
					if (pendingMessages.size() <= 0)
					{
						break;
					}
					message = pendingMessages.get_Item(0);
					pendingMessages.removeAt(0);
				}
				// Get first available worker.
				final AtomicInteger workerId = new AtomicInteger(0);
				// A workerId of 0 means no free worker has been taken yet, so the loop waits on
				// waitEvent until a callback returns one; it throws TimeoutException when the wait
				// call reports failure within the remaining timeout.
				while (workerId.get() == 0)
				{
					synchronized (completedWorkers)
					{
						if (completedWorkers.size() > 0)
						{
							workerId.set(completedWorkers.get_Item(0));
							completedWorkers.removeAt(0);
						}
					}
					if (workerId.get() == 0)
					{
						waitEvent.reset();
						if (!waitEvent.sY(getRemainingTimeout()))
						{
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName2(), getTimeout());
						}
					}
				}
				// Send message using available worker.
				SmtpWorker worker = workers.get_Item(workerId.get());
				// The child gets only this message, sending mode 1 so it sends sequentially, and
				// the remaining timeout so all children share this task's deadline.
				MessageSendCommand task = new MessageSendCommand(worker, com.belvovio.parser.internal.c.a.e.s.b.f(new MailMessage[]{message}), sendUtf8);
				task.setSendingMode(1);
				task.setTimeout(getRemainingTimeout());
				
				task.beginExecute(new c()
				{
					@Override
					public void invoke(o ar)
					{
						// Save task.
						MessageSendCommand asyncTask = (MessageSendCommand) ar;
						// Extract call end data and handle it.
						SendMessagesResult sendResult = (SendMessagesResult) asyncTask.getResult();
						// Accumulate all results.
						synchronized (result)
						{
							result.merge(sendResult);
						}
						// Check error info.
						RuntimeException errorInfo = asyncTask.getErrorInfo();
						if (errorInfo != null)
						{
							// Save error.
							synchronized (errors)
							{
								errors.addItem(errorInfo);
							}
							// If errors are not suppressed - move pending messages to failed.
							if (!isErrorSuppressed())
							{
								// Move not send messages from pending to failedMessages.
								synchronized (pendingMessages)
								{
									// The lock order, pendingMessages then result, matches the
									// finally block below; keeping the same order in both places
									// stops the callback and the main thread from blocking each
									// other.
									synchronized (result)
									{
										result.getNotSentList().addRange(pendingMessages);
									}
									// Emptying the list makes the main loop break at its next
									// fetch, so no further messages are started after the first
									// error unless errors are suppressed.
									pendingMessages.clear();
								}
							}
						}
						// Notify that worker is free.
						synchronized (completedWorkers)
						{
							completedWorkers.addItem(workerId.get());
							waitEvent.bCe();
						}
					}

				}, getAsyncState());
			}
			// Wait for all running workers to complete.
			do
			{
				// Wait for task to complete.
				if (isCanceled() || isDisposed())
				{
					// Cancellation or disposal returns without waiting for running children; the
					// finally block still marks remaining messages as not sent and releases the
					// workers.
					return;
				}

				synchronized (completedWorkers)
				{
					waitEvent.reset();
					// The queue holds every worker id only when each started child has finished;
					// with 3 workers, for example, the loop waits until it holds 3 ids.
					if (completedWorkers.size() == workers.size())
					{
						synchronized (errors)
						{
							// if we have no errors - return otherwise throw.
							if (errors.size() > 0)
							{
								if (!isErrorSuppressed())
								{
									SmtpException err = new SmtpException("Operation failed.");
									err.getOperationDetails().merge(result);
									err.attachResult(result);
									throw err;
								}
							}
						}
						return;
					}
				}
			} while (waitEvent.sY(getRemainingTimeout()));

			// Reached when the wait call reports failure before all workers are free; with errors
			// suppressed, the method simply ends.
			if (!isErrorSuppressed())
			{
				TimeoutException err = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName2(), getTimeout());
				err.attachResult(result);
				throw err;
			}
		}
		finally
		{
			// Finally, save all pending message into failedMessages.
			// mark all pending message as failed.
			synchronized (pendingMessages)
			{
				synchronized (result)
				{
					result.getNotSentList().addRange(pendingMessages);
				}
				pendingMessages.clear();
			}
			// Clear all workers.
			f.a(new com.belvovio.parser.internal.c.a.e.i.ah.o()
			{
				@Override
				public void a(Object state)
				{
					// Closes waitEvent and then releases each worker separately, ignoring a failed
					// release so the remaining workers are still released.
					waitEvent.close();
					for (SmtpWorker worker : workers.getValues())
					{
						try
						{
							MessageSendCommand.this.getClient().releaseWorkers(new int[]{worker.getId()});
						}
						catch (RuntimeException ex)
						{
							// ignore this error.
						}
					}
				}
			});
		}
	}
	

	/**
	 * Sends or spools messages one at a time in list order. A failure on one message is recorded
	 * and the loop moves on to the next, and an SmtpException carrying the result is thrown only
	 * after the whole list has been tried.
	 */
	private void sendSequentially()
	{
		MailMessage message = null;
		try
		{
			String tempDir = null;
			while (pendingMessages.size() > 0)
			{
				try
				{
					message = pendingMessages.get_Item(0);
					pendingMessages.removeAt(0);
					if (message != null)
					{
						// A null sendUtf8 falls back to the client's UTF-8 default for each
						// message, and the spool directory is resolved on the first spooled
						// message and reused for the rest.
						MailMessage mailMessage = message;
						// Set UTF8 mode.
						mailMessage.setUtf8Mode(sendUtf8 == null ? getClient().isUtf8ByDefault() : sendUtf8);
						switch (spoolMode)
						{
							case 1:
								if (tempDir == null)
								{
									tempDir = tempDirectory;
								}
								saveToTempFile(mailMessage, tempDir);
								break;
							case 2:
								if (tempDir == null)
								{
									tempDir = SystemPropertyReader.readProperty();
								}
								saveToTempFile(mailMessage, tempDir);
								break;
							default:
								sendMessage(mailMessage);
								break;
						}
						// Now message is sent successfully.
						message.isDraft(false);
						getClient().onMessageSent(message);
						result.getSentList().addItem(message);
					}
				}
				catch (RuntimeException e)
				{
					// The message goes into the failed map with its exception, and the loop
					// continues with the next entry.
					if (message != null)
					{
						getClient().onMessageFailed(message, e);
						result.getFailed().addItem(message, e);
					}
				}
			}
			if (result.getFailed().size() > 0)
			{
				throw new SmtpException("Failure sending mail.", result);
			}
		}
		finally
		{
			// Normally empty after the loop; it holds messages only when an exception escapes the
			// loop, such as one thrown from onMessageFailed.
			result.getNotSentList().addRange(pendingMessages);
		}
	}
	
	/**
	 * Performs one SMTP transaction. MAIL FROM, one RCPT TO per recipient and DATA are all started
	 * before any reply is awaited, and the replies are then checked in the same order.
	 */
	private void sendMessage(MailMessage message)
	{
	    if (message == null)
	    {
	        throw new AsposeInvalidOperationException("Parameter can not be null");
        }

		MailAddressCollection recipients = new MailAddressCollection();
		if (message.getTo() != null)
		{
			for (MailAddress to : message.getTo())
				recipients.addMailAddress(to);
		}
		if (message.getCC() != null)
		{
			for (MailAddress to : message.getCC())
				recipients.addMailAddress(to);
		}
		if (message.getBcc() != null)
		{
			for (MailAddress to : message.getBcc())
				recipients.addMailAddress(to);
			// Reset message Bcc variable due to it is no longer needed.
			message.getBcc().clear();
		}
		// Retrieve reverse path (MAIL FROM), this value will be used for sending.
		MailAddress reversePath = message.getReversePath();
		// The envelope sender falls back from ReversePath to Sender to From; for example, with no
		// reverse path and no sender set, the From address is used.
		if (reversePath == null)
		{
			reversePath = message.getSender();
		}
		if (reversePath == null)
		{
			reversePath = message.getFrom();
		}
		
		// Both checks run after the addresses are collected and before any command is started, so
		// a message without recipients or sender sends nothing to the server. Bcc has already been
		// cleared at this point, before the message is written below.
		if (recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}
		
		if (reversePath == null)
		{
			throw new AsposeInvalidOperationException("A from address must be specified.");
		}
		
		i<SmtpFailedRecipientException> failedRecipients = new i<SmtpFailedRecipientException>();
		// Do MAIL FROM, RCPT TO,...
		SmtpSendCommand command = new SmtpSendCommand(this, reversePath.getEnvelopeAddress());
		o commandResult;
		a_2<SmtpRcptCommand, o> recipientResults = new a_2<SmtpRcptCommand, o>();
		// Executes MAIL FROM command.
		commandResult = command.begin();
		// Store message id for recipients modification.
		String msgId = message != null ? message.getMessageId() : r.a;
		for (MailAddress recipient : recipients)
		{
			// With recipient modification enabled, the RCPT TO address is built from the envelope
			// address together with the message id.
			String recipientAddress = (getClient().isRecipientModificationEnabled()) ? r.a(new String[]{recipient.getEnvelopeAddress(), msgId}) : recipient.getEnvelopeAddress();
			SmtpRcptCommand recipientCmd = new SmtpRcptCommand(this, recipientAddress);
			// Executes RCPT TO commannd.
			recipientResults.addItem(recipientCmd, recipientCmd.begin());
		}
		// Write message into stream.
		d data = new d();
		MimeWriter writer = new MimeWriter(data);
		writer.writeHeaders((v) null);
		message.writeTo(writer, null);
		// Copy message data into byte array
		byte[] msgData = data.toArray();
		// Execute DATA command (send result will be stored in this instance).
		SmtpDataCommand sendCommand = new SmtpDataCommand(this, msgData);
		o sendResult = sendCommand.begin();
		// Wait for MAIL FROM to complete.
		command.end(commandResult);
		
		// Wait for RCPT TO to complete.
		for (h logic : recipientResults)
		{
			SmtpRcptCommand cmd = (SmtpRcptCommand)logic.getKey();
			// Replies 250 and 251 are the SMTP success codes for RCPT TO; any other code adds a
			// failed-recipient entry.
			cmd.end((o)logic.getValue());
			// Check status code.
			if (cmd.getStatusCode() != 250 && cmd.getStatusCode() != 251)
			{
				failedRecipients.addItem(new SmtpFailedRecipientException(cmd.getStatusCode(), cmd.getReplyText(), cmd.getRecipientAddress()));
			}
			// If all recipients failed - throw error and stop further processing.
			if (failedRecipients.size() > 0)
			{
				// The check runs after each reply but throws only once the failed count equals the
				// recipient count. For example, with 3 recipients and 1 rejection the transaction
				// goes on and the DATA reply is still checked. A single failure is used as is,
				// while several are wrapped in SmtpFailedRecipientsException.
				SmtpFailedRecipientException resultException = failedRecipients.size() == 1 ? failedRecipients.get_Item(0) : new SmtpFailedRecipientsException(failedRecipients, failedRecipients.size() == recipients.size());
				if (failedRecipients.size() == recipients.size())
				{
					resultException.allRecipientsFailed = true;
					throw new AsposeException(resultException.getMessage(), resultException);
				}
			}
		}
		// Check reply on DATA command.
		sendCommand.end(sendResult);
	}
	
	/**
	 * Writes the message to a new file in tempDir, retrying after each failure with a 100 ms
	 * pause. Starting from 20, the counter reaches 0 after 20 failed attempts, about 2 seconds of
	 * pauses in all, and the loop then ends with SmtpException.
	 */
	private void saveToTempFile(MailMessage message, String tempDir)
	{
		int retryCount = 20;
		
		while (retryCount > 0)
		{
			try
			{
				
				String path = com.belvovio.parser.internal.c.a.e.i.n.i.a(tempDir, r.a(new String[]{W.baQ().toString(), StringExtensions.newString(new byte[]{})}));
			
				com.belvovio.parser.internal.c.a.e.s.io.c fileStream = new com.belvovio.parser.internal.c.a.e.s.io.c(path, 1, 2);
				MimeWriter writer = new MimeWriter(fileStream);
				try
				{
					// Set Spooled flag.
					message.setSpooled(true);
					// Spooled is cleared in finally even when the write throws, and Draft is
					// cleared only when the write succeeds.
					try
					{
						message.writeTo(writer, null);
						message.isDraft(false);
					}
					finally
					{
						message.setSpooled(false);
					}
				}
				finally
				{
					if (writer != null)
					{
						writer.dispose();
					}
				}
				return;
			}
			catch (RuntimeException e)
			{
				if (retryCount > 0)
				{
					ThreadHelper.sleep(100);
					retryCount--;
				}
				else
				{
					throw new SmtpException(ErrorMessages.SPOOLING_FAILED, e);
				}
			}
		}
		throw new SmtpException();
	}
}
