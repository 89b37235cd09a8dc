/*
 * Runs a polling loop that sends mail messages stored as files in a directory, until it is
 * canceled or stopped. Each pass loads up to batchSize files into MailMessage objects and sends
 * them through one MailSendingTask. It merges the task's result into sendResult and deletes the
 * files of messages reported as sent or failed. Files that cannot be deleted are kept in a list:
 * they are skipped when loading and their deletion is retried each pass. The settings' running
 * flag is true for the whole loop and is cleared in finally.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.n.FileListHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;

class MessageBatchSender extends SmtpCommandBase {

    /**
     * Maximum number of files taken per pass. With 120 files that all get deleted after sending,
     * the passes take 50, 50 and then 20.
     */
    private int batchSize = 50;
    /**
     * Pause in milliseconds when the directory is missing or has no files.
     */
    private int retryDelayMs = 2000;
    private final SendMessagesResult sendResult = new SendMessagesResult();

    public MessageBatchSender(SmtpSession session) {
        super(zbpi.a(new byte[]{}), session);
    }

    @Override
    void run() {
        // sendResult is registered once and then merged into in place, so the stored result grows
        // with each batch.
        setResult(sendResult);
        try {
            getSettings().setRunning(true);
            // files that could not be deleted; deletion is retried on every pass
            List<String> failedFileList = new List<String>();
            while (!isCanceled() && !isStopRequested()) {
                if (FileListHelper.exists(getSettings().getDirectoryPath())) {
                    List<String> fileList = new List<String>(Array.toGenericList(FileListHelper.getFiles(getSettings().getDirectoryPath())));
                    // The batch is the first len files in the order the listing returns them.
                    int len = Alignment.min(fileList.size(), batchSize);
                    if (len > 0) {
                        String[] batch = new String[len];
                        fileList.copyTo(0, batch, 0, len);
                        Dictionary<MailMessage, String> msgFileMap = new Dictionary<MailMessage, String>();
                        for (String fileName : batch) {
                            // Files whose deletion failed earlier are not loaded again, so their
                            // messages are not sent a second time while the file remains.
                            if (!failedFileList.containsItem(fileName)) {
                                try {
                                    // A file that cannot be opened or parsed is left out of the
                                    // map and the send. When a result comes back, such a file is
                                    // not deleted.
                                    FileStream fs = FileOpener.openRead(fileName);
                                    try {
                                        MailMessage msg = MailMessage.loadFromStream(fs);
                                        msgFileMap.addItem(msg, fileName);
                                    }
                                    finally {
                                        if (fs != null) fs.dispose();
                                    }
                                } catch (RuntimeException ignored) { }
                            }
                        }

                        SendMessagesResult result = null;
                        try {
                            MailSendingTask task = new MailSendingTask(this, msgFileMap.getKeys(), null);
                            task.execute();
                            result = TypeHelper.castAs(task.getResult(), SendMessagesResult.class);
                            if (result != null) sendResult.merge(result);
                        } catch (AsposeException error) {
                            result = TypeHelper.castAs(error.getErrorDetails(), SendMessagesResult.class);
                        }

                        // With no result at all, every file in the batch is deleted, including
                        // files that failed to load.
                        if (result == null) {
                            for (String fileName : batch) {
                                try {
                                    if (FileOpener.exists(fileName)) FileOpener.delete(fileName);
                                } catch (RuntimeException e) { failedFileList.addItem(fileName); }
                            }
                        } else {
                            for (MailMessage msg : result.getSentMessages()) {
                                String fileName = msgFileMap.get_Item(msg);
                                try {
                                    if (FileOpener.exists(fileName)) FileOpener.delete(fileName);
                                } catch (RuntimeException e) { failedFileList.addItem(fileName); }
                            }

                            // Files of failed messages are deleted as well, so each message is
                            // attempted only once.
                            for (KeyValuePair<MailMessage, Exception> pair : result.getFailed()) {
                                String fileName = msgFileMap.get_Item(pair.getKey());
                                try {
                                    if (FileOpener.exists(fileName)) FileOpener.delete(fileName);
                                } catch (RuntimeException e) { failedFileList.addItem(fileName); }
                            }
                        }

                        // Successful retries are collected first and removed afterwards, because
                        // failedFileList is being iterated at this point.
                        List<String> filesToRemove = new List<String>();
                        for (String fileName : failedFileList) {
                            try {
                                if (FileOpener.exists(fileName)) FileOpener.delete(fileName);
                                filesToRemove.addItem(fileName);
                            } catch (RuntimeException ignored) { }
                        }

                        for (String fileName : filesToRemove) {
                            if (failedFileList.containsItem(fileName)) failedFileList.removeItem(fileName);
                        }
                    } else ThreadIdProvider.waitForTurn(retryDelayMs);
                } else ThreadIdProvider.waitForTurn(retryDelayMs);
            }
        }
        finally { getSettings().setRunning(false); }
    }

}
