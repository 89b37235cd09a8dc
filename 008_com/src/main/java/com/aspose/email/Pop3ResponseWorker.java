/*
 * Runs the two background loops of a POP3 connection. The send loop takes queued commands, writes
 * them and moves each one to the receive queue. The receive loop takes commands from that queue,
 * reads their reply lines with readResponses, parses them and completes the command. With
 * pipelining off, the send loop waits for each command to complete before sending the next one.
 * Both loops poll their queue every 500 ms and stop on cancellation or disposal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3ResponseWorker extends ConnectionWorker {

    public Pop3ResponseWorker(ConnectionBase connection) {
        super(connection);
    }

    @Override
    protected void onSendTick(Object obj) {
        // The token copy is checked before each dequeue and each send attempt, so a cancel stops
        // the loop between steps, not in the middle of a write.
        final CancellationToken token = ((CancellationToken) obj).copy();
        ImapCommand2 command = null;
        try {
            while (!this.isDisposed()) {
                try {
                    do {
                        if (((token.canBeCanceled() && token.isCancellationRequested())) || this
                                .isDisposed()) {
                            return;
                        }

                        command = this.dequeueSend();
                        // When the queue is empty, the event is reset and the loop waits up to 500
                        // ms, so a new command is picked up at once when sendEvent is signalled
                        // and within half a second otherwise.
                        if (command == null) {
                            this.sendEvent.reset();
                            this.sendEvent.waitOne(500);
                        }
                    } while (command == null);

                    do {
                        if (token.canBeCanceled() && token.isCancellationRequested()) {
                            return;
                        }

                        this.getConnection().getTransport().setWriteTimeout(command.getTimeout());
                        command.prepare();

                        // A command already marked as sent is neither written nor queued for
                        // receiving again.
                        if (!command.isSent()) {
                            command.notifyStateChanged();
                            try {
                                command.beginProcessing();
                                command.run();
                                command.notifyStateChanged();
                            } finally {
                                // Runs even when run throws, so processing is closed before the
                                // error is handled below.
                                command.endProcessing();
                            }

                            command.notifyStateChanged();

                            this.enqueueReceive(command);
                        }

                    } while (!command.isSent());

                    // Waiting here keeps the next command from being written before the reply to
                    // this one has been read.
                    if (!PipeliningStatus.to_Boolean(this.getConnection().getSettings().getPipelining())) {
                        command.waitForCompletion();
                    }
                    command = null;
                } catch (final ThreadAbortException exp) {
                    // the threading thread is aborted - terminate the current transport connection
                    this.getConnection().dispose();
                    return;
                } catch (final IOException exp) {
                    this.completeRequest(command, exp);
                    this.abort(exp);
                    return;
                } catch (final TimeoutException exp) {
                    this.completeRequest(command, exp);
                    this.abort(exp);
                    return;
                } catch (final RuntimeException exp) {
                    this.completeRequest(command, exp);
                }
            }
        } finally {
            this.resetSendTimer();
        }
    }

    @Override
    protected void onReceiveTick(Object obj) {
        final CancellationToken token = ((CancellationToken) obj).copy();
        ImapFlagCommand command = null;
        try {
            while (!this.isDisposed()) {
                try {
                    do {
                        if (((token.canBeCanceled() && token.isCancellationRequested())) || this
                                .isDisposed()) {
                            return;
                        }

                        command = (ImapFlagCommand) this.dequeueReceive();
                        if (command == null) {
                            this.receiveEvent.reset();
                            this.receiveEvent.waitOne(500);
                        }
                    } while (command == null);

                    this.getConnection().getTransport().setReadTimeout(command.getTimeout());
                    command.beginReceiving();
                    // isEnabled() decides whether reading stops at the first line or gathers a
                    // multi-line reply up to the terminating dot.
                    command.setItems(this.readResponses(command.isEnabled()));
                    command.parseResponse();
                    command.beginProcessing();
                    command.complete();
                    command.notifyStateChanged();
                    command = null;
                } catch (final ThreadAbortException exp) {
                    // the threading thread is aborted - terminate the current transport connection
                    this.getConnection().dispose();
                    return;
                } catch (final IOException exp) {
                    this.completeRequest(command, exp);
                    // Unlike the send loop, a read failure disposes the whole connection; a
                    // timeout is also rethrown to the caller of the tick.
                    this.getConnection().dispose();
                    return;
                } catch (final TimeoutException exp) {
                    this.completeRequest(command, exp);
                    this.getConnection().dispose();
                    throw exp;
                } catch (final RuntimeException exp) {
                    this.completeRequest(command, exp);
                }
            }
        } finally {
            this.resetReceiveTimer();
        }
    }

    /**
     * Index 0 of this table gives type 1 and index 1 gives type 2 in readResponses; any other
     * first word gives type 0.
     */
    private static final CategoryMapping responseCodes = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private final EncodingProvider pool = EncodingProvider.getDefault();

    /**
     * Gathers bytes until a CR LF pair, strips the CR LF and any dot-stuffing, then classes the
     * line through responseCodes by its first word, which is at most four characters and cut at
     * whitespace.
     */
    private Pop3Response[] readResponses(boolean stopAtStatusResponse) {
        List<Pop3Response> responses = new List<Pop3Response>();
        List<Byte> buffer = new List<Byte>();
        boolean sawCarriageReturn = false;
        int number = 0;
        int count = 0;
        byte[] readBuffer = new byte[32 * 1024];

        // The loop ends only by returning a reply or by a read failure; a read of zero bytes
        // simply reads again.
        while (true) {
            try {
                number = this.getConnection().read(readBuffer);
            } // end try
            catch (RuntimeException e) {
                throw new Pop3Exception("Unable to read data from the transport connection.", e);
            }

            // See if we have any data.
            if (number == 0) {
                continue;
            }

            // Parse the line-break
            boolean lineComplete = false;
            int p = 0;
            // Scanning stops right after the LF, so p counts the bytes consumed. sawCarriageReturn
            // carries across reads, so a CR at the end of one chunk and an LF at the start of the
            // next still end a line.
            for (p = 0; ((p < number) && (lineComplete == false)); p++) {
                byte b = readBuffer[p];
                buffer.addItem(b);

                if (sawCarriageReturn && (b & 0xff) == '\n') {
                    lineComplete = true;
                }

                sawCarriageReturn = ((b & 0xff) == '\r');
            }

            // Without a complete line, every byte stays in buffer and the next read continues the
            // same line.
            if (lineComplete) {
                // Give the bytes read past the end of the line back to the connection.
                count = (number - p);
                if (count > 0) {
                    this.getConnection().unread(readBuffer, p, count);
                }

                if (buffer.size() > 0 && (buffer.get_Item(buffer.size() - 1) & 0xff) == '\n') {
                    buffer.removeAt(buffer.size() - 1);
                }

                if (buffer.size() > 0 && (buffer.get_Item(buffer.size() - 1) & 0xff) == '\r') {
                    buffer.removeAt(buffer.size() - 1);
                }

                // Remove the dot-stuffing.
                if (buffer.size() > 1 && (((int)buffer.get_Item(0)) & 0xff) == '.' && (buffer.get_Item(1) & 0xff) != '\r') {
                    buffer.removeAt(0);
                }

                byte[] bufS = new byte[buffer.size()];
                for (int i = 0; i < bufS.length; i++) {
                    bufS[i] = buffer.get(i);
                }
                buffer.clear();

                StringBuilder word = new StringBuilder();
                int max = 4;
                for (int i = 0; ((i < max) && (i < bufS.length)); i++) {
                    char c = (char) (bufS[i] & 0xff);

                    // If we hit whitespace - we're done
                    if (com.aspose.email.internal.lang.CharHelper.isWhiteSpace(c) == true) {
                        break;
                    } // end if-whitespace-break

                    // Append and move on.
                    word.append(c);
                } // end for-words

                int responseType = 0;
                switch (responseCodes.indexOf(StringHelper.toUpper(word.toString()))) {
                    case 0:
                        responseType = 1;
                        break;
                    case 1:
                        responseType = 2;
                        break;
                }

                // A type 2 line, or any line when the caller asked to stop at the first one, is
                // returned alone. Otherwise lines gather until the lone dot, which is left out. A
                // multi-line reply therefore starts with its status line, as CapaCommand expects.
                if ((responseType == 2) || (stopAtStatusResponse == true)) {
                    return new Pop3Response[]{new Pop3Response(responseType, this.pool, bufS)};
                } // end if

                if ((bufS.length == 1) && (bufS[0] == '.')) {
                    return responses.toArray(new Pop3Response[0]);
                }
                responses.addItem(new Pop3Response(responseType, this.pool, bufS));

            } // end if-line-complete
        } // end While.
    } // end readResponses
}
