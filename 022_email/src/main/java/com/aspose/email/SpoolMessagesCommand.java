/*
 * Drains a spool directory in batches, loading each saved file as a message, sending the batch
 * over the SMTP channel and deleting files once they are handled. Each send result is merged into
 * one SendMessagesResult, which is set as the command's result before the loop starts. The channel
 * is flagged as spooling for the whole run, and finally clears the flag even when an exception
 * escapes. Paths whose deletion throws are remembered, skipped on later batches and retried for
 * deletion on every pass until it succeeds.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

import java.util.Iterator;

class SpoolMessagesCommand extends ProtocolCommand
{
	private int batchSize = 50;
	/**
	 * Milliseconds to wait when the spool directory is missing or empty; 2 * 1000 is two seconds.
	 */
	private int retryDelay = 2 * 1000;
	private final SendMessagesResult aggregateResult;
	
	public SpoolMessagesCommand(SmtpChannel channel)
	{
		super(zbny.a(new byte[]{}), channel);
		aggregateResult = new SendMessagesResult();
	}
	
	@Override
	void execute()
	{
		setResult(aggregateResult);
		try
		{
			getChannel().setSpooling(true);
			List<String> failedPaths = new List<String>();
			while (!isCanceled() && !isStopRequested())
			{
				if (!DirectoryHelper.exists(getChannel().getSpoolDirectory()))
				{
					ThreadIdProvider.waitForSignal(retryDelay);
					continue;
				}
				List<String> allPaths = new List<String>(Array.toGenericList(DirectoryHelper.getFiles(getChannel().getSpoolDirectory())));
				// At most batchSize files are handled per pass: with 120 files and a batch size of
				// 50, the first 50 returned by getFiles are taken.
				int readCount = MathHelper.min(allPaths.size(), batchSize);
				if (readCount <= 0)
				{
					ThreadIdProvider.waitForSignal(retryDelay);
					continue;
				}
				String[] paths = new String[readCount];
				allPaths.copyTo(0, paths, 0, readCount);
				Dictionary<MailMessage, String> messages = new Dictionary<MailMessage, String>();
				for (String curPath : paths)
				{
					try
					{
						// A file whose earlier deletion failed is not loaded or sent again.
						if (failedPaths.containsItem(curPath))
							continue;
						FileStream fileStream = FileStreamFactory.openRead(curPath);
						try
						{
							// Each message maps to its source path, so send results can be traced
							// back to the file to delete. A file that fails to load is skipped by
							// the empty catch and stays in the directory.
							messages.addItem(MailMessage.loadFromStream(fileStream), curPath);
						}
						finally
						{
							if (fileStream != null)
								fileStream.dispose();
						}
					}
					catch (RuntimeException knownEx)
					{
					}
				}
				SendMessagesResult result = null;
				try
				{
					SmtpSendMessagesCommand smtpSendMessageCommand = new SmtpSendMessagesCommand(this, messages.getKeys(), null);
					smtpSendMessageCommand.invoke();
					result = TypeCaster.castAs(smtpSendMessageCommand.getResult(), SendMessagesResult.class);
					if (result != null)
					{
						aggregateResult.merge(result);
					}
				}
				catch (AsposeException expr)
				{
					// On a send failure the error details may carry a partial result; it drives
					// deletion below but is not merged into the aggregate.
					result = TypeCaster.castAs(expr.getErrorDetails(), SendMessagesResult.class);
				}
				// With no result at all, every file in the batch is deleted.
				if (result == null)
				{
					for (String curPath : paths)
					{
						try
						{
							if (FileStreamFactory.exists(curPath))
							{
								FileStreamFactory.delete(curPath);
							}
						}
						catch (RuntimeException knownEx)
						{
							failedPaths.addItem(curPath);
						}
					}
				}
				else
				{
					Iterator sentIterator = result.getSucceeded().iterator();
					while (sentIterator.hasNext())
					{
						String curPath = messages.get_Item((MailMessage) sentIterator.next());
						try
						{
							if (FileStreamFactory.exists(curPath))
							{
								FileStreamFactory.delete(curPath);
							}
						}
						catch (RuntimeException knownEx)
						{
							failedPaths.addItem(curPath);
						}
					}
					Iterator failedIterator = result.getFailed().iterator();
					while (failedIterator.hasNext())
					{
						String curPath = messages.get_Item((MailMessage) ((KeyValuePair) failedIterator.next()).getKey());
						try
						{
							if (FileStreamFactory.exists(curPath))
							{
								FileStreamFactory.delete(curPath);
							}
						}
						catch (RuntimeException knownEx)
						{
							failedPaths.addItem(curPath);
						}
					}
				}
				List<String> pathsToRemove = new List<String>();
				// Deletion of remembered paths is retried; a path leaves the list once it is
				// deleted or found missing, and stays if deletion throws again.
				for (String failedPath : failedPaths)
				{
					try
					{
						if (FileStreamFactory.exists(failedPath))
						{
							FileStreamFactory.delete(failedPath);
						}
						pathsToRemove.addItem(failedPath);
					}
					catch (RuntimeException knownEx)
					{
					}
				}
				// Removal runs in a second loop so failedPaths is not changed while it is being
				// iterated.
				for (String pathToRemove : pathsToRemove)
				{
					if (failedPaths.containsItem(pathToRemove))
					{
						failedPaths.removeItem(pathToRemove);
					}
				}
			}
		}
		finally
		{
			getChannel().setSpooling(false);
		}
	}
}
