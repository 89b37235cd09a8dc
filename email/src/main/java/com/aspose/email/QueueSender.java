/*
 * Sends mail that is stored as files in the context's SMTP queue directory. Each pass loads up to
 * batchSize files as MailMessage objects and hands them to an SmtpBatchSendTask. It then merges
 * the task's result into the running total and deletes the files of messages that were sent or
 * rejected. The worker's running flag is raised for the whole loop and cleared in a finally block.
 * The loop repeats until the task is canceled or finished, and waits retryDelay milliseconds
 * whenever the directory is missing or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

class QueueSender extends SmtpTaskBase
{
    /**
     * Maximum number of files taken per pass; with 120 queued files, the first pass handles 50 and
     * leaves 70.
     */
    private int batchSize = 50;
    /**
     * Pause in milliseconds passed to ThreadIdAllocator.waitOnEvent when there is nothing to send.
     */
    private int retryDelay = 2000;

    /**
     * Collects the results of every batch. It is set as this task's result before the loop, so
     * callers see it grow as batches complete.
     */
    private final SendMessagesResult totalResult = new SendMessagesResult();
    public QueueSender(SmtpWorker worker)
    {
        super(StringDecoder.decode(new byte[] {}), worker);
    }

    @Override
    void startCore()
    {
        setResult(totalResult);

        try
        {
            getWorker().setRunning(true);
            // files that could not be deleted are retried on later passes
            List<String> failedFiles = new List<String>();
            while (!isCanceled() && !isFinished())
            {
                if (DirectoryHelper.exists(getContext().getSmtpQueueLocation()))
                {
                    List<String> files = new List<String>(Array
                            .toGenericList(DirectoryHelper.getFiles(getContext().getSmtpQueueLocation())));
                    // Only the first batchSize entries in listing order are taken; for example, 30
                    // files give a count of 30.
                    int count = IntRange.min(files.size(), batchSize);
                    if (count > 0)
                    {
                        String[] messagesToSend = new String[count];
                        files.copyTo(0, messagesToSend, 0, count);

                        Dictionary<MailMessage, String> messages = new Dictionary<MailMessage, String>();
                        for (String fileName : messagesToSend)
                        {
                            // Files whose deletion failed are not loaded again, so a message
                            // already handled is not sent a second time while its file lingers.
                            if (!failedFiles.containsItem(fileName))
                            {
                                // A file that cannot be opened or parsed is skipped without error
                                // and left out of this batch.
                                try
                                {
                                    FileStream fs = FileHelper.openRead(fileName);
                                    try
                                    {
                                        MailMessage message = MailMessage.loadFromStream(fs);
                                        messages.addItem(message, fileName);
                                    }
                                    finally
                                    {
                                        if (fs != null)
                                        {
                                            fs.dispose();
                                        }
                                    }
                                }
                                catch (RuntimeException x)
                                {
                                }
                            }
                        }

                        SendMessagesResult result = null;
                        try
                        {
                            // Each message is mapped to its file name so that send results can be
                            // traced back to the files to delete.
                            SmtpBatchSendTask task = new SmtpBatchSendTask(this, messages.getKeys(), null);
                            task.start();
                            result = TypeHelper.castAs(task.getResult(), SendMessagesResult.class);
                            if (result != null)
                            {
                                totalResult.merge(result);
                            }
                        }
                        catch (AsposeException x)
                        {
                            // On an AsposeException, the result is taken from the error details.
                            // It is not merged into totalResult, but it still decides which files
                            // are deleted below.
                            result = TypeHelper.castAs(x.getErrorDetails(), SendMessagesResult.class);
                        }

                        // With no result at all, every file in the batch is deleted, including
                        // files that failed to load.
                        if (result == null)
                        {
                            for (String it : messagesToSend)
                            {
                                try
                                {
                                    if (FileHelper.exists(it))
                                    {
                                        FileHelper.delete(it);
                                    }
                                }
                                catch (RuntimeException x)
                                {
                                    failedFiles.addItem(it);
                                }
                            }

                        }
                        else
                        {
                            // When a result exists, only files of messages listed as succeeded or
                            // failed are removed. Files that failed to load stay in the queue and
                            // are read again on the next pass.
                            for (MailMessage it : result.getSucceeded())
                            {
                                String fileName = messages.get_Item(it);
                                try
                                {
                                    if (FileHelper.exists(fileName))
                                    {
                                        FileHelper.delete(fileName);
                                    }
                                }
                                catch (RuntimeException x)
                                {
                                    failedFiles.addItem(fileName);
                                }
                            }

                            // Files of messages the send rejected are deleted too, so a failed
                            // message is not retried from the queue.
                            for (KeyValuePair<MailMessage, ?> pair : result.getFailed())
                            {
                                String fileName = messages.get_Item(pair.getKey());
                                try
                                {
                                    if (FileHelper.exists(fileName))
                                    {
                                        FileHelper.delete(fileName);
                                    }
                                }
                                catch (RuntimeException x)
                                {
                                    failedFiles.addItem(fileName);
                                }
                            }
                        }

                        // Each file in failedFiles, including ones added during this pass, is
                        // deleted again. A file that is deleted, or already gone, is collected and
                        // then removed from failedFiles in a second loop, so the list is not
                        // changed while it is being iterated.
                        List<String> recoveredFiles = new List<String>();
                        for (String f : failedFiles)
                        {
                            try
                            {
                                if (FileHelper.exists(f))
                                {
                                    FileHelper.delete(f);
                                }
                                recoveredFiles.addItem(f);
                            }
                            catch (RuntimeException x)
                            {
                            }
                        }

                        for (String f : recoveredFiles)
                        {
                            if (failedFiles.containsItem(f))
                            {
                                failedFiles.removeItem(f);
                            }
                        }
                    }
                    else
                    {
                        // The directory exists but holds no files.
                        ThreadIdAllocator.waitOnEvent(retryDelay);
                    }
                }
                else
                {
                    // The queue directory does not exist.
                    ThreadIdAllocator.waitOnEvent(retryDelay);
                }
            }

        }
        finally
        {
            // Cleared in the finally block so the worker is not left marked as running after an
            // exception.
            getWorker().setRunning(false);
        }
    }
}
