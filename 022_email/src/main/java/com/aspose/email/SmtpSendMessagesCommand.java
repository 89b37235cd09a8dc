/*
 * Sends mail messages over SMTP and records the outcome in a SendMessagesResult, which becomes the
 * command result before any sending starts. The single-message constructors set From and To on the
 * message. The list constructors copy the messages and keep the UTF-8 flag, mode and spool
 * directory. doExecute sends sequentially for a single message or a nested command, and otherwise
 * in parallel. The parallel path acquires several channels and gives each message to a nested
 * single-message command on a free channel. Callbacks from those commands merge results, record
 * errors and return the channel. The sequential path either writes each message to a spool
 * directory or sends it through MAIL, recipient and DATA commands. pendingMessages and sendResult
 * are shared with the callbacks and guarded by locks. Messages still queued at the end are
 * recorded as unsent.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.ag.WorkQueue;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCast;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class SmtpSendMessagesCommand extends ProtocolCommand
{
	/**
	 * A queue taken from the front. In the parallel path, child callbacks also read and clear it,
	 * so access there holds its lock.
	 */
	private final List<MailMessage> pendingMessages = new List<MailMessage>();

	/**
	 * Null means the context's binary default is read for each message at send time.
	 */
	private Boolean useBinary;

	/**
	 * 1 spools to spoolDirectory, 2 spools to the fallback directory, and any other value sends
	 * over SMTP; the default is 0.
	 */
	private int sendMode;

	private String spoolDirectory;

	private final SendMessagesResult sendResult;

	public SmtpSendMessagesCommand(IConnection connection, MailAddress sender, MailAddressCollection recipients, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		// The message parsed from the stream gets the given sender and recipients as its From and
		// To.
		MailMessage mailMessage = MailMessage.fromStream(stream);
		mailMessage.setFrom(sender);
		mailMessage.setTo(recipients);
		this.pendingMessages.addItem(mailMessage);
	}

	public SmtpSendMessagesCommand(EmailClient emailClient, MailAddress sender, MailAddressCollection recipients, Stream stream)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		MailMessage mailMessage = MailMessage.fromStream(stream);
		mailMessage.setFrom(sender);
		mailMessage.setTo(recipients);
		this.pendingMessages.addItem(mailMessage);
	}

	public SmtpSendMessagesCommand(EmailClient emailClient, MailAddress sender, MailAddressCollection recipients, MailMessage mailMessage)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		// The caller's message object is changed in place.
		mailMessage.setFrom(sender);
		mailMessage.setTo(recipients);
		this.pendingMessages.addItem(mailMessage);
	}

	public SmtpSendMessagesCommand(IConnection connection, MailAddress sender, MailAddressCollection recipients, MailMessage mailMessage)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		mailMessage.setFrom(sender);
		mailMessage.setTo(recipients);
		this.pendingMessages.addItem(mailMessage);
	}

	public SmtpSendMessagesCommand(SmtpChannel smtpChannel, Iterable<MailMessage> messages, Boolean allowUtf8, int mode, String spoolDirectory)
	{
		super(StringDecoder.decode(new byte[]{}), smtpChannel);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		// Every element is queued as given; the sequential path skips null entries.
		for (MailMessage mailMessage : messages)
		{
			this.pendingMessages.add(mailMessage);
		}

		this.useBinary = allowUtf8;
		this.sendMode = mode;
		this.spoolDirectory = spoolDirectory;
	}

	public SmtpSendMessagesCommand(IConnection connection, Iterable<MailMessage> messages, Boolean allowUtf8, int mode, String spoolDirectory)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		for (MailMessage mailMessage : messages)
		{
			this.pendingMessages.add(mailMessage);
		}

		this.useBinary = allowUtf8;
		this.sendMode = mode;
		this.spoolDirectory = spoolDirectory;
	}

	public SmtpSendMessagesCommand(EmailClient emailClient, Iterable<MailMessage> messages, Boolean allowUtf8, int mode, String spoolDirectory)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		for (MailMessage mailMessage : messages)
		{
			this.pendingMessages.add(mailMessage);
		}

		this.useBinary = allowUtf8;
		this.sendMode = mode;
		this.spoolDirectory = spoolDirectory;
	}

	public SmtpSendMessagesCommand(NotifyingOperation obj, Iterable<MailMessage> messages, Boolean allowUtf8, int mode, String spoolDirectory)
	{
		super(StringDecoder.decode(new byte[]{}), obj);
		this.sendMode = 0;
		this.sendResult = new SendMessagesResult();
		if (messages == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		for (MailMessage mailMessage : messages)
		{
			this.pendingMessages.add(mailMessage);
		}

		this.useBinary = allowUtf8;
		this.sendMode = mode;
		this.spoolDirectory = spoolDirectory;
	}

	public SmtpSendMessagesCommand(SmtpChannel smtpChannel, Iterable<MailMessage> messages, Boolean allowUtf8)
	{
		// Delegates with mode 0 (direct SMTP send) and no spool directory.
		this(smtpChannel, messages, allowUtf8, 0, null);
	}

	public SmtpSendMessagesCommand(NotifyingOperation obj, Iterable<MailMessage> messages, Boolean allowUtf8)
	{
		this(obj, messages, allowUtf8, 0, null);
	}

	@Override
	void doExecute()
	{
		// Set before the early return, so an empty input still yields an empty result.
		setResult(this.sendResult);

		if (this.pendingMessages.size() == 0)
		{
			return;
		}

		// Example: three messages at nesting level 0 go parallel, while one message, or any child
		// at level 1, goes sequential; this keeps children from spawning more parallel work.
		if (this.pendingMessages.size() <= 1 || getNestingLevel() != 0)
		{
			sendSequential();
		}
		else
		{
			sendParallel();
		}
	}

	private void sendParallel()
	{
		// Uses the smaller of the message count and the maximum connection count. Example: 5
		// messages with a maximum of 3 gives 3 channels, and 2 messages gives 2.
		int num = (this.pendingMessages.size() < getContext().getMaxConnectionCount()) ? this.pendingMessages.size() : getContext().getMaxConnectionCount();
		// dictionary maps channel id to channel, list holds the ids of free channels, list2
		// gathers child errors, and the event is set whenever a channel comes back.
		final Dictionary<Integer, SmtpChannel> dictionary = new Dictionary<Integer, SmtpChannel>();
		final List<Integer> list = new List<Integer>();
		final List<RuntimeException> list2 = new List<RuntimeException>();
		final ManualResetEvent manualResetEvent = new ManualResetEvent(false);
		try
		{
			SmtpChannel obj;
			for (int i = 0; i < num; ++i)
			{
				// Each acquired channel is registered by id and starts out free.
				obj = TypeCast.as(getContext().acquireConnection(false, null), SmtpChannel.class);
				dictionary.addItem(obj.getId(), obj);
				list.addItem(obj.getId());
			}
			MailMessage mailMessage;
			while (!isCanceled() && isStopped() == false)
			{
				mailMessage = null;
				synchronized (this.pendingMessages)
				{
					if (this.pendingMessages.size() > 0)
					{
						mailMessage = this.pendingMessages.get_Item(0);
						this.pendingMessages.removeAt(0);
					}
					else
					{
						break;
					}
				}
				final AtomicInteger obj2 = new AtomicInteger(0);
				// Zero means no channel has been taken yet; the loop waits on the event until a
				// callback returns an id.
				while (obj2.get() == 0)
				{
					synchronized (list)
					{
						if (list.size() > 0)
						{
							obj2.set(list.get_Item(0));
							list.removeAt(0);
						}
					}
					if (obj2.get() != 0)
					{
						continue;
					}
					// If no channel comes back within the timeout, a TimeoutException is thrown,
					// and the finally block records the remaining messages as unsent.
					manualResetEvent.reset();
					if (!manualResetEvent.waitOne(getTimeout()))
					{
						throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(), getTimeoutValue());
					}
				}
				SmtpChannel smtpChannel = dictionary.get_Item(obj2.get());
				// The child command sends this one message on the chosen channel with the same
				// binary flag and timeout; nesting level 1 forces it down the sequential path.
				SmtpSendMessagesCommand smtpSendMessagesCommand = new SmtpSendMessagesCommand(smtpChannel, Array.toGenericList(new MailMessage[]{mailMessage}), this.useBinary);
				smtpSendMessagesCommand.setNestingLevel(1);
				smtpSendMessagesCommand.setTimeout(getTimeout());
				smtpSendMessagesCommand.beginExecute(new AsyncCallback()
				{
					@Override
					public void invoke(IAsyncResult obj)
					{
						// The async result handed to the callback is the child command itself, so
						// its result and error can be read directly.
						SmtpSendMessagesCommand smtpSendMessagesCommand1 = (SmtpSendMessagesCommand)obj;
						SendMessagesResult sendMessagesResult = (SendMessagesResult)smtpSendMessagesCommand1.getResult();
						synchronized (SmtpSendMessagesCommand.this.sendResult)
						{
							SmtpSendMessagesCommand.this.sendResult.merge(sendMessagesResult);
						}
						RuntimeException exception = smtpSendMessagesCommand1.getErrorInfo();
						if (exception != null)
						{
							synchronized (list2)
							{
								list2.addItem(exception);
							}
							// Without continue-on-error, the rest of the queue is moved to unsent
							// and cleared, so the dispatch loop finds it empty and stops.
							if (!SmtpSendMessagesCommand.this.continuesOnError())
							{
								synchronized (SmtpSendMessagesCommand.this.pendingMessages)
								{
									synchronized (SmtpSendMessagesCommand.this.sendResult)
									{
										SmtpSendMessagesCommand.this.sendResult.getUnsentMessages().addRange(SmtpSendMessagesCommand.this.pendingMessages);
									}
									SmtpSendMessagesCommand.this.pendingMessages.clear();
								}
							}
						}
						synchronized (list)
						{
							// The id captured for this iteration goes back to the free pool, and
							// setting the event wakes the dispatch or drain loop.
							list.addItem(obj2.get());
							manualResetEvent.set();
						}
					}
				}, getAsyncState());
			}
			// Drains the work: all children are done once every channel id is back in the free
			// list, and each wake re-checks that.
			do
			{
				if (isCanceled() || isStopped())
				{
					return;
				}
				synchronized (list)
				{
					manualResetEvent.reset();
					if (list.size() == dictionary.size())
					{
						synchronized (list2)
						{
							if (list2.size() > 0)
							{
							     // Collected child errors raise an exception only without
							     // continue-on-error, and the exception carries the accumulated
							     // result.
							     if (!continuesOnError())
								 {
									SmtpException e = new SmtpException("Operation failed.");
									e.getOperationDetails().merge(this.sendResult);
									e.setOperationResult(this.sendResult);
									throw e;
								}
							}
						}
						return;
					}
				}
			}
			while (manualResetEvent.waitOne(getTimeout()));
			// Reached when a wait in the drain loop times out before all channels have returned.
			if (!continuesOnError())
			{
				com.aspose.email.TimeoutException e2 = new com.aspose.email.TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(), getTimeoutValue());
				e2.setOperationResult(this.sendResult);
				throw e2;
			}
		}
		finally
		{
			// Locks are taken as pendingMessages then sendResult, the same order the callback
			// uses.
			synchronized (this.pendingMessages)
			{
				synchronized (this.sendResult)
				{
					this.sendResult.getUnsentMessages().addRange(this.pendingMessages);
				}
				this.pendingMessages.clear();
			}
			// Closing the event and releasing the channels happen on the work queue; each channel
			// is released separately so one failed release doesn't stop the rest.
			WorkQueue.enqueue(new WorkItem()
			{
				@Override
				public void run(Object obj)
				{
					manualResetEvent.close();
					for (SmtpChannel smtpChannel : dictionary.getValues())
					{
						try
						{
							SmtpSendMessagesCommand.this.getContext().releaseConnections(new int[]{smtpChannel.getId()});
						}
						catch (RuntimeException e)
						{
						}
					}
				}
			});
		}
	}

	private void sendSequential()
	{
		MailMessage mailMessage = null;
		try
		{
			// Holds the spool directory chosen for the first spooled message and reuses it for all
			// the others.
			String str = null;
			while (this.pendingMessages.size() > 0)
			{
				try
				{
					mailMessage = this.pendingMessages.get_Item(0);
					this.pendingMessages.removeAt(0);
					if (mailMessage != null)
					{
						MailMessage mailMessage2 = mailMessage;
						// Uses the command's flag if it is set, otherwise the context default.
						boolean binary = this.useBinary == null ? getContext().getUseBinaryDefault() : this.useBinary.booleanValue();
						mailMessage2.setMetered(binary);
						switch (this.sendMode)
						{
							case 1:
								if (str == null)
								{
									str = this.spoolDirectory;
								}
								sendSpooledMessage(mailMessage2, str);
								break;
							case 2:
								if (str == null)
								{
									// Mode 2 reads its directory from
									// SystemProperties.getFallbackProperty once.
									str = SystemProperties.getFallbackProperty();
								}
								sendSpooledMessage(mailMessage2, str);
								break;
							default:
								sendMessage(mailMessage2);
								break;
						}
						// Reached only after a successful send: the draft flag is cleared, the
						// context is notified and the message is counted as sent.
						mailMessage.isDraft(false);
						getContext().onMessageSent(mailMessage);
						this.sendResult.getSentMessages().addItem(mailMessage);
					}
				}
				catch (RuntimeException ex)
				{
					// The failure is recorded and the loop goes on. Example: if the second of
					// three messages fails, the first and third are still sent, and the
					// SmtpException follows after the loop.
					if (mailMessage != null)
					{
						getContext().onMessageFailed(mailMessage, ex);
						this.sendResult.getFailed().addItem(mailMessage, ex);
					}
				}
			}
			if (this.sendResult.getFailed().size() > 0)
			{
				throw new SmtpException("Failure sending mail.", this.sendResult);
			}
		}
		finally
		{
			// Messages still queued at this point are recorded as unsent.
			this.sendResult.getUnsentMessages().addRange(this.pendingMessages);
		}
	}

	private void sendMessage(MailMessage message)
	{
		if (message == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		// The envelope recipients are To, CC and Bcc, in that order.
		MailAddressCollection mailAddressCollection = new MailAddressCollection();

		if (message.getTo() != null)
		{
			for (MailAddress mailAddress : message.getTo())
			{
				mailAddressCollection.addMailAddress(mailAddress);
			}
		}
		if (message.getCC() != null)
		{
			for (MailAddress mailAddress2 : message.getCC())
			{
				mailAddressCollection.addMailAddress(mailAddress2);
			}
		}
		if (message.getBcc() != null)
		{
			for (MailAddress mailAddress3 : message.getBcc())
			{
				mailAddressCollection.addMailAddress(mailAddress3);
			}
			// Bcc addresses stay envelope recipients but are removed from the message before it is
			// written out as DATA below.
			message.getBcc().clear();
		}

		// The envelope sender is the reverse path, else Sender, else From.
		MailAddress mailAddress4 = message.getReversePath();
		if (mailAddress4 == null)
		{
			mailAddress4 = message.getSender();
		}
		if (mailAddress4 == null)
		{
			mailAddress4 = message.getFrom();
		}

		// Both checks run before any SMTP command is issued.
		if (mailAddressCollection.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}

		if (mailAddress4 == null)
		{
			throw new AsposeInvalidOperationException("A from address must be specified.");
		}

		List<SmtpFailedRecipientException> list = new List<SmtpFailedRecipientException>();
		Dictionary<SmtpMailCommand2, IAsyncResult> dictionary = new Dictionary<SmtpMailCommand2, IAsyncResult>();
		// MAIL, each recipient command and DATA are all begun before any is ended, and then ended
		// in the same order.
		SmtpMailCommand smtpMailCommand = new SmtpMailCommand(this, mailAddress4.getEncodedAddress());
		IAsyncResult asyncResult = smtpMailCommand.beginExecute();

		String string = (message != null) ? message.getRecipientSuffix() : StringUtil.EMPTY;

		for (MailAddress mailAddress5 : mailAddressCollection)
		{
			// When the context enables it, the message's recipient suffix is appended to each
			// encoded address.
			String senderId = getContext().isRecipientSuffixEnabled() ? StringUtil.concat(new String[]{mailAddress5.getEncodedAddress(), string}) : mailAddress5.getEncodedAddress();
			SmtpMailCommand2 smtpMailCommand2 = new SmtpMailCommand2(this, senderId);
			dictionary.addItem(smtpMailCommand2, smtpMailCommand2.beginExecute());
		}

		MemoryStream memoryStream = new MemoryStream();
		MimeMessageWriter writer = new MimeMessageWriter(memoryStream);
		writer.setException((com.aspose.email.system.exceptions.Exception) null);
		message.writeTo(writer, null);
		byte[] data = memoryStream.toArray();
		SmtpDataCommand smtpDataCommand = new SmtpDataCommand(this, data);
		IAsyncResult asyncResult2 = smtpDataCommand.beginExecute();

		smtpMailCommand.endExecute(asyncResult);
		for (KeyValuePair<SmtpMailCommand2, IAsyncResult> keyValuePair : dictionary)
		{
			SmtpMailCommand2 smtpMailCommand3 = keyValuePair.getKey();
			smtpMailCommand3.endExecute(keyValuePair.getValue());
			// Reply codes 250 and 251 accept a recipient; any other code is recorded as a failed
			// recipient.
			if (smtpMailCommand3.getReplyCode() != 250 && smtpMailCommand3.getReplyCode() != 251)
			{
				list.addItem(new SmtpFailedRecipientException(smtpMailCommand3.getReplyCode(), smtpMailCommand3.getText(), smtpMailCommand3.getRecipient()));
			}
			if (list.size() > 0)
			{
				// Example: with three recipients and one rejected, an exception object is built
				// but not thrown, and DATA still completes; with all three rejected, allFailed is
				// set and an AsposeException is thrown before DATA is ended.
				SmtpFailedRecipientException ex = (list.size() == 1) ? list.get_Item(0) : (new SmtpFailedRecipientsException(list, list.size() == mailAddressCollection.size()));
				if (list.size() == mailAddressCollection.size())
				{
					ex.allFailed = true;
					throw new AsposeException(ex.getMessage(), ex);
				}
			}
		}
		smtpDataCommand.endExecute(asyncResult2);
	}

	private void sendSpooledMessage(MailMessage message, String spoolDirectory)
	{
		// Up to twenty attempts, with a wait of 100 between failures.
		int num = 20;
		while (num > 0)
		{
			try
			{
				// Each attempt writes a new file named with a fresh GUID in the spool directory.
				String string = PathUtil.combine(spoolDirectory, StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{})}));
				FileStream fileStream = new FileStream(string, 1, 2);
				MimeMessageWriter writer = new MimeMessageWriter(fileStream);
				try
				{
					// The body HTML flag is set only while writing and is reset in the finally
					// block even if writing fails.
					message.setBodyHtmlFlag(true);
					try
					{
						message.writeTo(writer, null);
						message.isDraft(false);
					}
					finally
					{
						message.setBodyHtmlFlag(false);
					}
				}
				finally
				{
					// The writer is disposed whether the write succeeds or fails.
					if (writer != null)
					{
						writer.dispose();
					}
				}
				return;
			}
			catch (RuntimeException ex)
			{
				if (num > 0)
				{
					ThreadIdProvider.waitForSignal(100);
					--num;
				}
				else
				{
					throw new SmtpException(SmtpErrorText.SEND_FAILURE, ex);
				}
			}
		}
		// After twenty failed attempts the loop ends and a plain SmtpException is thrown.
		throw new SmtpException();
	}
}
