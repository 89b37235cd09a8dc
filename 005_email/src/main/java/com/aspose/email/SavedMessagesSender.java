/*
 * Runs a background loop that picks up saved message files from the connection's save folder,
 * loads them, sends them with one SendMessagesTask per batch and then deletes the files. Each pass
 * takes at most batchSize files, and when the folder is missing or holds no files the loop sleeps
 * retryDelay milliseconds and checks again. Files whose deletion throws are kept in a list that
 * survives across passes, are skipped when loading and are retried for deletion at the end of each
 * pass. The connection's sending flag is set for the whole loop and cleared in a finally block,
 * and the loop ends once the command is canceled or a stop is requested.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.typing.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

class SavedMessagesSender extends SmtpCommandBase
{
    /**
     * Upper bound on files per pass: with 120 files waiting, the first pass takes 50 and the
     * remaining 70 are picked up by later passes.
     */
    private int batchSize = 50;
    /**
     * Pause in milliseconds before the folder is checked again when it is missing or empty.
     */
    private int retryDelay = 2000;

    /**
     Initializes a new instance of the {@link SavedMessagesSender} class.
    
     @param session The session.
     */
    public SavedMessagesSender(ClientSession session)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
    }

    /**
     Sends the messages saved in the MessagesSavePath folder.
    
     */
    @Override
    void run()
    {
        try
        {
            this.getSmtpConnection().setSending(true);
            // Files whose deletion failed; keeping them across passes stops a message that was
            // already sent from being loaded and sent again.
            List<String> failedFiles = new List<String>();

            while (!isCanceled() && !this.isStopRequested())
            {
                // The save path is read again on every pass, so a changed path takes effect on the
                // next iteration.
                String folder = this.getSmtpConnection().getMessagesSavePath();
                if (!DirectoryHelper.exists(folder))
                {
                    ThreadUtil.sleep(retryDelay);
                    continue;
                }

                List<String> allFiles = new List<String>(Array.toGenericList(
                    DirectoryHelper.getFiles(this.getSmtpConnection().getMessagesSavePath())));
                int filesCount = ArrayOps.min(allFiles.size(), this.batchSize);

                if (filesCount <= 0)
                {
                    ThreadUtil.sleep(retryDelay);
                    continue;
                }

                String[] filenames = new String[filesCount];

                // Only the first filesCount names, in the order getFiles returned them, form this
                // batch.
                allFiles.copyTo(0, filenames, 0, filesCount);
                // Maps each loaded message back to the file it came from, so entries of the send
                // result can be traced to files to delete.
                Dictionary<MailMessage, String> items = new Dictionary<MailMessage, String>();
                for (String filename : filenames)
                {
                    // A file still waiting for deletion is not loaded, so it is not sent a second
                    // time.
                    if (!failedFiles.containsItem(filename))
                    {
                        try
                        {
                            // A file that fails to open or parse is left out of items without any
                            // report; if the send then completes without an error it is still
                            // deleted with the rest of the batch.
                            FileStream fs = FileHelper.openRead(filename);
                            try
                            {
                                MailMessage msg = MailMessage.loadFromStream(fs);                                

                                items.addItem(msg, filename);
                            }
                            finally
                            {
                                // Disposing in finally closes the file even when parsing throws,
                                // so the same file can be deleted later.
                                if (fs != null)
                                    fs.dispose();
                            }
                        }
                        catch (RuntimeException e)
                        {
                        }

                    }
                }

                SendMessagesResult result = null;                

                // Forwards each per-message sent notification to the connection; invoke casts the
                // generic event arguments to MailMessageEventArgs to reach the message.
                EventHandler messageSentHandler = new EventHandler() {
                    public void handleSent(Object sender, MailMessageEventArgs e) {
                        SavedMessagesSender.this.getSmtpConnection().notifySent(e.getMessage());
                    }

                    @Override
                    public void invoke(Object sender, EventArgs args) {
                        handleSent(sender, (MailMessageEventArgs) args);
                    }
                };

                try
                {
                    // The loaded messages go out as one task with no extensions override; result
                    // stays null when the task finishes without throwing.
                    SendMessagesTask sendTask = new SendMessagesTask(this,
                        items.getKeys(), null, messageSentHandler);
                    sendTask.execute();
                }
                catch (AsposeException ex)
                {
                    // A failed send hands back its partial result through the exception's error
                    // details, which lists the sent and the failed messages.
                    result = TypeCast.asType(ex.getErrorDetails(), SendMessagesResult.class);
                }

                
                // Without a captured result the whole batch counts as delivered, so every file of
                // the batch is deleted, and any file whose deletion throws joins failedFiles.
                if (result == null)
                {
                    for (String filename : filenames)
                    {
                        try
                        {
                            if (FileHelper.exists(filename))
                                FileHelper.delete(filename);                            
                        }
                        catch (RuntimeException e)
                        {
                            failedFiles.addItem(filename);
                        }

                    }
                }
                else
                {
                    // Files of messages reported as sent are deleted.
                    for (MailMessage msg : (Iterable<MailMessage>)result.getSent())
                    {
                        String filename = items.get_Item(msg);
                        try
                        {
                            if (FileHelper.exists(filename))
                                FileHelper.delete(filename);                            
                        }
                        catch (RuntimeException e)
                        {
                            failedFiles.addItem(filename);
                        }

                    }

                    // Files of failed messages are deleted as well, and the connection is notified
                    // of each failure; messages reported only as unsent keep their files and are
                    // loaded again on a later pass.
                    for (KeyValuePair<MailMessage, AsposeException> pair :
                        (Iterable<KeyValuePair<MailMessage, AsposeException>>)result.getFailed())
                    {
                        MailMessage msg = pair.getKey();
                        String filename = items.get_Item(msg);
                        try
                        {
                            if (FileHelper.exists(filename))
                                FileHelper.delete(filename);                            
                        }
                        catch (RuntimeException e)
                        {
                            failedFiles.addItem(filename);
                        }

                        this.getSmtpConnection().notifyFailed(msg);                
                    }
                }

                // retry deleting the files that could not be deleted before.
                List<String> listToRemove = new List<String>();                
                // Removal is deferred to a second list because failedFiles is being iterated here.
                for (String filename : failedFiles)
                {
                    try
                    {
                        if (FileHelper.exists(filename))
                            FileHelper.delete(filename);                        

                        // Reached when the file is already gone or the delete succeeded; either
                        // way the entry can be dropped.
                        listToRemove.addItem(filename);
                    }
                    catch (RuntimeException e)
                    {
                    }
                }

                for (String filename2 : listToRemove)
                {
                    if (failedFiles.containsItem(filename2))
                        failedFiles.removeItem(filename2);
                }
            }
        }
        finally
        {
            // Runs even when the loop throws, so the connection is not left marked as sending.
            this.getSmtpConnection().setSending(false);
        }
    }
}
