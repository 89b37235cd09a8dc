/*
 * Reads SMTP server replies on background worker loops and turns the raw bytes into SmtpReply
 * objects. readResponses takes queued commands, steps each one until it completes, and raises
 * completion only when the command was neither canceled nor failed. readReplies takes queued async
 * commands and fills each with readReplyArray's result. readReplyArray reads chunks from the
 * client and feeds them to parseLine, a resumable state machine. The parser's state, reply code
 * and separator live in fields, so a reply split across reads is parsed correctly.
 */
package com.aspose.email;

import com.aspose.email.internal.binary.BitHelper;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpResponseReader extends BackgroundWorker {
    /**
     * Lazily allocated 32768-byte read buffer, reused across calls to readReplyArray.
     */
    volatile byte[] buffer;
    /**
     * Mirrors buffer index for index: byte i is widened into char i before it is appended to the
     * line text.
     */
    volatile char[] charBuffer;
    /**
     * Current parser state (0-8), kept between parseLine calls so a line cut off at a chunk
     * boundary resumes where it stopped.
     */
    volatile int parseState = 0;
    /**
     * Three-digit code of the line being parsed; it is rebuilt from scratch for every line.
     */
    volatile int replyCode;
    /**
     * Separator byte of the most recent line, either a space (last line) or a hyphen (more lines
     * follow).
     */
    volatile char separator = '\0';

    public SmtpResponseReader(ClientContext context) {
        super(context);
    }

    @Override
    protected void readResponses(Object obj) {
        // Both loop conditions check this state, so the loop exits only once stopping is both
        // requested and confirmed.
        WorkState state = ((WorkState) obj).current();
        SmtpCommand command = null;
        try {
            while (true) {
                try {
                    // When the queue is empty, the loop either exits on stopRequested or sleeps up
                    // to 500 ms until wakeEvent is signalled, then polls again.
                    while (!state.isRequested() || !state.isConfirmed()) {
                        command = nextCommand();
                        if (command == null) {
                            if (this.stopRequested) {
                                return;
                            }
                            // Reset before waiting so an earlier signal does not end the wait at
                            // once.
                            wakeEvent.reset();
                            wakeEvent.waitOne(500);
                        }
                        if (command != null) {
                            do {
                                // Checked before each step, so a command with several steps can be
                                // abandoned partway through when a stop is confirmed.
                                if (state.isRequested() && state.isConfirmed()) {
                                    return;
                                }
                                // Commands may take several advance/execute rounds, and the
                                // do-while repeats until isCompleted reports true.
                                command.advance();
                                if (!command.isCompleted()) {
                                    prepareCommand(command);
                                    try {
                                        command.execute();
                                    } finally {
                                        // endCommand runs in finally, so the per-command state set
                                        // by prepareCommand is undone even when execute throws.
                                        endCommand();
                                    }
                                    if (!command.isCanceled() && command.getErrorInfo() == null) {
                                        onCompleted(command);
                                    }
                                }
                            } while (!command.isCompleted());
                            // With pipelining on, the command is not disposed here, so it stays
                            // usable after this loop lets go of it.
                            if (!PipeliningStatus.to_Boolean(getClient().getOwner().getPipelining())) {
                                command.dispose();
                            }
                            command = null;
                        }
                    }
                    return;
                } catch (ThreadAbortException e) {
                    // The command that was running when the thread was aborted is released before
                    // the abort is reported.
                    releaseCommand(command);
                    if (isSyncMode()) {
                        // In sync mode, the abort is reported as an SmtpException naming the
                        // command id, or a fixed decoded text when no command was active.
                        reportError(new SmtpException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.decode(""), new Object[]{(command == null ? StringDecoder.decode(new byte[]{(byte) -106, (byte) -11}) : FormatHelper.toText(command.getId()))})));
                    } else {
                        stopWorker();
                    }
                    return;
                } catch (IOException e2) {
                    reportError(command, e2);
                    reportError(e2);
                    // An I/O failure ends this reader: the command and the worker are both told,
                    // and the owner handles the failed client.
                    getClient().getOwner().handleFailure(getClient());
                    return;
                } catch (RuntimeException e3) {
                    // Unexpected errors are reported and the loop keeps running
                    reportError(command, e3);
                }
            }
        } finally {
            releaseReader();
        }
    }

    @Override
    protected void readReplies(Object obj) {
        WorkState state = ((WorkState) obj).current();
        AsyncCommand command = null;
        try {
            while (true) {
                try {
                    while (!state.isRequested() || !state.isConfirmed()) {
                        // Queue entries here are cast to AsyncCommand, so anything else in this
                        // queue would fail with a ClassCastException.
                        command = (AsyncCommand) nextAsync();
                        if (command == null) {
                            if (this.stopRequested) {
                                return;
                            }
                            replyWakeEvent.reset();
                            replyWakeEvent.waitOne(500);
                        }
                        if (command != null) {
                            beginAsync(command);
                            try {
                                // Reads one full multi-line reply for this command. beginAsync and
                                // endAsync bracket the read, and endAsync runs even when the read
                                // fails.
                                command.setReplies(readReplyArray());
                            } finally {
                                endAsync();
                            }
                            if (!(command.getErrorInfo() != null || command.isCanceled())) {
                                command.raiseCompleted();
                            }
                            // finish is called on every command that reaches this point, including
                            // canceled and failed ones, while raiseCompleted only runs for
                            // successful ones.
                            command.finish();
                            command = null;
                        }
                    }
                    return;
                } catch (ThreadAbortException e) {
                    releaseCommand(command);
                    if (isSyncMode()) {
                        reportError(new SmtpException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.decode(""), new Object[]{(command == null ? StringDecoder.decode(new byte[]{(byte) -106, (byte) -11}) : FormatHelper.toText(command.getId()))})));
                    } else {
                        stopWorker();
                    }
                    return;
                } catch (IOException e2) {
                    reportError(command, e2);
                    reportError(e2);
                    getClient().getOwner().handleFailure(getClient());
                    return;
                } catch (RuntimeException e3) {
                    // Unexpected errors are reported and the loop keeps running
                    reportError(command, e3);
                }
            }
        } finally {
            // Runs on every exit path, including the returns inside the loop.
            releaseAsyncReader();
        }
    }

    /**
     * Resumable parser for SMTP reply lines: states 0-2 read the three-digit code,
     * 3 reads the separator, 4/5 consume a continuation line up to CRLF,
     * 6/7 consume the last line up to CRLF and 8 marks the end of the reply.
     * Returns the number of bytes consumed.
     */
    private int parseLine(byte[] bytes, int index, int length, boolean readLine) {
        // A read that delivered no bytes is rejected with an IOException before any state changes.
        if (length == 0) {
            throw new IOException(StringUtil.format(ErrorMessages.get(""), new Object[]{ErrorMessages.get("")}));
        }
        int startIndex = index;
        int endIndex = index + length;
        int state = this.parseState;
        // Setting state to -1 after a switch case breaks ends the loop. Such a break means the
        // chunk ran out and the state to resume from was saved in parseState.
        while (state >= 0) {
            switch (state) {
                case 0:
                    if (index < endIndex) {
                        int index2 = index + 1;
                        byte item = bytes[index];
                        // Only the ASCII digits 48-57 ('0'-'9') are accepted; anything else throws
                        // FormatException.
                        if (BitHelper.toInt(Byte.valueOf(item), 6) < 48 || BitHelper.toInt(Byte.valueOf(item), 6) > 57) {
                            throw new FormatException(ErrorMessages.get(""));
                        }
                        // The code is built up digit by digit. For example, "354" gives 3*100 +
                        // 5*10 + 4 = 354.
                        this.replyCode = (BitHelper.toInt(Byte.valueOf(item), 6) - 48) * 100;
                        state = 1;
                        index = index2;
                        continue;
                    }
                    this.parseState = 0;
                    break;
                case 1:
                    if (index < endIndex) {
                        int index2 = index + 1;
                        byte item = bytes[index];
                        if (BitHelper.toInt(Byte.valueOf(item), 6) < 48 || BitHelper.toInt(Byte.valueOf(item), 6) > 57) {
                            throw new FormatException(ErrorMessages.get(""));
                        }
                        this.replyCode += (BitHelper.toInt(Byte.valueOf(item), 6) - 48) * 10;
                        state = 2;
                        index = index2;
                        continue;
                    }
                    this.parseState = 1;
                    break;
                case 2:
                    if (index < endIndex) {
                        int index2 = index + 1;
                        byte item = bytes[index];
                        if (BitHelper.toInt(Byte.valueOf(item), 6) < 48 || BitHelper.toInt(Byte.valueOf(item), 6) > 57) {
                            throw new FormatException(ErrorMessages.get(""));
                        }
                        this.replyCode += BitHelper.toInt(Byte.valueOf(item), 6) - 48;
                        state = 3;
                        index = index2;
                        continue;
                    }
                    this.parseState = 2;
                    break;
                case 3:
                    if (index < endIndex) {
                        int index2 = index + 1;
                        byte item = bytes[index];
                        this.separator = BitHelper.toChar(item, 6);
                        // A space (32) marks the last line of the reply and a hyphen (45) marks a
                        // continuation line. Any other byte throws.
                        if (BitHelper.toInt(Byte.valueOf(item), 6) == 32) {
                            state = 6;
                            index = index2;
                            continue;
                        } else if (BitHelper.toInt(Byte.valueOf(item), 6) == 45) {
                            state = 4;
                            index = index2;
                            continue;
                        } else {
                            throw new FormatException(ErrorMessages.get(""));
                        }
                    }
                    this.parseState = 3;
                    break;
                case 4: {
                    // Used as a found-CR flag. When the chunk ends without a CR, state 4 is saved
                    // and the next chunk keeps scanning the text.
                    int count = 0;
                    while (index < endIndex) {
                        index++;
                        if (BitHelper.toInt(Byte.valueOf(bytes[index - 1]), 6) == 13) {
                            state = 5;
                            count = 1;
                            break;
                        }
                    }
                    if (count != 0) {
                        continue;
                    }
                    this.parseState = 4;
                    break;
                }
                case 5:
                    if (index < endIndex) {
                        index++;
                        // A CR must be followed directly by LF; a bare CR throws FormatException.
                        if (BitHelper.toInt(Byte.valueOf(bytes[index - 1]), 6) == 10) {
                            // In readLine mode the parser returns after each continuation line
                            // with state 0, so the caller can emit that line before the next one
                            // is parsed.
                            if (readLine) {
                                this.parseState = 0;
                                return index - startIndex;
                            }
                            state = 0;
                            continue;
                        }
                        throw new FormatException(ErrorMessages.get(""));
                    }
                    this.parseState = 5;
                    break;
                case 6: {
                    // Same CR scan as state 4, but for the final line; it leads to state 7 instead
                    // of 5.
                    int count = 0;
                    while (index < endIndex) {
                        index++;
                        if (BitHelper.toInt(Byte.valueOf(bytes[index - 1]), 6) == 13) {
                            state = 7;
                            count = 1;
                            break;
                        }
                    }
                    if (count != 0) {
                        continue;
                    }
                    this.parseState = 6;
                    break;
                }
                case 7:
                    if (index < endIndex) {
                        index++;
                        if (BitHelper.toInt(Byte.valueOf(bytes[index - 1]), 6) == 10) {
                            // After the final line's LF, state 8 returns without consuming further
                            // bytes, so anything after the reply stays unread.
                            state = 8;
                            continue;
                        }
                        throw new FormatException(ErrorMessages.get(""));
                    }
                    this.parseState = 7;
                    break;
                case 8:
                    this.parseState = 8;
                    return index - startIndex;
                default:
                    break;
            }
            state = -1;
        }
        return index - startIndex;
    }

    public SmtpReply[] readReplyArray() {
        // Resets the parser so a state left over from an earlier reply cannot affect this one.
        this.parseState = 0;
        if (this.buffer == null) {
            this.buffer = new byte[32768];
        }
        if (this.charBuffer == null) {
            this.charBuffer = new char[32768];
        }
        TextBuilder line = new TextBuilder();
        List<SmtpReply> replies = new List();
        int startIndex = 0;
        int bufferIndex = 0;
        int bytesRead = 0;
        while (true) {
            // A new chunk is read only once the current one is fully used. bufferIndex restarts at
            // 0, so buffer and charBuffer indexes stay aligned.
            if (bufferIndex == bytesRead) {
                bytesRead = getClient().read(this.buffer);
                bufferIndex = 0;
            }
            // Worked example: for "250-OK\r\n250 DONE\r\n", the first call returns 8 with
            // parseState 0. The next call returns 10 with parseState 8.
            int count = parseLine(this.buffer, bufferIndex, bytesRead - bufferIndex, true);
            // The first four bytes of each line (code and separator) are not part of the text
            if (startIndex < 4) {
                // The skip may span several chunks. For example, if a chunk ends after "25", the
                // count is 2, both bytes are skipped, startIndex becomes 2 and the loop reads
                // more.
                int skip = MathHelper.min(4 - startIndex, count);
                startIndex += skip;
                bufferIndex += skip;
                count -= skip;
                if (count == 0) {
                    continue;
                }
            }
            for (int i = bufferIndex; i < bufferIndex + count; i++) {
                this.charBuffer[i] = BitHelper.toChar(this.buffer[i], 6);
            }
            line.append(this.charBuffer, bufferIndex, count);
            bufferIndex += count;
            // State 0 means a continuation line just ended. For example, "OK\r\n" has its CRLF cut
            // off and becomes a reply 250 with separator '-'. Then the next line starts fresh.
            if (this.parseState == 0) {
                startIndex = 0;
                // The substring drops the trailing CRLF, so this relies on each emitted line
                // ending with those two characters.
                replies.addItem(new SmtpReply(this.replyCode, line.substring(0, line.length() - 2), this.separator));
                line = new TextBuilder();
            } else if (this.parseState == 8) {
                // State 8 means the final line ended. It is added the same way, for example as
                // reply 250 "DONE" with separator ' ', and this ends the reply.
                replies.addItem(new SmtpReply(this.replyCode, line.substring(0, line.length() - 2), this.separator));
                // Bytes read past the end of this reply are handed back to the client, so the next
                // reply read can start with them.
                getClient().pushBack(this.buffer, bufferIndex, bytesRead - bufferIndex);
                int index = 0;
                while (index < this.buffer.length && BitHelper.toInt(Byte.valueOf(this.buffer[index]), 6) != 0) {
                    index++;
                }
                return (SmtpReply[]) replies.toArray(new SmtpReply[0]);
            }
        }
    }
}
