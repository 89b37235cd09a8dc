/*
 * Drives one SMTP connection with two loops. onReceive takes queued commands, writes them to the
 * socket and hands each on with addResponse. onSend takes those commands, reads the reply through
 * readTokens and lets the command process and finish it. In both loops, thread aborts and I/O
 * errors end the loop and dispose an owned connection, timeouts do the same and rethrow, and other
 * runtime errors fail only the current command. readTokens cuts replies into lines with the
 * parseBytes state machine; parser state, the last code and the separator are kept in fields
 * between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpResponseReader extends AsyncDispatcher {
    /**
     * Last status code and separator character parsed; readTokens copies them into each token once
     * its line ends.
     */
    volatile int code;
    volatile char symbol = '\0';

    public SmtpResponseReader(ConnectionBase connection) {
        super(connection);
    }

    @Override
    protected void onReceive(Object state) {
        CancellationToken token = (CancellationToken) state;
        SmtpCommand current = null;
        try {
            // Ordinary runtime errors keep the loop going. It ends only on disposal, cancellation,
            // thread abort, I/O error or timeout.
            while (!isDisposed()) {
                try {
                    do {
                        // Check cancel flag.
                        if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed()) {
                            return;
                        }
                        // With no queued command, the signal is reset and the loop waits for the
                        // next signal or at most 500 ms, then polls the queue again.
                        current = (SmtpCommand) takeRequest();
                        if (current == null) {
                            // Just wait next command for 500ms.
                            receiveSignal.reset();
                            receiveSignal.waitOne(500);
                        }
                    }
                    // Wait request in a loop until operation will be canceled.
                    while (current == null);

                    do {
                        // Check cancel flag.
                        if (token.canBeCanceled() && token.isCancellationRequested()) {
                            // Stop dispatcher.
                            return;
                        }

                        // Send request data.
                        ((SocketConnection) getConnection().getSession()).setTimeout(current.getTimeout());
                        // The socket timeout is set per command. Each pass sends, checks the
                        // timeout and, while the command is incomplete, sends its content and
                        // queues it for the reply reader; this repeats until the command reports
                        // it is sent.
                        current.send();
                        current.checkTimeout();
                        if (!current.isComplete()) {
                            current.sendContent();
                            current.checkTimeout();
                            this.addResponse(current);
                        }
                    }
                    // Repeat until the command is complete.
                    while (!current.isSent());

                    // Refresh command.
                    if (!PipeliningStatus.to_Boolean(getConnection().getOwner().getPipeliningStatus()))
                        current.refresh();

                    // Cleared so that an exception raised while waiting for the next command
                    // passes null to completeRequest, not the command already handed on.
                    current = null;
                }
                // Stop dispatcher immediately in case of aborting.
                catch (ThreadAbortException x) {
                    // An abort logs the message, disposes the connection only if it is owned, and
                    // returns without completing the current command.
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    // Remove broken connection.
                    if (getConnection().isOwned()) {
                        getConnection().dispose();
                    }
                    return;
                } catch (IOException x) // Stop dispatcher if persistent connection has been broken.
                {
                    // A broken connection fails the current command, then ends this loop.
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    // Notify caller.
                    completeRequest(current, x);

                    // Softly remove broken connection from pool.
                    if (getConnection().isOwned()) {
                        getConnection().dispose();
                    }
                    return;
                } catch (TimeoutException x) // Stop dispatcher if request processed too long.
                {
                    // A timeout fails the command and disposes the connection, and the rethrow
                    // still runs clearReceive in the finally block.
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    // Notify caller.
                    completeRequest(current, x);

                    // Remove failed connection from the pool.
                    if (getConnection().isOwned()) {
                        getConnection().dispose();
                    }
                    throw x;
                } catch (RuntimeException x) {
                    // Any other error fails only this command, and the loop goes on to the next
                    // request.
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    // Notify current caller.
                    completeRequest(current, x);
                }

            }
        } finally {
            // Runs on every exit, including the returns and the rethrown timeout.
            clearReceive();
        }
    }

    @Override
    protected void onSend(Object state) {
        CancellationToken token = (CancellationToken) state;
        SmtpCommand current = null;
        try {
            while (!isDisposed()) {
                try {
                    do {
                        // Check cancel flag.
                        if (token.canBeCanceled() && token.isCancellationRequested() || isDisposed()) {
                            return;
                        }

                        // Handle request.
                        if ((current = (SmtpCommand) takeResponse()) == null) {
                            // Just wait next command for 500ms.
                            sendSignal.reset();
                            sendSignal.waitOne(500);
                        }
                    }
                    // Wait request in a loop until operation will be canceled.
                    while (current == null);

                    // Checking the timeout before reading lets an expired command fail without
                    // blocking on the socket.
                    current.checkTimeout();
                    ((SocketConnection) getConnection().getSession()).setTimeout(current.getTimeout());
                    // The reply is read, the timeout checked again, and only then is the reply
                    // processed and the command finished.
                    current.setResponse(this.readTokens());
                    current.checkTimeout();
                    current.processResponse();
                    current.finish();
                    current = null;
                } catch (ThreadAbortException x) {
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    // Remove broken connection.
                    getConnection().disposeIfOwned();
                    return;
                } catch (IOException x) {
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    completeRequest(current, x);

                    // Remove broken connection.
                    getConnection().disposeIfOwned();
                    return;
                } catch (TimeoutException x) {
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    completeRequest(current, x);

                    // Remove broken connection.
                    getConnection().disposeIfOwned();
                    throw x;
                } catch (RuntimeException x) {
                    getConnection().writeLog(StringDecoder.decode(new byte[]{}) + x.getMessage());

                    completeRequest(current, x);
                }
            }
        } finally {
            // Runs on every exit from the reply loop.
            clearSend();
        }
    }

    // Parser state, kept between calls so that a response may span several reads.
    volatile int parseState = 0;

    /**
     * Returns how many bytes were consumed. States: 0–2 digits, 3 separator, 4–5 rest of a '-'
     * line up to CRLF, 6–7 rest of a ' ' line, 8 reply done. It resumes from parseState and saves
     * the state when input runs out. Example with stopAtLineEnd on "250-SIZE\r\n250 OK\r\n": the
     * first call returns 10 with parseState 0; the second, on the last 8 bytes, returns 8 with
     * parseState 8 and code 250.
     */
    private int parseBytes(byte[] buffer, int offset, int length, boolean stopAtLineEnd) {
        // An empty slice, as after a read that returned no bytes, is reported as a closed
        // connection.
        if (length == 0) {
            throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.",
                    new Object[]{"The connection was closed."}));
        }
        int start = offset;
        int ptr = offset;
        int end = offset + length;

        // Read status code, separator and line ends.
        int state = this.parseState;
        while (state >= 0) {
            switch (state) {
                case 0:
                    if (ptr < end) {
                        // Check the next char.
                        byte c = buffer[ptr];
                        ptr++;
                        if ((c & 0xFF) < '0' || (c & 0xFF) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // Calculate new code.
                        code = 100 * ((c & 0xFF) - '0');
                        state = 1;
                        continue;
                    }
                    parseState = 0;
                    break;
                case 1:
                    if (ptr < end) {
                        // Check the next char.
                        byte c = buffer[ptr];
                        ptr++;
                        if ((c & 0xFF) < '0' || (c & 0xFF) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // Calculate new code.
                        code += 10 * ((c & 0xFF) - '0');
                        state = 2;
                        continue;
                    }
                    parseState = 1;
                    break;
                case 2:
                    if (ptr < end) {
                        // Check the next char.
                        byte c = buffer[ptr];
                        ptr++;
                        if ((c & 0xFF) < '0' || (c & 0xFF) > '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // Calculate new code.
                        code += (c & 0xFF) - '0';
                        state = 3;
                        continue;
                    }
                    parseState = 2;
                    break;
                case 3:
                    if (ptr < end) {
                        byte c = buffer[ptr];
                        ptr++;
                        // The separator is stored before it is checked, so on a bad separator
                        // symbol holds that byte when the exception is thrown.
                        symbol = (char) (c & 0xFF);
                        if ((c & 0xFF) == ' ') {
                            state = 6;
                            continue;
                        }
                        if ((c & 0xFF) == '-') {
                            state = 4;
                            continue;
                        }
                        throw new FormatException("Smtp server returned an invalid response.");
                    }
                    parseState = 3;
                    break;
                case 4: {
                    boolean cr = false;
                    while (ptr < end) {
                        // Only CR is looked for; the line text itself is not validated, and a CR
                        // must be followed by LF.
                        if ((buffer[ptr++] & 0xFF) == '\r') {
                            state = 5;
                            cr = true;
                            break;
                        }
                    }
                    if (cr) {
                        continue;
                    }
                    parseState = 4;
                    break;
                }
                case 5:
                    if (ptr < end) {
                        if ((buffer[ptr++] & 0xFF) != '\n') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }

                        // Multi-string response.
                        if (stopAtLineEnd) {
                            parseState = 0;
                            return ptr - start;
                        }
                        state = 0;
                        continue;
                    }
                    parseState = 5;
                    break;
                case 6: {
                    boolean cr = false;
                    while (ptr < end) {
                        if ((buffer[ptr++] & 0xFF) == '\r') {
                            state = 7;
                            cr = true;
                            break;
                        }
                    }
                    if (cr) {
                        continue;
                    }
                    parseState = 6;
                    break;
                }
                case 7:
                    if (ptr < end) {
                        if ((buffer[ptr++] & 0xFF) != '\n') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // After the final line's LF the reply is complete, and state 8 returns at
                        // once without consuming any following bytes.
                        state = 8;
                        continue;
                    }
                    parseState = 7;
                    break;
                case 8:
                    parseState = 8;
                    return ptr - start;
                default:
                    break;
            }
            // Reached only through a break when input ran out; the case has already saved its
            // state in parseState.
            state = -1;
        }
        return ptr - start;
    }

    public final ProtocolToken[] readTokens() {
        // Allocate temporary buffers (they are returned to the array pools in the end).
        byte[] buffer = getConnection().getOwner().getByteArrayPool().rent(32768);
        char[] charbuffer = getConnection().getOwner().getCharArrayPool().rent(32768);
        try {
            // Each reply starts from state 0, so no leftover state from an earlier reply is used.
            parseState = 0;

            // Read response string.
            TextBuilder builder = new TextBuilder();
            List<ProtocolToken> result = new List<ProtocolToken>();
            // Counts the code and separator bytes seen for the current line, from 0 to 4.
            int ptr = 0;
            int readStart = 0; // Point to the first unparsed byte.
            int read = 0;

            while (true) {
                // Read more data if the buffer is exhausted.
                if (readStart == read) {
                    // The socket is read only when every byte already read has been parsed.
                    read = getConnection().read(buffer);
                    readStart = 0;
                }

                // Find the end of the string.
                int length = parseBytes(buffer, readStart, read - readStart, true);

                // Skip status code and separator.
                if (ptr < 4) {
                    // The first four bytes of each line (three digits and separator) are left out
                    // of the text. min handles reads that split this prefix: a read ending after
                    // "25" gives pad 2, and the next read goes on from ptr 2.
                    int pad = IntRange.min(4 - ptr, length);
                    ptr += pad;
                    readStart += pad;
                    length -= pad;

                    if (length == 0) {
                        continue;
                    }
                }

                // Add string.
                for (int i = readStart; i < readStart + length; i++) {
                    // Each byte becomes the char with the same value, at the same index in
                    // charbuffer as in buffer.
                    charbuffer[i] = (char) (buffer[i] & 0xFF);
                }
                builder.append(charbuffer, readStart, length);
                readStart += length;

                // Check if string is finished.
                if (parseState == 0) {
                    // parseState 0 here follows a finished continuation line. Its text minus the
                    // trailing CRLF becomes a token, and ptr is reset for the next line's prefix.
                    ptr = 0;
                    result.addItem(new ProtocolToken(code, builder.substring(0, builder.length() - 2), symbol));
                    builder = new TextBuilder();
                    continue;
                }
                // The final line ends the reply. Bytes read past it are written back to the
                // connection so the next readTokens call can read them.
                if (parseState == 8) {
                    result.addItem(new ProtocolToken(code, builder.substring(0, builder.length() - 2), symbol));

                    // Pushback extra bytes.
                    getConnection().writeBytes(buffer, readStart, read - readStart);

                    for (int i = 0; i < buffer.length && (buffer[i] & 0xFF) != 0; i++) {
                    }

                    return result.toArray(new ProtocolToken[0]);
                }
            }
        } finally {
            getConnection().getOwner().getByteArrayPool().return_(buffer);
            getConnection().getOwner().getCharArrayPool().return_(charbuffer);
        }
    }
}
