/*
 * Runs a background loop that sends messages stored as files in the session's pending list until
 * the task is cancelled or a stop is requested. Each pass takes up to 50 pending paths, loads each
 * file into a MailMessage and sends the batch through a MailSendTask running on this task. A
 * handler reports each sent message to the session. Files are then deleted according to the send
 * result, and paths that could not be deleted are kept in a list; they are skipped when loading
 * and retried for deletion on later passes. The session's sending flag is set for the whole run
 * and cleared on exit.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.n.CollectionHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.Array;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

/** 
 Represents the pending message sender synchronously executing SMTP session task.
*/
class PendingMessageSender extends SmtpSessionBase
{
    /**
     * Upper bound on files loaded per pass. For example, 120 pending paths give a batch of the
     * first 50 in the list.
     */
    private int maxBatchSize = 50;
    /**
     * Pause in milliseconds before checking again when nothing is pending.
     */
    private int retryDelay = 2000;

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
    */
    public PendingMessageSender(MailSession session)
    {
        super(zbfb.a(new byte[]{}), session);
    }

    /** 
     Runs this SMTP session task.
    */
    @Override
    void run()
    {
        try
        {
            // Cleared in the finally block, so the session's sending flag is reset on every exit
            // from the loop, including exceptions.
            getSmtpSession().setSending(true);

            // Paths whose deletion failed. They are not loaded again, so a message already handled
            // is not resent, and each pass retries deleting them.
            List<String> cantDelete = new List<String>();
            while (!isCanceled() && !isStopRequested())
            {
                //get files to send
                if (CollectionHelper.hasItems(getSmtpSession().getPendingFiles()))
                {
                    // The pending collection is copied into an array first, so the batch is taken
                    // from a snapshot rather than the live collection.
                    List<String> pendingFiles = new List<String>(Array.toGenericList(CollectionHelper.toArray(getSmtpSession().getPendingFiles())));
                    int nlen = pendingFiles.size();
                    int nCount = MathHelper.min(nlen, this.maxBatchSize);
                    if (nCount > 0)
                    {
                        String[] files = new String[nCount];
                        pendingFiles.copyTo(0, files, 0, nCount);

                        //transform the file to messages
                        Dictionary<MailMessage, String> files2Send = new Dictionary<MailMessage, String>();
                        for (String fileToSend: files)
                        {
                            if (!cantDelete.containsItem(fileToSend))
                            {
                                // A file that cannot be opened or parsed is skipped silently and
                                // stays out of this batch's messages; its path is not added to
                                // cantDelete.
                                try
                                {
                                    FileStream stream = FileOpener.open(fileToSend);
                                    try
                                    {
                                        files2Send.addItem(MailMessage.loadFromStream(stream), fileToSend);

                                    }
                                    finally
                                    {
                                        if (stream != null)
                                            stream.dispose();
                                    }
                                }
                                catch (RuntimeException ex)
                                {
                                    //just skip it
                                }
                            }
                        }

                        SendMessagesResult result = null;
                        // The raw EventHandler forwards each sent-message event to the session's
                        // notifySent, casting the arguments to MailMessageEventArgs.
                        EventHandler messageSentHandler = new EventHandler() {
                            public void onMessageSent(Object source, MailMessageEventArgs e)
                            {
                                getSmtpSession().notifySent(e.getMessage());
                            }

                            @Override
                            public void invoke(Object sender, EventArgs eventArgs) {
                                onMessageSent(sender, (MailMessageEventArgs)eventArgs);
                            }
                        };

                        try
                        {
                            // Passing this task as the AsyncCommand runs the child on this task's
                            // session. The null licensing flag makes the child use the session's
                            // licensed state.
                            MailSendTask sendTask = new MailSendTask(this, files2Send.getKeys(), null, messageSentHandler);
                            sendTask.execute();
                        }
                        catch (AsposeException ex)
                        {
                            // Only an AsposeException yields a result, taken from its error
                            // details. Any other exception leaves run() through the finally block.
                            result = ResponseCodeFormatter.cast(ex.getErrorDetails(), SendMessagesResult.class);
                        }

                        // A null result means the send raised no AsposeException, so every file in
                        // the batch is deleted, including any that failed to load.
                        if (result == null)
                        {
                            //all sent, delete the files
                            for (String path: files)
                            {
                                try
                                {
                                    if (FileOpener.exists(path))
                                        FileOpener.delete(path);
                                }
                                catch (RuntimeException ex)
                                {
                                    //could not delete it, try again in the next run
                                    cantDelete.addItem(path);
                                }
                            }
                        }
                        else
                        {
                            //delete the file for each sent message
                            for (MailMessage messageSent: result.getSent())
                            {
                                // Each sent message is used as a key back to its source path. This
                                // works because MailSendTask records the same instances it was
                                // given.
                                String pathSent = files2Send.get_Item(messageSent);
                                try
                                {
                                    if (FileOpener.exists(pathSent))
                                        FileOpener.delete(pathSent);
                                }
                                catch (RuntimeException ex)
                                {
                                    //could not delete it, try again in the next run
                                    cantDelete.addItem(pathSent);
                                }
                            }

                            //handle failed messages
                            for (KeyValuePair<MailMessage, ?> failedKVP: result.getFailed())
                            {
                                MailMessage messageFailed = failedKVP.getKey();
                                String failedFile = files2Send.get_Item(messageFailed);

                                //try delete the file
                                try
                                {
                                    if (FileOpener.exists(failedFile))
                                        FileOpener.delete(failedFile);
                                }
                                catch (RuntimeException ex)
                                {
                                    //could not delete it, try again in the next run
                                    cantDelete.addItem(failedFile);
                                }

                                // A failed message's file is deleted too, so it is not retried,
                                // and the message is removed from the session.
                                getSmtpSession().removeMessage(messageFailed);
                            }
                        }

                        //try deleting the files that can't be deleted before
                        List<String> toBeDeleted = new List<String>();
                        for (String pathDeleteMe: cantDelete)
                        {
                            try
                            {
                                if (FileOpener.exists(pathDeleteMe))
                                    FileOpener.delete(pathDeleteMe);
                                // A path counts as handled once it no longer exists or was deleted
                                // without error.
                                toBeDeleted.addItem(pathDeleteMe);
                            }
                            catch (RuntimeException ex)
                            {
                                //still can't delete it, skip it
                            }
                        }

                        //forget the files deleted now
                        for (String successfullyDeleted: toBeDeleted)
                        {
                            // Removal happens in this second loop so that cantDelete is not
                            // changed while it is being iterated.
                            if (cantDelete.containsItem(successfullyDeleted))
                                cantDelete.removeItem(successfullyDeleted);
                        }
                    }
                    else
                    {
                        //wait before checking again
                        ThreadSleeper.sleep(retryDelay);
                    }
                }
                else
                {
                    //wait before checking again
                    ThreadSleeper.sleep(retryDelay);
                }
            }
        }
        finally
        {
            getSmtpSession().setSending(false);
        }
    }

}
