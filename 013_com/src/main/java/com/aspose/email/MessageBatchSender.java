/*
 * Sends message files from the session's message directory in repeated batches until the task is
 * canceled or stopped. Each pass loads up to batchSize files as MailMessages, sends them in one
 * SendMessagesCommand, merges the outcome into the shared result and deletes the files it handled.
 * The done list carries across passes the files whose deletion failed, so they are not sent again
 * and their deletion is retried. The session is marked busy for the whole loop and released in
 * finally.
 */
package com.aspose.email;

import com.aspose.email.internal.binaryio.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

/**
 *  Class for sending the message files of a directory in batches.
 *
 */
class MessageBatchSender extends SmtpTask
{
	/**
	 * This is the largest number of files taken per pass. With 120 files waiting, the first pass
	 * takes 50.
	 */
	private int batchSize = 50;
	/**
	 * This is the pause in milliseconds when the directory is missing or empty, so idle polling
	 * does not spin.
	 */
	private int waitMillis = 2000;
	/**
	 * One result object collects every batch's outcome. It is published before the loop starts, so
	 * readers see the totals grow as batches merge in.
	 */
	private final SendMessagesResult sendResult = new SendMessagesResult();

	public MessageBatchSender(SmtpConnection connection) 
	{
		super(ByteStringHelper.decode(new byte[] {}), connection);
	}

	@Override
	void start()
	{
		setResult(sendResult); 

		try
		{
			getSmtpSession().setBusy(true);
			// The done list lives outside the loop so it survives between passes. It holds paths
			// whose delete threw.
			List<String> done = new List<String>();
			while (!isCanceled() && !this.isStopped())
			{
				int count;

				if (DirectoryHelper.exists(getSmtpSession().getMessageDirectory()))
				{
					List<String> messageFiles = new List<String>(Array.toGenericList(DirectoryHelper.getFiles(getSmtpSession().getMessageDirectory())));

					// count is the smaller of the file count and batchSize. Zero files sends the
					// loop to the wait branch.
					count = IntegerHelper.min(messageFiles.size(), batchSize);
					if (count > 0)
					{
						String[] filesToSend = new String[count];

						messageFiles.copyTo(0, filesToSend, 0, count);

						Dictionary<MailMessage, String> messages = new Dictionary<MailMessage, String>();
						for (String file : filesToSend)
						{
							// Files already in done are not loaded again, so a message whose file
							// could not be deleted is not resent. These files still take up slots
							// in the batch.
							if (!done.containsItem(file))
							{
								try
								{
									FileStream stream = FileHelper.openRead(file); try
									{
										// The map goes from each loaded message back to its file,
										// so the send result's messages can be matched to paths
										// for deletion. A file that fails to load throws and is
										// left out of the map.
										messages.addItem(MailMessage.loadFromStream(stream), file);
									} finally { if (stream != null) stream.dispose(); }
								}
								catch (RuntimeException ex)
								{
									// unreadable message files are skipped
								}
							}
						}

						SendMessagesResult sendMessagesResult = null;
						try
						{
							SendMessagesCommand addCommand = new SendMessagesCommand(this, messages.getKeys(), null);
							addCommand.execute();
							// A result of another type comes back as null, which the block below
							// treats as the null case.
							sendMessagesResult = TypeConverter.asType(addCommand.getResult(), SendMessagesResult.class);

							if (sendMessagesResult != null)
							{
								sendResult.merge(sendMessagesResult);
							}
						}
						catch (AsposeException ase)
						{
							// process exceptions on a server level.
							sendMessagesResult = TypeConverter.asType(ase.getErrorDetails(), SendMessagesResult.class);

						}

						if (sendMessagesResult == null)
						{
							// it is strange - take all for sending succeeded
							for (String file : filesToSend)
							{
								try
								{
									if (FileHelper.exists(file))
									{
										FileHelper.delete(file);
									}
								}
								catch (RuntimeException e)
								{
									done.addItem(file);
								}
							}
						}
						else
						{
							// Sent messages are looked up by the MailMessage instance to find the
							// file to delete.
							for (Object message : sendMessagesResult.getSucceededList())
							{
								String file = messages.get_Item((MailMessage)message);
								try
								{
									if (FileHelper.exists(file))
									{
										FileHelper.delete(file);
									}
								}
								catch (RuntimeException e)
								{
									done.addItem(file);
								}
							}

							// Failed messages are deleted too, so a failed send is not retried on
							// a later pass. If the delete throws, the file goes into done.
							for (Object entry : sendMessagesResult.getFailed())
							{
								String file = messages.get_Item((MailMessage)((KeyValuePair)entry).getKey());
								try
								{
									if (FileHelper.exists(file))
									{
										FileHelper.delete(file);
									}
								}
								catch (RuntimeException e)
								{
									done.addItem(file);
								}
							}
						}

						// Deletion is retried for every file in done. Paths are collected first
						// and removed afterwards so that done is not changed while it is being
						// iterated.
						List<String> toRemove = new List<String>();
						for (String file : (List<String>)done)
						{
							try
							{

								if (FileHelper.exists(file))
								{
									FileHelper.delete(file);
								}

								toRemove.addItem(file);
							}
							catch (RuntimeException e)
							{
								// deletion is retried on the next pass
							}
						}
						for (String file : (List<String>)toRemove)
						{
							if (done.containsItem(file))
							{
								done.removeItem(file);
							}
						}
					}
					else
					{
						ThreadIdProvider.waitOnHandle(waitMillis);
					}
				}
				else
				{
					ThreadIdProvider.waitOnHandle(waitMillis);
				}
			}
		}
		finally
		{
			// The finally clause clears the busy flag even when the loop ends by an exception.
			getSmtpSession().setBusy(false);
		}
	}
}
