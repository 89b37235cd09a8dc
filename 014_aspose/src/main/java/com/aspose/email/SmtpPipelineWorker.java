/*
 * Runs two loops over one SMTP connection. processRequest takes commands from executeCore, writes
 * their payloads and adds unfinished ones to the pending set. processQueued takes pending commands
 * from raiseCanExecuteChanged, reads their replies with readReplies and completes them. Each loop
 * polls every 500 ms when idle and stops on cancellation or disposal. readReplies drives
 * parseReply, which keeps its position in the readState, replyCode and replySeparator fields
 * between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpPipelineWorker extends CommandDispatcher {
    public SmtpPipelineWorker(ConnectionBase connection) {
        super(connection);
    }

    @Override
    protected void processRequest(Object data) {
        // data must be a Cancellable; any other type throws ClassCastException.
        Cancellable cancellationToken = (Cancellable) data;
        CommandBase command = null;

        try {
            while (!isDisposed()) {
                try {
                    do {
                        // Stops only when both isCancelled and isCancellationRequested are true,
                        // or when the worker is disposed.
                        if ((cancellationToken.isCancelled() && cancellationToken.isCancellationRequested()) || isDisposed())
                            return;
                        command = executeCore();
                        if (command == null)
                        {
                            // reset clears any earlier signal before waiting. The 500 ms limit
                            // means a signal that is missed delays the next check by at most half
                            // a second.
                            doneEvent.reset();
                            doneEvent.waitOne(500);
                        }
                    }
                    while (command == null);
                    do {
                        if ((cancellationToken.isCancelled() && cancellationToken.isCancellationRequested()))
                            return;
                        // Writes the payload, then calls onRequestSent and touch. A command that
                        // is not complete is executed, touched and handed to the reader loop as
                        // pending. The write repeats until the command reports completion.
                        getConnection().getStream().write(command.getPayload());
                        command.onRequestSent();
                        command.touch();
                        if (!command.isCompleted()) {
                            command.execute();
                            command.touch();
                            addPendingCommand(command);
                        }
                    }
                    while (!command.isCompleted());
                    // Without pipelining the writer waits for this command to finish before taking
                    // the next, so only one command is in flight.
                    if (!PipeliningStatus.to_Boolean(getConnection().getConfig().getPipeliningStatus()))
                        command.waitForCompletion();
                    // Cleared so that the catch blocks pass null rather than a command that
                    // already finished.
                    command = null;
                } catch (ThreadAbortException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    if (getConnection().isAutoDispose()) getConnection().dispose();
                    return;
                } catch (IOException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                    if (getConnection().isAutoDispose()) getConnection().dispose();
                    return;
                } catch (TimeoutException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                    if (getConnection().isAutoDispose()) getConnection().dispose();
                    throw e;
                } catch (RuntimeException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                }
            }
        }
        finally {
            // clearWorker runs on every exit, including returns and rethrows.
            clearWorker();
        }
    }

    /**
     * Reader loop. It waits for a pending command, touches it, reads into its payload, parses the
     * reply lines, validates them and completes the command. Exit and error handling match
     * processRequest, using disposeIfAutoDispose and clearSecondWorker.
     */
    @Override
    protected void processQueued(Object data) {
        Cancellable cancellationToken = (Cancellable) data;
        SmtpCommand command = null;

        try {
            while (!isDisposed()) {
                try {
                    do {
                        if (((cancellationToken.isCancelled()) && cancellationToken.isCancellationRequested()) || isDisposed())
                            return;
                        command = (SmtpCommand) raiseCanExecuteChanged();
                        if (command == null)
                        {
                            readyEvent.reset();
                            readyEvent.waitOne(500);
                        }
                    }
                    while (command == null);

                    command.touch();
                    getConnection().getStream().read(command.getPayload());
                    command.setReplies(readReplies());
                    command.touch();
                    command.validateResponse();
                    // complete runs only after validateResponse returns normally.
                    command.complete();
                    command = null;
                } catch (ThreadAbortException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    getConnection().disposeIfAutoDispose();
                    return;
                } catch (IOException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                    getConnection().disposeIfAutoDispose();
                    return;
                } catch (TimeoutException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                    getConnection().disposeIfAutoDispose();
                    throw e;
                } catch (RuntimeException e) {
                    getConnection().logLine(StringDecoder.decodeString(new byte[]{}) + e.getMessage());
                    completeCommand(command, e);
                }
            }
        }
        finally {
            clearSecondWorker();
        }
    }

    /**
     * Parser state carried across parseReply calls, so a reply split between reads picks up where
     * it stopped. readState is the next step: 0 to 2 for the code digits, 3 for the separator, 4
     * and 5 for continuation text and CRLF, 6 and 7 for final-line text and CRLF, 8 for a finished
     * reply.
     */
    volatile int readState = 0;
    volatile int replyCode;
    volatile char replySeparator = '\0';

    // Resumable state machine over reply lines: three digits, a separator (' ' or '-'), text, CRLF.
    private int parseReply(byte[] buffer, int index, int length, boolean ignoreContinuation) {
        // A zero-length input means the read returned nothing, reported as a closed connection.
        if (length == 0)
            throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.", new Object[] {"The connection was closed."}));

        // i records that a scan loop found CR, so the switch moves on to the next state instead of
        // saving the current one.
        int i = 0;
        int startIndex = index;

        int lastIndex = index + length;
        // Works on a local copy and writes readState back only when input runs out or a line ends.
        // The return value is the number of bytes consumed.
        int currentReadState = readState;

        while (currentReadState >= 0) {
            switch (currentReadState) {
                case 0:
                    if (index < lastIndex) {
                        if (((buffer[index++] & 0xFF) >= 48) || ((buffer[index - 1] & 0xFF) <= 57))
                        {
                            // Example: for "250 OK" the digits add 200, then 50, then 0, so
                            // replyCode is 250.
                            replyCode = 100 * ((buffer[index - 1] & 0xFF) - 48);
                            currentReadState = 1;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    // Input ran out: the state is saved so the next call resumes at this digit.
                    readState = 0;
                    break;

                case 1:
                    if (index < lastIndex) {
                        if (((buffer[index++] & 0xFF) >= 48) || ((buffer[index - 1] & 0xFF) <= 57))
                        {
                            replyCode += 10 * ((buffer[index - 1] & 0xFF) - 48);
                            currentReadState = 2;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    readState = 1;
                    break;

                case 2:
                    if (index < lastIndex) {
                        if (((buffer[index++] & 0xFF) >= 48) || ((buffer[index - 1] & 0xFF) <= 57))
                        {
                            replyCode += (buffer[index - 1] & 0xFF) - 48;
                            currentReadState = 3;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    readState = 2;
                    break;

                case 3:
                    if (index < lastIndex) {
                        // In SMTP, ' ' marks the last line of a reply and '-' marks a line with
                        // more lines to follow.
                        replySeparator = (char) (buffer[index++] & 0xFF);
                        if ((buffer[index - 1] & 0xFF) == ' ')
                        {
                            currentReadState = 6;
                            continue;
                        }

                        if ((buffer[index - 1] & 0xFF) == '-')
                        {
                            currentReadState = 4;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    readState = 3;
                    break;

                case 4:
                    // Skips text up to CR. The text is not kept here; readReplies copies the
                    // consumed bytes itself.
                    while (index < lastIndex) {
                        if ((buffer[index++] & 0xFF) == '\r')
                        {
                            currentReadState = 5;
                            i = 1;
                            break;
                        }
                    }

                    if (i != 0)
                    {
                        i = 0;
                        continue;
                    }

                    readState = 4;
                    break;

                case 5:
                    if (index < lastIndex) {
                        if ((buffer[index++] & 0xFF) == '\n')
                        {
                            // readReplies passes true, so each continuation line returns on its
                            // own with readState 0, and the caller stores it as a separate token.
                            if (ignoreContinuation) {
                                readState = 0;
                                return index - startIndex;
                            }

                            currentReadState = 0;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    readState = 5;
                    break;

                case 6:
                    while (index < lastIndex) {
                        if ((buffer[index++] & 0xFF) == '\r')
                        {
                            currentReadState = 7;
                            i = 1;
                            break;
                        }
                    }

                    if (i != 0)
                    {
                        i = 0;
                        continue;
                    }

                    readState = 6;
                    break;

                case 7:
                    if (index < lastIndex) {
                        if ((buffer[index++] & 0xFF) == '\n')
                        {
                            currentReadState = 8;
                            continue;
                        }

                        throw new FormatException("Smtp server returned an invalid response.");
                    }

                    readState = 7;
                    break;

                // Returns without consuming more, so any bytes after the final CRLF stay in the
                // buffer.
                case 8:
                    readState = 8;
                    return index - startIndex;
            }

            currentReadState = -1;
        }

        return index - startIndex;
    }

    /**
     * Reads one whole reply, possibly several lines, into one ProtocolToken per line holding the
     * code, the text without CRLF and the separator. Buffers of 32768 bytes and chars are rented
     * from the config pools.
     */
    public final ProtocolToken[] readReplies() {
        byte[] array = getConnection().getConfig().getByteBufferPool().rent(32768);
        char[] array2 = getConnection().getConfig().getCharBufferPool().rent(32768);
        try {
            readState = 0;
            TextBuilder textBuilder = new TextBuilder();
            List<ProtocolToken> list = new List<ProtocolToken>();
            // num counts the first four bytes of each line, the code and separator, so they stay
            // out of the text. num2 is the parse position and num3 the end of valid data.
            int num = 0;
            int num2 = 0;
            int num3 = 0;
            while (true) {
                // More data is read only once every buffered byte has been parsed.
                if (num2 == num3) {
                    num3 = getConnection().read(array);
                    num2 = 0;
                }

                int num4 = parseReply(array, num2, num3 - num2, true);
                // Example: for "250-SIZE\r\n" parseReply returns 10. The first 4 bytes are
                // skipped, leaving "SIZE\r\n" for the text. A read that stops after "25" yields 2,
                // all skipped, so the loop reads again.
                if (num < 4) {
                    int num5 = Alignment.min(4 - num, num4);
                    num += num5;
                    num2 += num5;
                    num4 -= num5;
                    if (num4 == 0) {
                        continue;
                    }
                }

                for (int i = num2; i < num2 + num4; i++) {
                    // Each byte becomes the char with the same value, as in ISO-8859-1. The char
                    // buffer uses the same indexes as the byte buffer.
                    array2[i] = (char) (array[i] & 0xFF);
                }

                textBuilder.append(array2, num2, num4);
                num2 += num4;
                // readState 0 means a continuation line has ended. Its token drops the last two
                // chars (CRLF), and a fresh builder starts the next line. readState 8 means the
                // final line is complete.
                if (readState == 0) {
                    num = 0;
                    list.addItem(new ProtocolToken(replyCode, textBuilder.substring(0, textBuilder.length() - 2), replySeparator));
                    textBuilder = new TextBuilder();
                }
                else if (readState == 8) {
                    break;
                }
            }

            // handle ending of input
            list.addItem(new ProtocolToken(replyCode, textBuilder.substring(0, textBuilder.length() - 2), replySeparator));
            // Bytes left after the final reply are passed to writeRaw.
            getConnection().writeRaw(array, num2, num3 - num2);
            int i = 0;
            for(; i < array.length && array[i] != 0; i++);
            return list.toArray(new ProtocolToken[0]);
        }
        finally {
            // Both buffers go back to their pools even when parsing throws.
            getConnection().getConfig().getByteBufferPool().return_(array);
            getConnection().getConfig().getCharBufferPool().return_(array2);
        }
    }
}
