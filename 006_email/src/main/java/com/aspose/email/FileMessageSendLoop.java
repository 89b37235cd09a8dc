/*
 * Drains a queue folder of saved mail messages in a background loop until the session is canceled
 * or asked to stop. Each pass loads up to batchSize files as MailMessage objects and sends them
 * together through one MailSendCommand. It then deletes the files according to the per-message
 * outcome. Paths whose deletion fails are remembered so they are not resent. The transport is
 * flagged as processing for the whole run, and the loop sleeps only when the folder is missing or
 * empty.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

class FileMessageSendLoop extends SmtpSessionBase
{
	/**
	 * Upper bound on files taken per pass: with 120 queued files a pass takes the first 50 the
	 * listing returns, and with 7 it takes all 7.
	 */
	private int batchSize = 50;
	
	/**
	 * Delay given to Sleeper.sleep when there is nothing to send.
	 */
	private int pollIntervalMs = 2000;
	
	public FileMessageSendLoop(ClientSession host)
	{
		super(EncodedStrings.decode(new byte[]{}), host);
	}
	
	@Override
	void run()
	{
		try
		{
			// The finally block clears this flag even when a send throws something other than an
			// AsposeException.
			this.getTransport().setQueueProcessing(true);
			// Paths whose deletion failed; they are not loaded again, so their messages are not
			// resent, and deletion is retried after every batch.
			List skippedFiles = new List();
			
			while (!(this.isCanceled()) && !this.isStopRequested())
			{
				if (DirectoryHelper.exists(this.getTransport().getQueueFolder()))
				{
					List queuedFileList = new List(Array.toGenericList(DirectoryHelper.getFiles(
							this.getTransport().getQueueFolder())));
					int numberOfItemsToSend = IntMath.min(queuedFileList.size(), this.batchSize);
					
					if (numberOfItemsToSend > 0)
					{
						String[] queuedFiles = new String[numberOfItemsToSend];
						queuedFileList.copyTo(0, queuedFiles, 0, numberOfItemsToSend);
						Dictionary messages = new Dictionary();
						
						for (String path : queuedFiles)
						{
							if (skippedFiles.containsItem(path))
							{
								continue;
							}
							
							try
							{
								FileStream fileStream = FileHelper.openRead(path);
								try
								{
									// Each message maps to its file path so that send results can
									// be traced back to files; a file that fails to open or parse
									// is left out of the batch.
									messages.addItem(MailMessage.loadFromStream(fileStream), path);
								}
								finally
								{
									if (fileStream != null)
										fileStream.dispose();
								}
							}
							catch(RuntimeException ex)
							{
							}
						}
						
						SendMessagesResult sendResult = null;
						MailSendCommand sendMessage = null;
						MessageEventForwarder eventForwarder = new MessageEventForwarder(this);
						
						try
						{
							sendMessage = new MailSendCommand(this, messages.getKeys(), null, eventForwarder);
							sendMessage.execute();
						}
						catch(AsposeException aex)
						{
							// Only an AsposeException carrying SendMessagesResult details gives
							// per-message outcomes; any other AsposeException leaves sendResult
							// null.
							sendResult = (SendMessagesResult)TypeCast.tryCast(aex.getErrorDetails(),
									SendMessagesResult.class);
						}
						
						// With no per-message result, every file in the batch is deleted,
						// including ones that failed to load.
						if (sendResult == null)
						{
							for (String path : queuedFiles)
							{
								try
								{
									if (FileHelper.exists(path))
									{
										FileHelper.delete(path);
									}
								}
								catch(RuntimeException ex)
								{
									skippedFiles.addItem(path);
								}
							}
						}
						else
						{
							for (MailMessage succeededMessage : (Iterable<MailMessage>)sendResult.succeededList())
							{
								String path = (String)messages.get_Item(succeededMessage);
								
								try
								{
									if (FileHelper.exists(path))
									{
										FileHelper.delete(path);
									}
								}
								catch(RuntimeException ex)
								{
									skippedFiles.addItem(path);
								}
							}
							
							// Failed messages lose their files too; messages in neither list keep
							// their files and are picked up again on a later pass.
							for (KeyValuePair item : (Iterable<KeyValuePair>)sendResult.getFailed())
							{
								MailMessage failedMessage = (MailMessage)item.getKey();
								String path = (String)messages.get_Item(failedMessage);
								
								try
								{
									if (FileHelper.exists(path))
									{
										FileHelper.delete(path);
									}
								}
								catch(RuntimeException ex)
								{
									skippedFiles.addItem(path);
								}
								
								this.getTransport().onMessageFailed(failedMessage);
							}
						}
						
						// Retry deleting skipped files and stop tracking those that are gone.
						List cleanupList = new List();
						for (String path : (Iterable<String>)skippedFiles)
						{
							try
							{
								if (FileHelper.exists(path))
								{
									FileHelper.delete(path);
								}
								cleanupList.addItem(path);
							}
							catch(RuntimeException ex)
							{
							}
						}
						
						// Removal waits until the loop over skippedFiles has finished.
						for (String path : (Iterable<String>)cleanupList)
						{
							if (skippedFiles.containsItem(path))
							{
								skippedFiles.removeItem(path);
							}
						}
						
						// Skips the sleep so the next batch starts at once.
						continue;
					}
				}
				
				Sleeper.sleep(this.pollIntervalMs);
			}
		}
		finally
		{
			this.getTransport().setQueueProcessing(false);
		}
	}
}
