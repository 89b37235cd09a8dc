/*
 * Sends mail through an SMTP context, either as one envelope or as a batch of messages; which one
 * depends on the constructor used. For a batch, each message is re-encoded and deep-cloned. The
 * clone is then written to a pickup directory or sent as an envelope whose recipients are the To,
 * Bcc and Cc addresses. After each message, the original is marked as not a draft, and a
 * completion notifier is queued if a handler was given. sendEnvelope pipelines the MAIL, RCPT and
 * DATA commands asynchronously, then ends them and turns RCPT rejections into failed-recipient
 * exceptions.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.WorkQueue;

import java.util.Iterator;

class SmtpSendOperation extends CancelableCommand
{
	private EventHandler completionHandler;
	private MailAddress sender;
	private MailAddressCollection recipients;
	private MailMessage message;
	private Stream stream;
	private Iterable messages;
	private boolean forceReencode;
	/**
	 * Mode 1 writes to the given directory and mode 2 to a directory from system properties. Mode
	 * 0, like any other value, sends over SMTP.
	 */
	private int mode = 0;
	private String directory;

	public SmtpSendOperation(BaseConnection context, MailAddress sender, MailAddressCollection recipients, Stream stream)
	{
		super(ByteStrings.decode(new byte[]{}), context);
		this.sender = sender;
		this.recipients = recipients;
		this.stream = stream;
	}

	public SmtpSendOperation(BaseConnection context, MailAddress sender, MailAddressCollection recipients, MailMessage message)
	{
		super(ByteStrings.decode(new byte[]{}), context);
		this.sender = sender;
		this.recipients = recipients;
		this.message = message;
	}

	public SmtpSendOperation(BaseConnection context, Iterable messages, boolean forceReencode, EventHandler completionHandler, int mode, String directory)
	{
		super(ByteStrings.decode(new byte[]{}), context);
		this.messages = messages;
		this.forceReencode = forceReencode;
		this.completionHandler = completionHandler;
		this.mode = mode;
		this.directory = directory;
	}

	@Override
	void doExecute()
	{
		// Get context from connection
		SmtpClientContext context = (SmtpClientContext)getContext();

		// Only the batch constructor sets messages, so objects built with the sender/recipients
		// constructors always take the single-envelope path.
		if (messages != null)
		{
			sendMessages(context, messages, completionHandler);
		}
		else
		{
			sendEnvelope(context, sender, recipients, message, stream);
		}
	}

	private void sendMessages(SmtpClientContext context, Iterable messages, EventHandler completionHandler)
	{
		if (messages == null)
		{
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
		}
		try
		{
			// The pickup directory is resolved on the first message and reused for the rest of the
			// batch.
			String pickupDirectory = null;
			for (Object item : messages)
			{
				MailMessage message;
				// Null items are skipped, and the original message is the one flagged and reported
				// later. An item that is not a MailMessage fails the cast, and the catch below
				// handles that exception.
				if ((message = (MailMessage)item) != null)
				{
					MailMessage messageClone = null;
					// The encoded bytes in this stream are discarded. The stream is disposed in
					// finally, even if writing or cloning throws.
					MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
					try
					{
						EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();

						if (message.isSigned())
						{
							// Tweak to keep the signed message contents unchanged
							saveOptions.setPreserveOriginalBoundaries(true);
							saveOptions.setPreserveSignedContent(true);
						}

						saveOptions.setFileCompatibilityMode(2);

						// Reencode the message
						message.writeMessage(stream, saveOptions);

						// Create a clone
						messageClone = message.deepClone();

						// Pass on the re-encode option
						messageClone.setLocalOnly(forceReencode);

						// Set the flag to not reencode again.
						if (messageClone.isSigned())
						{
							messageClone.isEncrypted = true;
						}
					}
					finally
					{
						stream.dispose();
					}

					switch (mode)
					{
						case 1:
							if (pickupDirectory == null)
							{
								pickupDirectory = directory;
							}

							saveToDirectory(messageClone, pickupDirectory);
							break;

						case 2:
							if (pickupDirectory == null)
							{
								pickupDirectory = SystemProperties.getSystemPropertyOrDefault();
							}

							saveToDirectory(messageClone, pickupDirectory);
							break;

						default:
							// From is required even when Sender or ReversePath is set, because it
							// is the last fallback for the envelope sender.
							if (messageClone.getFrom() == null)
							{
								throw new InvalidOperationException("A from address must be specified.");
							}

							MailAddressCollection mailAddresses = new MailAddressCollection();
							if (messageClone.getTo() != null)
							{
								for (Object o : messageClone.getTo())
								{
									mailAddresses.addMailAddress((MailAddress)o);
								}
							}

							// Bcc addresses become envelope recipients but are cleared from the
							// clone before it is written, so the clone's written headers carry
							// none.
							if (messageClone.getBcc() != null)
							{
								for (Object bccAddress : messageClone.getBcc())
								{
									mailAddresses.addMailAddress((MailAddress)bccAddress);
								}

								// Clear the BCC addresses
								messageClone.getBcc().clear();
							}

							if (messageClone.getCC() != null)
							{
								for (Object ccAddress : messageClone.getCC())
								{
									mailAddresses.addMailAddress((MailAddress)ccAddress);
								}
							}

							MailAddress sender;
							if ((sender = messageClone.getSender()) == null)
							{
								sender = messageClone.getFrom();
							}

							// The envelope sender is chosen in this order: ReversePath, then
							// Sender, then From. For example, a message with only From set uses
							// From.
							MailAddress from;
							if ((from = messageClone.getReversePath()) == null)
							{
								from = sender;
							}

							sendEnvelope(context, from, mailAddresses, messageClone, null);
							break;
					}

					// The original message, not the clone, is marked as not a draft and handed to
					// the notifier.
					message.isDraft(false);

					if (completionHandler != null)
					{
						// The notifier goes through WorkQueue, so the handler can run after this
						// method has returned.
						WorkQueue.enqueue(new SendCompletionNotifier(this, completionHandler, message));
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			// AsposeException instances are rethrown unchanged; any other runtime exception is
			// wrapped in SmtpException, with the original as its cause.
			if (ResponseCodeFormatter.isInstanceOf(e, AsposeException.class) == true)
			{
				throw e;
			}

			throw new SmtpException("Failure sending mail.", e);
		}
	}

	private void sendEnvelope(SmtpClientContext context, MailAddress sender, MailAddressCollection recipients, MailMessage message, Stream stream)
	{
		// first do a bunch of parameter validation...
		if (recipients == null || recipients.size() == 0)
		{
			// The checks run in this order: recipients first, then sender, then the presence of a
			// message or stream.
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}

		if (sender == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		if (message == null && stream == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}

		// Holds one exception for each recipient whose RCPT reply is neither 250 nor 251.
		List failedRecipientExceptions = new List();
		Dictionary recvCommands = new Dictionary();

		// Send mail, sender and receivers then wait for success or failure responses.
		SmtpMailCommand smtpMail = new SmtpMailCommand(this, sender.getAngleBracketAddress());
		// MAIL is only begun here and is ended after DATA has begun, so MAIL, every RCPT and DATA
		// are all in flight before any reply is read.
		IAsyncResult resultMail = smtpMail.beginExecute();

		String messageflags = message != null ? message.getFlagNames() : StringHelper.EMPTY;
		for (MailAddress address : (Iterable<MailAddress>)recipients)
		{
			// When the context uses recipient parameters, the message's flag names are appended
			// directly after the bracketed address. For a stream send the flags are empty.
			String addressStr = context.useRecipientParameters() ? StringHelper.concat(new String[]{address.getAngleBracketAddress(), messageflags}) : address.getAngleBracketAddress();
			SmtpSendCommand smtpSend = new SmtpSendCommand(this, addressStr);
			IAsyncResult resultSend = smtpSend.beginExecute();
			recvCommands.addItem(smtpSend, resultSend);
		}

		// Send the data, either from the message or from the stream
		SmtpDataCommand smtpData;
		if (message != null)
		{
			MemoryStream stream2 = new com.aspose.email.system.io.MemoryStream();

			HeaderWriter writer = new HeaderWriter(stream2);
			writer.setException((com.aspose.email.system.exceptions.Exception)null);

			// The message is serialized into memory so that DATA receives a complete byte array
			// rather than a live stream.
			message.writeTo(writer);

			byte[] bytes = stream2.toArray();
			smtpData = new SmtpDataCommand(this, bytes);
		}
		else
		{
			smtpData = new SmtpDataCommand(this, stream);
		}

		IAsyncResult resultData = smtpData.beginExecute();

		// back to the beginning now that we've sent DATA.
		smtpMail.endExecute(resultMail);

		SmtpSendCommand smtpSend2;
		IAsyncResult resultSend2;
		Iterator iterator = recvCommands.iterator();
		while (iterator.hasNext())
		{
			KeyValuePair pair;
			smtpSend2 = (SmtpSendCommand)(pair = (KeyValuePair)iterator.next()).getKey();
			resultSend2 = (IAsyncResult)pair.getValue();

			smtpSend2.endExecute(resultSend2);
			// Replies 250 and 251 count as accepted; for example, a 550 reply adds a
			// failed-recipient exception.
			if (smtpSend2.getStatusCode() != 250 && smtpSend2.getStatusCode() != 251)
			{
				failedRecipientExceptions.addItem(new SmtpFailedRecipientException(smtpSend2.getStatusCode(), smtpSend2.getCommand(), smtpSend2.getResponse()));
			}

			// The check runs after each reply and throws only when the failures equal the
			// recipient count. With 3 recipients and 2 failures, nothing is thrown and DATA is
			// ended; with 3 failures, an AsposeException is thrown.
			if (failedRecipientExceptions.size() > 0)
			{
				SmtpFailedRecipientException exception;
				if (failedRecipientExceptions.size() == 1)
				{
					// we only got one failure, send rcpt failed.
					exception = (SmtpFailedRecipientException)failedRecipientExceptions.get_Item(0);
				}
				else
				{
					// we got more than one failure, send rcpt failed.
					exception = new SmtpFailedRecipientsException(failedRecipientExceptions, failedRecipientExceptions.size() == recipients.size());
				}

				if (failedRecipientExceptions.size() == recipients.size())
				{
					// if we had failures for ALL recipients, fail.
					exception.allRecipientsFailed = true;
					throw new AsposeException(exception.getMessage(), exception);
				}
			}
		}

		// Check data command result.
		smtpData.endExecute(resultData);
	}

	/**
	 * Writes the message to a new file in the pickup directory. The file name is built from
	 * PropertyGroup.create() plus a fixed suffix. A runtime failure is followed by a 100 ms sleep
	 * and another try, for up to 20 tries.
	 */
	private void saveToDirectory(MailMessage message, String pickupDirectory)
	{
		// Retry a number of times in case the file cannot be created right away.
		for (int i = 20; i > 0; i--)
		{
			try
			{
				// The file name is rebuilt on every try, not computed once before the loop.
				String microsoftMailFormatExtension = StringHelper.concat(new String[]{PropertyGroup.create().toString(), ByteStrings.decode(new byte[]{})});
				String fileName = PathUtil.combine(pickupDirectory, microsoftMailFormatExtension);
				FileStream stream = new FileStream(fileName, 1);
				HeaderWriter writer = new HeaderWriter(stream);
				try
				{
					// Suppress header changes while the message is written.
					message.setSuppressFlag(true);
					// The suppress flag is cleared in finally, so a failed write does not leave
					// header changes suppressed on the message.
					try
					{
						message.writeTo(writer);
						message.isDraft(false);
					}
					finally
					{
						message.setSuppressFlag(false);
					}
				}
				finally
				{
					// The writer, which wraps the file stream, is disposed even when the write
					// fails.
					writer.dispose();
				}

				return;
			}
			catch (RuntimeException e)
			{
				if (i > 0)
				{
					ThreadUtil.sleep(100);
					continue;
				}

				throw new SmtpException(PickupErrorMessages.pickupErrorMessage, e);
			}
		}

		throw new SmtpException();
	}
}
