/*
 * Keeps sending queued message files until canceled or asked to stop, holding the client busy
 * throughout. Each pass lists the queue folder, takes count paths, with count from E.b of the file
 * count and batchSize, loads each as a MailMessage and sends them together through
 * MessageSendCommand. Results merge into sendResult, and handled paths go through f.c and f.b;
 * paths where that throws enter processed and are retried on later passes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.core.compat.runtime.system.io.d;
import com.belvovio.parser.internal.core.compat.runtime.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.c;

import java.util.Iterator;

class PendingMailSender extends ImapTask {

    private int batchSize = 50;

    /**
     * Registered as the task result at the start, it accumulates every merged batch result across
     * all passes.
     */
    final private SendMessagesResult sendResult = new SendMessagesResult();

    /**
     * Passed to ThreadHelper.sleep whenever d.b is false for the queue folder or count is not
     * positive.
     */
    private int pollDelay = 2000;

    public PendingMailSender(SmtpWorker client) {
        super(StringDecoder.decode(new byte[] {}), client);
    }

    @Override
    void sendPending() {
        setResult(sendResult);
        try {
            getClient().setBusy(true);
            // Files that could not be deleted yet; retried on every pass
            i<String> processed = new i<String>();
            while (!isCanceled() && !isStopRequested()) {
                if (d.b(getClient().getQueueFolder())) {
                    i<String> files = new i<String>(b.f(d.d(getClient().getQueueFolder())));
                    int count = E.b(files.size(), batchSize);
                    if (count > 0) {
                        String[] batch = new String[count];
                        files.copyTo(0, batch, 0, count);
                        a_2<MailMessage, String> toSend = new a_2<MailMessage, String>();
                        for (String path : batch) {
                            // Paths in processed are not loaded again, so a file whose cleanup
                            // threw is not resent while its retry is pending.
                            if (!processed.containsItem(path)) {
                                try {
                                    c fs = f.lP(path);
                                    try {
                                        toSend.addItem(MailMessage.fromStream(fs), path);
                                    }
                                    finally {
                                        if (fs != null)
                                            fs.dispose();
                                    }
                                }
                                catch (RuntimeException e) {
                                    // An unreadable file is left out of toSend and is touched
                                    // again only if the batch ends with no result.
                                    continue;
                                }
                            }
                        }

                        SendMessagesResult result = null;
                        try {
                            MessageSendCommand command = new MessageSendCommand(this, toSend.getKeys(), null);
                            command.execute();
                            result = com.belvovio.parser.internal.c.a.e.i.ht.b.a(command.getResponse(), SendMessagesResult.class);
                            if (result != null) {
                                sendResult.merge(result);
                            }
                        }
                        catch (AsposeException e) {
                            // Error details are converted for the cleanup below but not merged
                            // into sendResult.
                            result = com.belvovio.parser.internal.c.a.e.i.ht.b.a(e.getErrorDetails(), SendMessagesResult.class);
                        }
                        // With no result, every path in the batch, unreadable or already processed
                        // ones included, goes through f.c and f.b.
                        if (result == null) {
                            for (String path : batch) {
                                try {
                                    if (f.c(path)) {
                                        f.b(path);
                                    }
                                }
                                catch (RuntimeException e) {
                                    processed.addItem(path);
                                }
                            }
                        }
                        else {
                            Iterator sentIterator = result.getSentMessages().iterator();
                            while (sentIterator.hasNext()) {
                                // toSend is keyed by the MailMessage objects loaded above, so the
                                // lookup needs the result to return those same objects.
                                String path = toSend.get_Item((MailMessage) sentIterator.next());
                                try {
                                    if (f.c(path)) {
                                        f.b(path);
                                    }
                                }
                                catch (RuntimeException e) {
                                    processed.addItem(path);
                                }
                            }
                            Iterator failedIterator = result.getFailed().iterator();
                            while (failedIterator.hasNext()) {
                                // Failed entries are h pairs keyed by the MailMessage; failed
                                // files get the same handling as sent ones, so a failure is not
                                // resent.
                                String path = toSend.get_Item((MailMessage) ((h) failedIterator.next()).getKey());
                                try {
                                    if (f.c(path)) {
                                        f.b(path);
                                    }
                                }
                                catch (RuntimeException e) {
                                    processed.addItem(path);
                                }
                            }
                        }

                        // Paths whose retry did not throw are collected and removed in a second
                        // loop, so processed is not changed while being iterated.
                        i<String> indexToRemove = new i<String>();
                        for (String path : processed) {
                            try {
                                if (f.c(path)) {
                                    f.b(path);
                                }
                                indexToRemove.addItem(path);
                            }
                            catch (RuntimeException e) {
                            }
                        }

                        for (String path : indexToRemove) {
                            if (processed.containsItem(path)) {
                                processed.removeItem(path);
                            }
                        }
                    }
                    else {
                        ThreadHelper.sleep(pollDelay);
                    }
                }
                else {
                    ThreadHelper.sleep(pollDelay);
                }

            }

        }
        finally {
            // Runs in finally, so an exception from the loop still releases the client.
            getClient().setBusy(false);
        }
    }

}
