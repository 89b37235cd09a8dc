/*
 * Runs the two loops of an SMTP pipeline. sendCommands takes commands from the outgoing queue,
 * writes them and hands them to the incoming queue; readLoop takes them from there, reads the
 * server's replies and completes them. Without pipelining, the send loop waits for each reply
 * before writing the next command. receiveReplies reads replies by driving the incremental parser
 * parseReply over a pooled buffer, and the parser's state fields persist between calls so that a
 * line split across reads resumes where it stopped.
 */
package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/** 
 Pipeline worker class.
*/
class SmtpPipelineWorker extends PipelineWorker {
    public SmtpPipelineWorker(ConnectionBase session) {
        super(session);
    }

    @Override
    protected void sendCommands(Object arg) {
        // Both loops exit when this token is cancelled with cancellation requested.
        CancellationTokenHolder token = (CancellationTokenHolder) arg;

        ProtocolCommand action = null;
        try {
            do {
                try {
                    do {
                        // Cancellation and stopping are checked before every poll.
                        if (token.isCancelled() && token.isCancellationRequested() || isStopped()) {
                            return;
                        }

                        action = pollOutgoing();
                        // When the queue is empty, the loop clears the signal, waits up to 500 ms
                        // and polls again, so a stop or cancel is noticed within about half a
                        // second.
                        if (action == null) {
                            sendSignal.reset();
                            sendSignal.waitOne(500);
                        }
                    } while (action == null);

                    do {
                        if (token.isCancelled() && token.isCancellationRequested()) {
                            return;
                        }
                        // The write timeout is taken from each command before it is written.
                        getConnection().getActiveStream().setWriteTimeout(action.getTimeout());

                        action.prepare();
                        action.updateState();

                        // A command already marked sent after prepare and updateState is neither
                        // written nor queued for the read loop.
                        if (!action.isSent()) {
                            action.sendRequest();
                            action.updateState();

                            addIncoming(action);
                        }
                    } while (!action.isSent());

                    // Without pipelining, this blocks until the read loop has handled the
                    // command's reply, so commands go out one at a time.
                    if (PipeliningStatus.to_Boolean(getConnection().getSettings().getPipeliningStatus()) == false) {
                        action.waitForReply();
                    }

                    // Cleared so that a later failure is not blamed on a finished command.
                    action = null;
                } catch (ThreadAbortException ex) {
                    // A thread abort disposes the connection and ends the loop quietly.
                    if (getConnection().isConnected()) {
                        getConnection().dispose();
                    }

                    return;
                } catch (IOException ex) {
                    // An I/O error fails the current command, disposes the connection and ends the
                    // loop.
                    fail(action, ex);

                    if (getConnection().isConnected()) {
                        getConnection().dispose();
                    }

                    return;
                } catch (TimeoutException ex) {
                    // A timeout does the same but is rethrown, so it leaves the loop after the
                    // finally hook runs.
                    fail(action, ex);
                    if (getConnection().isConnected()) {
                        getConnection().dispose();
                    }
                    throw ex;
                } catch (RuntimeException ex) {
                    // Any other runtime error fails only that command, and the loop goes on with
                    // the next one.
                    fail(action, ex);
                }
            } while (!isStopped());
        } finally {
            // Runs on every exit path, including returns and the rethrown timeout.
            onSendLoopExit();
        }
    }

    @Override
    protected void readLoop(Object arg) {
        CancellationTokenHolder token = (CancellationTokenHolder) arg;

        SmtpCommand action = null;
        try {
            do {
                try {
                    do {
                        if (token.isCancelled() && token.isCancellationRequested() || isStopped()) {
                            return;
                        }

                        action = (SmtpCommand) pollIncoming();
                        if (action == null) {
                            receiveSignal.reset();
                            receiveSignal.waitOne(500);
                        }
                    } while (action == null);

                    action.updateState();
                    // The read timeout comes from the command and is set before its replies are
                    // read.
                    getConnection().getActiveStream().setReadTimeout(action.getTimeout());
                    action.setReplies(receiveReplies());
                    action.updateState();
                    // expectOk runs before markCompleted, so a rejected reply goes to fail in the
                    // handler below and the command is not marked completed here.
                    action.expectOk();

                    action.markCompleted();

                    action = null;
                } catch (ThreadAbortException ex) {
                    // Read-side failures close the connection instead of disposing it.
                    getConnection().closeConnection();
                    return;
                } catch (IOException ex) {
                    fail(action, ex);
                    getConnection().closeConnection();
                    return;
                } catch (TimeoutException ex) {
                    fail(action, ex);
                    getConnection().closeConnection();
                    throw ex;
                } catch (RuntimeException ex) {
                    fail(action, ex);
                }
            } while (!isStopped());
        } finally {
            onReceiveLoopExit();
        }
    }

    /**
     * Parser state kept between parseReply calls: states 0 to 2 read the three code digits, 3 the
     * separator, 4 and 5 the text and CRLF of a continuation line, 6 and 7 those of the final
     * line, and 8 means the final line is done.
     */
    volatile int parseState = 0;
    volatile int replyCode;
    volatile char replyCodeSeparator = (char) 0;

    private int parseReply(byte[] buffer, int offset, int count, boolean returnOnCrLF) {
        // A zero count comes from a read that returned no bytes, and is treated as the connection
        // having closed.
        if (count == 0) {
            throw new IOException(
                    StringHelper.format("Unable to read data from the transport connection: {0}.",
                            new Object[]{"The connection was closed."}));
        }

        int nStart = offset;

        int i = offset;
        int end = offset + count;

        // Resumes from the saved state. Whenever input runs out, the current state is saved in
        // parseState and the number of bytes consumed is returned, so the next call continues in
        // the middle of the line.
        int e = parseState;
        while (e >= 0) {
            switch (e) {
                case 0: {
                    if (i < end) {
                        byte c = buffer[i++];
                        if ((c & 0xff) < '0' || (c & 0xff) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // The code is built digit by digit: for '2', '5', '0' it becomes 200, then
                        // 250, then stays 250.
                        replyCode = ((c & 0xff) - '0') * (int) 100;

                        e = 1;
                    } else {
                        parseState = 0;
                        e = -1;
                    }
                }
                break;
                case 1: {
                    if (i < end) {
                        byte c = buffer[i++];
                        if ((c & 0xff) < '0' || (c & 0xff) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        replyCode += ((c & 0xff) - '0') * (int) 10;

                        e = 2;
                    } else {
                        parseState = 1;
                        e = -1;
                    }
                }
                break;
                case 2: {
                    if (i < end) {
                        byte c = buffer[i++];
                        if ((c & 0xff) < '0' || (c & 0xff) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        replyCode += (c & 0xff) - '0';

                        e = 3;
                    } else {
                        parseState = 2;
                        e = -1;
                    }
                }
                break;
                case 3: {
                    if (i < end) {
                        byte c = buffer[i++];
                        replyCodeSeparator = (char) (c & 0xff);
                        // A space marks the last line of the reply and '-' a continuation line;
                        // anything else is invalid.
                        if (c == ' ') {
                            e = 6;
                        } else if (c == '-') {
                            e = 4;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 3;
                        e = -1;
                    }
                }
                break;
                case 4: {
                    boolean endOfHeader = false;
                    while (i < end) {
                        if ((buffer[i++] & 0xff) == '\r') {
                            e = 5;
                            endOfHeader = true;
                            break;
                        }
                    }

                    if (!endOfHeader) {
                        parseState = 4;
                        e = -1;
                    }
                }
                break;
                case 5: {
                    if (i < end) {
                        // After a continuation line's CRLF the state goes back to 0 for the next
                        // line; with returnOnCrLF the call returns here, so the caller can store
                        // that line as a reply of its own.
                        if ((buffer[i++] & 0xff) == '\n') {
                            e = 0;

                            if (returnOnCrLF) {
                                parseState = 0;

                                return i - nStart;
                            }
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 5;
                        e = -1;
                    }
                }
                break;
                case 6: {
                    boolean endOfHeader = false;
                    while (i < end) {
                        if ((buffer[i++] & 0xff) == '\r') {
                            e = 7;
                            endOfHeader = true;
                            break;
                        }
                    }

                    if (!endOfHeader) {
                        parseState = 6;
                        e = -1;
                    }
                }
                break;
                case 7: {
                    if (i < end) {
                        // After the final line's CRLF, state 8 returns without consuming more
                        // input, which leaves any following bytes for later.
                        if ((buffer[i++] & 0xff) == '\n') {
                            e = 8;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 7;
                        e = -1;
                    }
                }
                break;
                case 8: {
                    e = -1;
                    parseState = 8;

                    return i - nStart;
                }
                default:
                    e = -1;
                    break;
            }
        }

        return i - nStart;
    }

    public final ServerReply[] receiveReplies() {
        // Both 32768-element buffers are rented from the settings pools and are returned in
        // finally, even on error.
        byte[] buffer = getConnection().getSettings().getBytePool().rent(32768);

        char[] store = getConnection().getSettings().getCharPool().rent(32768);

        try {
            int iStart = 0;

            // Parser state is reset on every call; the replies of one response are collected until
            // its final line.
            parseState = 0;
            int processed = 0, recvd = 0, e = 0;
            com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();

            List<ServerReply> lst = new List<ServerReply>();
            do {
                // More data is read only after every received byte has been consumed, and new data
                // always starts at index 0.
                if (iStart == recvd) {
                    recvd = getConnection().read(buffer);
                    iStart = 0;
                }

                processed = parseReply(buffer, iStart, recvd - iStart, true);

                // The first four bytes (code and separator) are not part of the reply text
                if (e < 4) {
                    // The first four bytes of each line, the code and the separator, are skipped
                    // even when they arrive split across reads; e counts how many have been
                    // skipped. For 250-SIZE followed by CRLF, the parser consumes 10 bytes, 4 are
                    // skipped and 6 are appended.
                    int c = MathUtils.min(4 - e, processed);
                    e += c;
                    iStart += c;
                    processed -= c;
                    if (processed == 0) {
                        continue;
                    }
                }

                for (int i = iStart; i < iStart + processed; i++) {
                    // Each byte is widened to a char with the same value, 0 to 255, at the same
                    // index in store.
                    store[i] = (char) (buffer[i] & 0xff);
                }

                sb.append(store, iStart, processed);
                iStart += processed;

                // parseState 0 means a continuation line just ended. Its text without the trailing
                // CRLF becomes a reply with the code and separator read for that line, and e and
                // the builder are reset for the next line.
                if (parseState == 0) {
                    e = 0;
                    lst.addItem(new ServerReply(replyCode,
                            sb.toString(0, sb.length() - 2), replyCodeSeparator));
                    sb = new com.aspose.email.internal.text.MessageBuilder();
                } else if (parseState == 8) {
                    lst.addItem(new ServerReply(replyCode,
                            sb.toString(0, sb.length() - 2), replyCodeSeparator));
                    break;
                }
            } while (true);

            int i = 0;
            // Bytes received after the final line are pushed back to the connection so that the
            // next read sees them.
            getConnection().unread(buffer, iStart, recvd - iStart);

            while (i < buffer.length && (buffer[i] & 0xff) != 0) {
                i++;
            }

            return lst.toArray(new ServerReply[0]);
        } finally {
            getConnection().getSettings().getBytePool().return_(buffer);
            getConnection().getSettings().getCharPool().return_(store);
        }
    }
}
