package com.aspose.email;

import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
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

class SendMessagesTask extends SmtpTask
{
	private final List<MailMessage> messages = new List<MailMessage>();
	private Boolean utf8Enabled;
	private int saveMode = 0;
	private String savePath;
	private final SendMessagesResult result = new SendMessagesResult();
	
	public SendMessagesTask(IConnection connection, MailAddress fromAddress, MailAddressCollection toAddresses, Stream inputStream)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		MailMessage message = MailMessage.loadFromStream(inputStream);
		message.setFrom(fromAddress);
		message.setTo(toAddresses);
		this.messages.addItem(message);
	}

	public SendMessagesTask(EmailClient client, MailAddress fromAddress, MailAddressCollection toAddresses, Stream inputStream)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		MailMessage message = MailMessage.loadFromStream(inputStream);
		message.setFrom(fromAddress);
		message.setTo(toAddresses);
		this.messages.addItem(message);
	}

	public SendMessagesTask(EmailClient client, MailAddress from, MailAddressCollection toAddresses, MailMessage message)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		message.setFrom(from);
		message.setTo(toAddresses);
		this.messages.addItem(message);
	}

	public SendMessagesTask(IConnection connection, MailAddress from, MailAddressCollection toAddresses, MailMessage message)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		message.setFrom(from);
		message.setTo(toAddresses);
		this.messages.addItem(message);
	}

	public SendMessagesTask(SmtpConnection connection, Iterable<MailMessage> messages, Boolean utf8Enabled, int saveMode, String savePath)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		if (messages == null) throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		//Fill the list with messages to send
		for (MailMessage message : messages)
			this.messages.add(message);
		this.utf8Enabled = utf8Enabled;
		this.saveMode = saveMode;
		this.savePath = savePath;
	}

	public SendMessagesTask(IConnection connection, Iterable<MailMessage> messages, Boolean utf8Enabled, int saveMode, String savePath)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		if (messages == null) throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		//Fill the list with messages to send
		for (MailMessage message : messages)
			this.messages.add(message);
		this.utf8Enabled = utf8Enabled;
		this.saveMode = saveMode;
		this.savePath = savePath;
	}

	public SendMessagesTask(EmailClient client, Iterable<MailMessage> messages, Boolean utf8Enabled, int saveMode, String savePath)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		if (messages == null) throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		//Fill the list with messages to send
		for (MailMessage message : messages)
			this.messages.add(message);
		this.utf8Enabled = utf8Enabled;
		this.saveMode = saveMode;
		this.savePath = savePath;
	}
	
	public SendMessagesTask(CompletableRequest request, Iterable<MailMessage> messages, Boolean utf8Enabled, int saveMode, String savePath)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), request);
		if (messages == null) throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		//Fill the list with messages to send
		for (MailMessage message : messages)
			this.messages.add(message);
		this.utf8Enabled = utf8Enabled;
		this.saveMode = saveMode;
		this.savePath = savePath;
	}


	public SendMessagesTask(SmtpConnection connection, Iterable<MailMessage> messages, Boolean utf8Enabled)
	{
		this(connection, messages, utf8Enabled, 0, null);
	}
	
	public SendMessagesTask(CompletableRequest request, Iterable<MailMessage> messages, Boolean utf8Enabled)
	{
		this(request, messages, utf8Enabled, 0, null);
	}
	
	@Override
	void start()
	{
		setResult(result);
		//Sending zero messages is no-op
		if (messages.size() == 0) return;

		// can use parallel sending?
		if (messages.size() > 1 && getPipeliningMode() == 0)
		{
			// can use parallel sending in the batch sending
			sendInParallel();
		}
		else
		{
			// send one-by-one
			sendSequentially();
		}
	}

	private void sendInParallel()
	{
		//Calculate the number of the connections to use
		final int connectionCount = (messages.size() < getSmtpSession().getMaxConnections()) ? messages.size() : getSmtpSession().getMaxConnections();
		final Dictionary<Integer, SmtpConnection> connections = new Dictionary<Integer, SmtpConnection>();
		final List<Integer> availableConnections = new List<Integer>();
		final List<RuntimeException> errors = new List<RuntimeException>();
		
		final com.aspose.email.internal.threading.ManualResetEvent resetEvent = new com.aspose.email.internal.threading.ManualResetEvent(false);
		try
		{
			// create the pipelines connections in the pool
			for (int i = 0; i < connectionCount; ++i)
			{
				// get the "pipelined" connection
				SmtpConnection pipeline = com.aspose.email.internal.propertyaccess.TypeCast.tryCast(getSmtpSession().openConnection(false, null), SmtpConnection.class);
				connections.addItem(pipeline.getId(), pipeline);
				availableConnections.addItem(pipeline.getId());
			}

			while (!isCanceled() && !isCompleted())
			{
				// for each message
				MailMessage message = null;
				// try to get the next message for sending
				synchronized (messages)
				{
					if (messages.size() > 0)
					{
						message = messages.get_Item(0);
						messages.removeAt(0);
					}
					else
					{
						break;
					}
				}

				// try to get the connection for sending next message
				final AtomicInteger connectionID = new AtomicInteger(0);
				while (connectionID.get() == 0)
				{
					synchronized (availableConnections)
					{
						if (availableConnections.size() > 0)
						{
							connectionID.set(availableConnections.get_Item(0));
							availableConnections.removeAt(0);
						}
					}
					// no available connections
					if (connectionID.get() == 0)
					{
						// wait for been release
						resetEvent.reset();
						if (!resetEvent.waitOne(getTimeout()))
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(), getTimeoutText());
					}
				}
				// send the message with specified connection
				final SmtpConnection connection = connections.get_Item(connectionID.get());
				// cerate the task for async sending the current message
				final SendMessagesTask task = new SendMessagesTask(
					connection,
					Array.toGenericList(new MailMessage[]{message}),
					utf8Enabled);
				// in each thread send only single message
				task.setPipeliningMode(1);
				task.setTimeout(getTimeout());
				// on send complete
				task.executeAsync(new AsyncCallback()
							   {
								   @Override
								   public void invoke(IAsyncResult result)
								   {
									   final SendMessagesTask task = (SendMessagesTask)result;
									   final SendMessagesResult taskResult = (SendMessagesResult)task.getResult();
									   synchronized (SendMessagesTask.this.result)
									   {
										   SendMessagesTask.this.result.merge(taskResult);
									   }
										// propagate errors
									   final RuntimeException error = task.getErrorInfo();
										if (error != null)
										{
											synchronized (errors)
											{
												errors.addItem(error);
											}
											// errors are not tolerated, store messages to output collection
											if (!SendMessagesTask.this.continuesOnError())
											{
												synchronized (messages)
												{
													// copy messages to result for processing
													synchronized (SendMessagesTask.this.result)
													{
														SendMessagesTask.this.result.getNotHandledList().addRange(messages);
													}
													// clear collection for stop to spread this error to future tasks
													messages.clear();
												}
											}
										}
										// allow the connection to be used again
										synchronized (availableConnections)
										{
											availableConnections.addItem(connectionID.get());
											// release the wait handle
											resetEvent.set();
										}
								   }
							   }, getAsyncState());
			}
			// wait for current pool of messages been sent
			while (true)
			{
				// stop waiting for the operation complete?
				if (isCanceled() || isCompleted() )
					break;
				// wait for the all connections returned to pool
				synchronized (availableConnections)
				{
					resetEvent.reset();
					// all connections exists in available pool - task complete
					if (availableConnections.size() == connections.size())
					{
						// check for errors
						synchronized (errors)
						{
							if (errors.size() > 0)
							{
								// throw unless errors are tolerated
								if (!continuesOnError())
								{
									final SmtpException error = new SmtpException("Operation failed.");
									error.getOperationDetails().setResult(result);
									error.setErrorDetails(result);
									throw error;
								}
							}
						}
						break;
					}
				}
				// wait for the next connection been available
				if (!resetEvent.waitOne(getTimeout()))
				{
					if (!continuesOnError())
					{
						final TimeoutException error = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(), getTimeoutText());
						error.setErrorDetails(result);
						throw error;
					}
					else
					{
						break;
					}
				}
			}
		}
		finally
		{
			// message still exists
			synchronized (messages)
			{
				// copy messages to result for processing it in application code
				synchronized (result)
				{
					result.getNotHandledList().addRange(messages);
				}
				// clear local collection messages
				messages.clear();
			}
			// drop the not returned connections
			com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WorkItem()
				{
					@Override
					public void invoke(Object state)
					{
						// release the event
						resetEvent.close();
						// close connections
						for (SmtpConnection connection : connections.getValues())
						{
							try
							{
								// close and free all free connections in the pipeline pool
								SendMessagesTask.this.getSmtpSession().closeConnections(new int[]{connection.getId()});
							}
							catch (RuntimeException exep)
							{
								// ignore the error
							}
						}
					}
				});
		}
	}


	private void sendSequentially()
	{
		MailMessage message = null;
		try
		{
			//Message id and the destination folder
			String destFolder = null;
			while (messages.size() > 0)
			{
				try
				{
					//Take first message in the queue, remember it and remove - if a sending exception occurs, this message
					// not in the queue anymore
					message = messages.get_Item(0);
					messages.removeAt(0);
					if (message != null)
					{
						MailMessage realMessage = message;
						realMessage.setTnefPreserved(utf8Enabled == null ? getSmtpSession().isUtf8Enabled() : (boolean)utf8Enabled);
						switch (saveMode)
						{
							case 1:   //Save to the given directory
								if (destFolder == null)
									destFolder = savePath;
								saveMessageToFile(realMessage, destFolder);
								break;
							case 2: //Save to the system-provided directory
								if (destFolder == null)
									destFolder = SystemInfo.getSystemProperty();
								saveMessageToFile(realMessage, destFolder);
								break;
							default: //Send via SMTP (normal mode)
								sendMessage(realMessage);
								break;
						}
						//Mark the current message as not draft
						message.isDraft(false);
						getSmtpSession().addSentMessage(message);
						//Add the succeeded message
						result.getSucceededList().addItem(message);
					}
				}
				catch (RuntimeException rsex)
				{
					//Remember the current message
					if (message != null)
					{
						getSmtpSession().addFailedMessage(message, rsex);
						result.getFailed().addItem(message, rsex);
					}
				}
			}
			//throw collected sending errors
			if (result.getFailed().size() > 0)
				throw new SmtpException("Failure sending mail.", result);
		}
		finally
		{
			// copy messages to the unhandled message list for processing in application code
			result.getNotHandledList().addRange(messages);
		}
	}

	private void sendMessage(MailMessage message)
	{
		if (message == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}
		MailAddressCollection recipients = new MailAddressCollection();
		if (message.getTo() != null)
		{
			for (MailAddress address : message.getTo())
			{
				recipients.addMailAddress(address);
			}
		}
		if (message.getCC() != null)
		{
			for (MailAddress address : message.getCC())
			{
				recipients.addMailAddress(address);
			}
		}
		if (message.getBcc() != null)
		{
			for (MailAddress address : message.getBcc())
			{
				recipients.addMailAddress(address);
			}
			message.getBcc().clear();
		}

		MailAddress fromAddress = message.getReversePath();
		if (fromAddress == null)
		{
			fromAddress = message.getSender();
		}
		if (fromAddress == null)
		{
			fromAddress = message.getFrom();
		}
		if (recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}
		if (fromAddress == null)
		{
			throw new AsposeInvalidOperationException("A from address must be specified.");
		}
		//Prepare commands
		List<SmtpFailedRecipientException> errors = new List<SmtpFailedRecipientException>();
		Dictionary<SmtpCommand, IAsyncResult> handles = new Dictionary<SmtpCommand, IAsyncResult>();
		SmtpSendCommand sendCommand = new SmtpSendCommand(this, fromAddress.formatAddress());
		IAsyncResult sendHandle = sendCommand.beginExecute();
		String dsnNotify = (message != null) ? message.flagsToString() : StringHelper.EMPTY;
		for (MailAddress recipient : recipients)
		{
			String recipientCommand = getSmtpSession().isDsnEnabled() ? StringHelper.concat(new String[]{recipient.formatAddress(), dsnNotify}) : recipient.formatAddress();
			SmtpCommand rcptCommand = new SmtpCommand(this, recipientCommand);
			handles.addItem(rcptCommand, rcptCommand.beginExecute());
		}
		//Prepare DATA command
		MemoryStream ms = new MemoryStream();
		HeaderWriter writer = new HeaderWriter(ms);
		writer.setError((com.aspose.email.system.exceptions.Exception) null);
		message.writeTo(writer, null);
		byte[] messageBytes = ms.toArray();
		SmtpDataCommand dataCommand = new SmtpDataCommand(this, messageBytes);
		//Start sending in pipelining mode
		IAsyncResult dataHandle = dataCommand.beginExecute();
		sendCommand.endExecute(sendHandle);
		for (KeyValuePair<SmtpCommand, IAsyncResult> pair : handles)
		{
			SmtpCommand rcptCommand = pair.getKey();
			rcptCommand.endExecute(pair.getValue());
			if (rcptCommand.getReplyCode() != 250 && rcptCommand.getReplyCode() != 251)
			{
				errors.addItem(new SmtpFailedRecipientException(rcptCommand.getReplyCode(), rcptCommand
					.getCommandText(), rcptCommand.getReplyText()));
			}
			if (errors.size() > 0)
			{
				SmtpFailedRecipientException exception = (errors.size() == 1)
					? errors.get_Item(0)
					: new SmtpFailedRecipientsException(errors, (errors
						.size() == recipients.size()));

				//See if all reciepients failed to recieve the message as this is the case when the whole message fails
				if (errors.size() == recipients.size()) //the message itself fails to be sent
				{
					exception.allRecipientsFailed = true;
					throw new AsposeException(exception.getMessage(),
						exception);
				}
			}
		}
		dataCommand.endExecute(dataHandle);
	}

	//
	// Writes the message to a new file in the destination folder, retrying on failure.
	//
	// <param name="message"></param>
	// <param name="destinationFolder"></param>
	private void saveMessageToFile(MailMessage message, String destinationFolder)
	{
		int count = 20;
		while (count > 0)
		{
			try
			{
				String filename = FileSystemPaths.combine(destinationFolder,
					StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(),
						ResourceStringDecoder.decode(new byte[]{})}));
				FileStream fs = new FileStream(filename, 1, 2);
				HeaderWriter writer = new HeaderWriter(fs);

				try
				{
					message.setNeedsHeaderSync(true);
					try
					{
						message.writeTo(writer, null);
						message.isDraft(false);
					}
					finally
					{
						message.setNeedsHeaderSync(false);
					}
				}
				finally
				{
					if (writer != null)
					{
						writer.dispose();
					}
				}
				//Saved...
				break;
			}
			catch (RuntimeException ioex)
			{
				if (count > 0)
				{
					ThreadIdProvider.waitOnHandle(100);
					--count;
				}
				else
				{
					throw new SmtpException(SmtpErrors.saveFailedMessage, ioex);
				}
			}
		}
		if (count == 0)
		{
			throw new SmtpException();
		}
	}
}
