/*
 * Runs an IMAP command pipeline for one session: one loop takes queued commands and sends them,
 * and a second loop takes the head of the outgoing list and reads the server's reply lines for it.
 * Sent commands wait in the outgoing list, guarded by outgoingLock, until a tagged reply removes
 * them by tag or a reply without a tag removes the list head; a continuation reply goes back to
 * the command still waiting. Reply lines are split on CRLF, literal blocks announced by a length
 * marker are read as raw bytes and spliced into the line text as quoted strings, and each line is
 * classed as untagged, continuation or tagged with a flag bit. I/O failures and thread aborts
 * dispose the session, and timeouts do so too except while sending a long-running command.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Group;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

/// <summary>
/// The class to perform reading and writing from/to imap server stream asynchronously.
/// </summary>
// Note: This class is the processor of a consumer-producer scenario.
class ImapCommandWorker extends RequestQueue {
    /// <summary>
    /// Gets an imap tag prefix.
    /// </summary>
    final private String tag;

    /// <summary>
    /// Gets the imap tag prefix.
    /// </summary>
    public final String getTagPrefix() {
        return this.tag;
    }

    /// <summary>
    /// Returns an ImapSession2 object associated with the worker.
    /// </summary>
    public final ImapSession2 getSession() {
        // The cast assumes the channel given to the constructor is an ImapSession2; any other
        // channel makes this throw a ClassCastException.
        return (ImapSession2) super.getChannel();
    }

    /// <summary>
    /// The sync object.
    /// </summary>
    final private Object sync = new Object();

    /// <summary>
    /// The regular expression to match a tagged response that starts with the tag prefix.
    /// </summary>
    final private Regex plusResponse;

    /// <summary>
    /// The regular expression to match a literal length marker.
    /// </summary>
    final private Regex finalResponse;

    /// <summary>
    /// The tag increment counter.
    /// </summary>
    private volatile int tagCounter;

    /// <summary>
    /// An imap string encoding.
    /// </summary>
    final private Encodings metaEncoding = Encodings.getDefault();

    /// <summary>
    /// The table to match a flag name.
    /// </summary>
    final private static com.aspose.email.internal.collections.FieldMap FlagTable = new com.aspose.email.internal.collections.FieldMap(
            "", "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Initializes a new instance of the ImapCommandWorker class.
    /// </summary>
    /// <param name="channel"> The channel the worker serves. </param>
    public ImapCommandWorker(ProtocolChannel channel) {
        // The base queue supplies the outgoingRequests list, outgoingLock and the readEvent and
        // writeEvent that the loops below wait on.
        super(channel);

        // The tag prefix combines the context id and the channel's handle id, so workers whose ids
        // differ issue tags with different prefixes; nextTag appends a counter to it.
        this.tag = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{channel.getContext().getId(), channel.getHandleId()});
        // Anchored at the line start and built on the prefix, so only tagged replies to this
        // worker's commands match; readResponses reads group 1 as the tag and group 2 as the
        // status word.
        this.plusResponse = new Regex(
                StringHelper.concat(new String[]{"^(", this.tag, StringDecoder.decode(new byte[]{})}),
                0);
        // Finds a literal-length marker in a line; group 1 holds the byte count that readBytes
        // then reads.
        this.finalResponse = new Regex(StringDecoder.decode(new byte[]{}), 0);
    }

    /// <summary>
    /// Gets the next imap tag.
    /// </summary>
    public final String nextTag() {
        // The lock makes the read-and-increment of tagCounter one step, so two callers never get
        // the same tag; volatile alone would not prevent a lost update.
        synchronized (this.sync) {
            // The counter is post-incremented: the first call formats the prefix with 0, the next
            // with 1, and so on.
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{this.getTagPrefix(), this.tagCounter++});
        }
    }

    /// <summary>
    /// Adds a new ImapCommand into the array to begin processing of the command.
    /// </summary>
    /// <param name="command">The PipelinedCommand instance to begin processing.</param>
    @Override
    protected void enqueue(PipelinedCommand command) {
        // A null command is ignored and does not start the worker.
        if (command == null) {
            return;
        }

        // The duplicate check and the add happen under outgoingLock, so removeByTag and peekQueue
        // never see the list between them.
        synchronized (this.outgoingLock) {
            boolean add = true;
            // A command whose tag is already in the outgoing list is not added again; processRead
            // re-enqueues unfinished commands, and this check keeps one entry per tag.
            for (PipelinedCommand request : this.outgoingRequests) {
                if (StringHelper.areEqual(((ImapCommand) request).getTag(), ((ImapCommand) command).getTag())) {
                    add = false;
                }
            }
            if (add) {
                this.outgoingRequests.addItem(command);
            }
        }

        // Called whether or not the command was added, so a re-enqueued duplicate still requests
        // the worker.
        this.startWriteWorker();
    }

    /// <summary>
    /// Detach the ImapCommand from the outgoing requests.
    /// </summary>
    /// <param name="tag">The assigned ImapCommand tag.</param>
    protected final ImapCommand removeByTag(String tag) {
        // Linear scan; only the first command with an equal tag is removed and returned, and null
        // means no pending command has that tag.
        synchronized (this.outgoingLock) {
            if (this.outgoingRequests.size() > 0) {
                for (int i = 0; i < this.outgoingRequests.size(); i++) {
                    ImapCommand command = (ImapCommand) this.outgoingRequests.get_Item(i);
                    if (StringHelper.equalsUsing(tag, command.getTag(), EncodingHelper.getEncodingFormatId())) {
                        this.outgoingRequests.removeAt(i);
                        return command;
                    }
                }
            }
            return null;
        }
    }

    /// <summary>
    /// Sends the queued commands until the worker is cancelled or disposed.
    /// </summary>
    /// <param name="state">The cancellation token.</param>
    @Override
    protected void processRead(Object state) {
        // This loop sends commands: it takes them with dequeueIncoming and writes them, while
        // processWrite reads the replies.
        CancellationToken token = (CancellationToken) state;

        PipelinedCommand pipelinedCommand = null;
        try {
            // Runs until disposed; a RuntimeException other than the ones handled below is
            // reported and the loop goes on to the next command.
            while (!disposed) {
                try {
                    do {
                        // Cancellation is checked only when the token can be cancelled; disposal
                        // also ends the wait.
                        if ((token.canBeCanceled() && token.isCancellationRequested()) || isDisposed()) {
                            return;
                        }
                        pipelinedCommand = this.dequeueIncoming();

                        if (pipelinedCommand == null) {
                            // Nothing to send: reset the event and wait at most 500 ms, so
                            // cancellation and disposal are rechecked at least that often even
                            // without a signal.
                            this.writeEvent.reset();
                            this.writeEvent.waitOne(500);
                        }
                    } while (pipelinedCommand == null);

                    // Repeats prepare and send until the command reports itself complete; each
                    // pass re-enqueues an unfinished command so the reading loop can find it.
                    do {
                        if (token.canBeCanceled() && token.isCancellationRequested()) {
                            return;
                        }

                        //Prepare and send the pipelinedCommand
                        this.getSession().getCommandTracker().onSending(pipelinedCommand.getCommandId());

                        // updateState runs after prepare, so a command that needs nothing sent can
                        // already be complete and skip the send.
                        pipelinedCommand.prepare();
                        pipelinedCommand.updateState();

                        if (!pipelinedCommand.isComplete()) {
                            // endSend is in the finally block, so it pairs with beginSend even
                            // when send throws.
                            try {
                                pipelinedCommand.beginSend();
                                pipelinedCommand.send();
                            } finally {
                                pipelinedCommand.endSend();
                            }
                            // State is refreshed after sending so the loop condition sees what the
                            // send changed.
                            pipelinedCommand.updateState();

                            this.enqueue(pipelinedCommand); // return to queue if command is not complete
                        }
                    } while (!pipelinedCommand.isComplete());

                    // With pipelining off the command is released as soon as it is sent; with it
                    // on, it is not released here.
                    if (!PipeliningStatus.to_Boolean(this.getSession().getContext().getPipelining())) {
                        pipelinedCommand.release();
                    }
                    // Cleared so a failure in the next iteration is not reported against this
                    // command.
                    pipelinedCommand = null;
                } catch (ThreadAbortException ex) {
                    // A thread abort disposes the session without reporting and ends the loop.
                    getSession().dispose();
                    return;
                } catch (IOException ex1) {
                    // I/O failures are reported against the command being sent, then the session
                    // is disposed and the loop ends.
                    reportFailure(pipelinedCommand, ex1);
                    getSession().dispose();
                    return;
                } catch (TimeoutException ex2) {
                    // A timeout is reported and rethrown; the session stays open only when the
                    // command is an ImapLongRunningCommand.
                    reportFailure(pipelinedCommand, ex2);
                    if (!(com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(pipelinedCommand, ImapLongRunningCommand.class))) {
                        getSession().dispose();
                    }
                    throw ex2;
                } catch (RuntimeException e) {
                    // Other runtime failures are reported, and the outer loop continues with the
                    // next command.
                    this.reportFailure(pipelinedCommand, e);
                }
            }
        } finally {
            // Runs on every exit, including the returns and the rethrown timeout.
            this.clearReadWorker();
        }
    }

    /// <summary>
    /// Reads the responses of the sent commands until the worker is cancelled or disposed.
    /// </summary>
    /// <param name="state">The cancellation token.</param>
    @Override
    protected void processWrite(Object state) {
        // This loop reads replies: nextCommand waits for a pending command, processCommand reads
        // and dispatches its reply, and the loop ends when nextCommand returns null on disposal or
        // cancellation.
        CancellationToken cancellationToken = (CancellationToken) state;

        try {
            ImapCommand command;
            while (!this.isDisposed()
                    && null != (command = this.nextCommand(cancellationToken))) {
                processCommand(command);
            }
        } finally {
            this.clearWriteWorker();
        }
    }

    /// <summary>
    /// Reads the imap command response from the session stream.
    /// </summary>
    //Note: this imap response reading is made synchronously
    private ResponseLine[] readResponses(boolean fetchAll, ImapCommand fetchCommand) {
        // The 32 KB buffer comes from the shared pool and is returned in the outer finally, even
        // if reading throws.
        byte[] buffer = this.getSession().getContext().getBufferPool().rent(32768);

        try {
            // lineFlag outlives single reads: it remembers a CR at the end of one chunk, so a LF
            // at the start of the next still ends the line.
            boolean readComplete = false;
            boolean lineFlag = false;
            // literals gathers raw literal blocks for the current logical line; stream holds the
            // line's bytes and is kept across literals, so text before and after each literal
            // forms one line.
            List<byte[]> literals = new List<byte[]>();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            List<ResponseLine> responses = new List<ResponseLine>();

            while (true) {
                int bufferChunkLength = this.getSession().read(buffer);
                // A read of zero bytes is retried.
                if (bufferChunkLength == 0) {
                    continue;
                }

                // Copy the bytes up to and including the first CRLF into the line buffer.
                boolean lineEnded = false;
                int bufferChunkOffset;
                // The loop stops just past the first LF that follows a CR; for example, a 10-byte
                // chunk with LF at index 5 leaves bufferChunkOffset at 6 and 4 unread bytes.
                for (bufferChunkOffset = 0; bufferChunkOffset < bufferChunkLength && !lineEnded; bufferChunkOffset++) {
                    byte b = buffer[bufferChunkOffset];
                    stream.write(b);
                    if (lineFlag && b == 10) {
                        lineEnded = true;
                    }
                    lineFlag = b == 13;
                }
                // No CRLF yet: keep the partial line in stream and read more.
                if (!lineEnded) {
                    continue;
                }

                int unreadLength = bufferChunkLength - bufferChunkOffset;
                // The bytes after the line belong to later lines or literals, so they go back to
                // the session for the next read.
                if (unreadLength > 0) {
                    // Pass unread data back to input stream.
                    this.getSession().pushBack(buffer, bufferChunkOffset, unreadLength);
                }

                byte[] bytes = stream.toByteArray();
                // Lines are decoded with the default encoding; literal bytes are decoded
                // separately in insertLiteral.
                String line = this.metaEncoding.getString(bytes);

                // check the literal expected reading and read it
                if (StringHelper.indexOfChar(line, '{') > -1) {
                    // Only a line that holds '{' and matches the marker pattern triggers a literal
                    // read; the literal bytes come straight from the session, not into stream, and
                    // stream is not reset, so the rest of the line is appended to the same text.
                    Match match = this.finalResponse.match(line);
                    if (match.isSuccess()) {
                        Group group = match.getGroups().get(1);

                        int[] dummy = {0};
                        boolean res = com.aspose.email.internal.b.NumberFormatter.tryParse(group.getValue(), dummy);
                        int val = dummy[0];
                        if (!res) {
                            // A marker whose length does not parse as an int aborts the whole read
                            // with ImapException.
                            throw new ImapException("Literal length parsing error: '{0}'", line);
                        }

                        literals.addItem(this.readBytes(val));
                        continue;
                    }
                }

                stream.reset();

                // Drops the trailing CRLF; every line reaching here ends with it because the scan
                // stops only at a CR LF pair.
                String suffix = StringHelper.remove(line, line.length() - 2, 2);

                // A line that is only ')' closes the previous response: its text gets ')'
                // appended, it is stored as a new ResponseLine in the same slot with a copy of its
                // literals, and reading goes on.
                if (")".equals(suffix) && responses.size() > 0) {
                    // Append the string part of a continuation line.
                    ResponseLine temp = responses.get(responses.size() - 1);
                    ResponseLine responseLine = new ResponseLine(
                            temp.getTag(), temp.getKind(), temp.getFlag(), temp.getRawLine(),
                            temp.getText() + ")",
                            new List<byte[]>(temp.getLiterals()));
                    responses.set_Item(responses.size() - 1, responseLine);
                    continue;
                }

                // clearLine gets each gathered literal spliced in, in arrival order; suffix stays
                // the raw line and is what the classification below parses.
                String clearLine = suffix;
                for (byte[] literal : literals) {
                    try {
                        //Note: could have more numeric literals
                        clearLine = replaceLiterals(clearLine, literal);
                    } catch (RuntimeException e) {
                        // Splice failures are ignored only for a lenient command; otherwise the
                        // first one aborts the read.
                        if (fetchCommand == null || !fetchCommand.isLenient()) {
                            throw e;
                        }
                    }
                }

                try {
                    // untagged response
                    if (StringHelper.startsWith(suffix, "* ")
                            || "*".equals(StringHelper.trim(suffix))) {
                        // Untagged reply: the second word decides the flag when the line has more
                        // than two words; otherwise the tag stays null and toFlagValue looks up
                        // the empty string.
                        String[] items = StringHelper.split(suffix, ' ');
                        String _tag = null;
                        if (items.length > 2) {
                            _tag = items[1];
                        }

                        int flag = this.toFlagValue(_tag);

                        // Untagged lines are kind 1, continuation lines kind 0 and tagged lines
                        // kind 2; processCommand and isResponseComplete test these kinds.
                        ResponseLine line2 = new ResponseLine(
                                "*", 1, flag, suffix, clearLine, new List<byte[]>(literals));
                        responses.addItem(line2);

                        // Flag 16, table position 4, marks the read complete and moves the session
                        // to connection state 3, which isResponseComplete checks later.
                        if (line2.getFlag() == 16) {
                            readComplete = true;

                            this.getSession().setConnectionState(3);
                        }

                        // is enough data to read
                        if (!this.getSession().isStreaming() && readComplete
                                || !this.getSession().isStreaming() && fetchAll) {
                            break;
                        }
                        continue;
                    }

                    // ready response
                    if (StringHelper.startsWith(suffix, "+ ") || "+".equals(StringHelper.trim(suffix))) {
                        // A continuation request ends the read at once with kind 0 and flag 65536,
                        // so processCommand hands the lines back to the same command.
                        ResponseLine line3 = new ResponseLine(
                                "+", 0, 65536, suffix, clearLine, new List<byte[]>(literals));
                        responses.addItem(line3);

                        break;
                    }

                    // final response
                    Match match = this.plusResponse.match(suffix);
                    if (!match.isSuccess()) {
                        throw new ImapException("Imap server returned an invalid response: '{0}'", suffix);
                    }

                    String tag = match.getGroups().get(1).getValue();
                    int value = this.toFlagValue(match.getGroups().get(2).getValue());
                    ResponseLine line4 = new ResponseLine(
                            tag, 2, value, suffix, clearLine, new List<byte[]>(literals));
                    responses.addItem(line4);
                } finally {
                    // Literals belong to one logical line, so they are cleared once it is
                    // classified, even when classification throws.
                    literals.clear();
                }
                // Reached only for a tagged line, so a tagged reply always ends the read.
                break;
            }

            return responses.toArray(new ResponseLine[0]);
        } finally {
            this.getSession().getContext().getBufferPool().return_(buffer);
        }
    }

    static String replaceLiterals(String str, byte[] literal) {
        // Splices one literal into a line using the default encoding; readResponses calls it once
        // per gathered literal.
        return insertLiteral(Encodings.getDefault(), str, literal);
    }

    static String insertLiteral(Encodings encoding, String str, byte[] literal) {
        int index = 0;
        TextBuffer sb = new TextBuffer();

        // A null or empty literal leaves the line unchanged.
        if (literal == null || literal.length <= 0) {
            sb.append(str);
            return sb.toString();
        }

        // The literal is decoded, a replacement is applied to its double quotes, and the marker to
        // find is formatted from the literal's byte count.
        String parameter = encoding.getString(literal);
        parameter = StringHelper.replace(parameter, "\"", StringDecoder.decode(new byte[]{}));
        String substr = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{literal.length});
        // Only the first occurrence of the marker is replaced, searching from index 0.
        int pos = StringHelper.indexOf(str, substr, index);

        // No marker for this length means the literal cannot be placed; the exception carries the
        // marker and the line.
        if (pos == -1) {
            throw new ImapException("Index out of range: {0}",
                    StringHelper.concat(new String[]{substr, StringDecoder.decode(new byte[]{}), str}));
        }

        // Example: a 20-character line with a 3-character marker at position 4 gives the first 4
        // characters, the quoted literal, then characters 7 to 19.
        int length = pos - index;
        if (length > 0) {
            sb.append(StringHelper.substring(str, index, length));// append substr to the left of the literal
        }

        sb.append(StringHelper.concat(new String[]{"\"", parameter, "\""}));// append specified parameter
        index = index + length + substr.length();
        length = str.length() - index;
        if (length > 0) {
            sb.append(StringHelper.substring(str, index, length));// append substr to the right of the literal
        }

        return sb.toString();
    }

    /// <summary>
    /// Reads the number of bytes specified.
    /// </summary>
    private byte[] readBytes(int length) {
        // A length below 1 reads nothing and returns an empty array.
        if (length < 1) {
            return new byte[0];
        }

        // Reads in pieces of at most 32768 bytes, each request capped at what is still owed; for
        // 70000 bytes the requests are 32768, 32768 and 4464.
        int chunkSize = Math.min(length, 32768);
        byte[] chunk = new byte[chunkSize];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunkSize);

        int count;
        int offset = 0;
        do {
            // Receive data from the remote server.
            count = this.getSession().receive(chunk, 0, Math.min(chunk.length, length - offset));
            // Only positive counts are copied.
            if (count > 0) {
                bytes.write(chunk, 0, count);
            }

            // Number of bytes received so far.
            offset += count;
        } while (offset < length);

        return bytes.toByteArray();
    }

    /// <summary>
    /// Returns a flag value by the flag string.
    /// </summary>
    /// <param name="tag">The flag name.</param>
    private int toFlagValue(String tag) {
        // A null tag becomes the empty string before lookup.
        if (tag == null) {
            tag = "";
        }

        // The lowercased name's position in FlagTable selects one bit, 1 shifted left by the
        // position, for positions 0 to 15, so position 4 gives 16; any other result falls through
        // to 65536.
        switch (FlagTable.indexOf(StringHelper.toLower(tag))) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            case 6:
                return 64;
            case 7:
                return 128;
            case 8:
                return 256;
            case 9:
                return 512;
            case 10:
                return 1024;
            case 11:
                return 2048;
            case 12:
                return 4096;
            case 13:
                return 8192;
            case 14:
                return 16384;
            case 15:
                return 32768;
            default:
                break;
        }

        return 65536;
    }

    /**
     * Polls the head of the outgoing list without removing it, waiting up to 500 ms on readEvent
     * between tries; returns null once cancellation is requested or the worker is disposed.
     */
    private ImapCommand nextCommand(CancellationToken token) {
        ImapCommand command;
        while ((!token.canBeCanceled() || !token.isCancellationRequested())) {
            if (isDisposed()) {
                break;
            }

            command = this.peekQueue();
            if (command != null) {
                return command;
            }

            //the queue is empty; suspend until notified
            this.readEvent.reset();
            this.readEvent.waitOne(500);
        }

        return null;
    }

    private ImapCommand peekQueue() {
        synchronized (this.outgoingLock) {
            if (this.outgoingRequests.size() > 0) {
                // Peeks only; the command stays queued until resolveNextCommand removes it by tag
                // or from the head.
                return (ImapCommand) this.outgoingRequests.get_Item(0);
            }

            return null;
        }
    }

    private void processCommand(ImapCommand imapCommand) {
        ImapCommand nextCommand = null;
        try {
            this.getSession().getCommandTracker().onReceiving(imapCommand.getCommandId());

            // Long-running and streaming commands are read in fetchAll mode.
            boolean fetchAll = isStreamingCommand(imapCommand);

            ResponseLine[] responseLines = this.readResponses(fetchAll, imapCommand);

            // The last line read decides what happens: with no lines, or when isResponseComplete
            // says so, nothing is dispatched and the command stays queued for the next read.
            ResponseLine finalResponse = (responseLines == null || responseLines.length == 0) ? null
                    : responseLines[responseLines.length - 1];
            if (finalResponse == null || isResponseComplete(fetchAll, finalResponse)) {
                return;
            }

            // Tagged replies are routed by their own tag, which may differ from the peeked
            // command's.
            nextCommand = resolveNextCommand(finalResponse, imapCommand,
                    finalResponse.getKind() == 2 ? finalResponse.getTag() : null);
            if (nextCommand == null) {
                return;
            }

            // The resolved command gets all lines from this read, then processes them, updates its
            // state and completes.
            nextCommand.setResponses(responseLines);

            nextCommand.processResponses();
            nextCommand.updateState();
            nextCommand.complete();
        } catch (RuntimeException e) {
            // Failures are charged to the resolved command when one was found, otherwise to the
            // peeked one.
            handleFailure((nextCommand == null ? imapCommand : nextCommand), e);
        }
    }

    private static boolean isStreamingCommand(ImapCommand imapCommand) {
        return com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(imapCommand, ImapLongRunningCommand.class)
                || com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(imapCommand, ImapStreamingCommand.class);
    }

    // Gets the next ImapCommand assigned to this worker.
    private ImapCommand resolveNextCommand(ResponseLine responseLine, ImapCommand imapCommand, String tag) {
        // A continuation reply goes back to the peeked command, which stays in the outgoing list;
        // an untagged final line takes the list head, and a tagged one removes the command with
        // that tag.
        if (responseLine.getKind() == 0) {
            return imapCommand;
        }

        return tag == null ? (ImapCommand) this.dequeueOutgoing() : this.removeByTag(tag);
    }

    private boolean isResponseComplete(boolean fetchAll, ResponseLine finalResponse) {
        // Only outside fetchAll mode and while the connection state is not 3 can a read end
        // without dispatch, when the last line is untagged or has no tag; a non-streaming read
        // ending on an untagged line thus leaves its command queued.
        if (!fetchAll && this.getSession().getConnectionState() != 3) {
            boolean isFinished = finalResponse.getKind() == 1;
            boolean isEnoughData = StringHelper.isNullOrEmpty(finalResponse.getTag());
            return isFinished || isEnoughData;
        }
        return false;
    }

    private void handleFailure(PipelinedCommand command, RuntimeException e) {
        // Thread aborts are not reported; aborts, I/O failures and timeouts dispose the session
        // and are rethrown, while any other failure is only reported.
        boolean isAbort = com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, ThreadAbortException.class);
        boolean dispose = isAbort
                || com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, IOException.class)
                || com.aspose.email.internal.propertyaccess.TypeConverter.isInstanceOf(e, TimeoutException.class);

        if (!isAbort) {
            this.reportFailure(command, e);
        }

        if (!dispose) {
            return;
        }

        this.getSession().dispose();
        throw e;
    }

    @Override
    public ProtocolChannel getChannel() {
        // Returns the cast session, so getChannel and getSession give the same object.
        return getSession();
    }
}
