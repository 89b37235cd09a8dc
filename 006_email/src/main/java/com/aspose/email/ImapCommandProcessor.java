/*
 * Runs the IMAP command pipeline over one connection. A send loop takes queued commands, writes
 * them, and registers each as pending under its tag. A receive loop peeks at the oldest pending
 * command, reads server lines into response arrays, and hands each array to the command with the
 * matching tag or to the waiting continuous command. Tags come from a per-connection prefix plus a
 * counter taken under a lock, and pendingLock guards the pending list shared by both loops. Each
 * response gets a kind (0 continuation, 1 untagged, 2 tagged) and a numeric status from a static
 * word table.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.RegexGroup;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexPattern;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

// Imap command processor.
class ImapCommandProcessor extends CommandProcessorBase {
    /**
     * Built once in the constructor from the settings port and the connection id. Every tag from
     * nextTag starts with it, and so does responsePattern.
     */
    private final String tagPrefix;

    // response tag pattern
    private final RegexPattern responsePattern;

    // data literal pattern
    private final RegexPattern literalPattern;

    // lock object
    private final Object tagLock = new Object();

    // tag counter
    private volatile int tagCounter;

    // string encoding helper.
    private final EncodingHelper encoding = EncodingHelper.getInstance();

    // status code table
    private static final ValueMapper statusCodeTable =
      new ValueMapper(
        "",
        "",
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    // Constructs a new instance of the ImapCommandProcessor class.
    public ImapCommandProcessor(ConnectionBase connection) {
        super(connection);
        this.tagPrefix = StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(connection.getSettings().getPort()), Integer.valueOf(connection.getConnectionId())});
        // Anchored at the line start with the tag prefix inside the first group. readResponses
        // reads group 1 as the tag and group 2 as the status word of a tagged line.
        this.responsePattern = new RegexPattern(StringUtils.concat(new String[]{"^(", this.tagPrefix,
                StringDecoder.decode(new byte[]{})}), 0);
        // Group 1 of a match is parsed by readResponses as the byte count of a literal that
        // follows the line.
        this.literalPattern = new RegexPattern(StringDecoder.decode(new byte[]{}), 0);
    }

    //region Properties

    // Returns the connection tag prefix.
    public final String getTagPrefix() {
        return this.tagPrefix;
    }

    // Returns the ImapConnection connection.
    public final ImapConnection getFolderConnection() {
        return (ImapConnection)super.getConnection();
    }

    // Next tag.
    public final String nextTag() {
        // The lock makes reading and incrementing tagCounter one step. volatile alone does not
        // make ++ atomic, so two threads could otherwise get the same tag.
        synchronized (this.tagLock) {
            // Post-increment, so the first tag carries counter 0 and the next carries 1, each
            // appended to the same prefix.
            return StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{this.getTagPrefix(), Integer.valueOf(this.tagCounter++)});
        }
    }
    //endregion

    //region Command processor methods
    @Override
    protected void addPendingCommand(ImapPendingCommand command) {
        // ignore null commands
        if (command == null) {
            return;
        }

        synchronized (this.pendingLock) {
            // Scans the whole pending list under pendingLock. A command whose tag is already
            // pending is dropped without notice, but wakeReceiver still runs below.
            boolean hasDuplicateTag = false;

            for (ImapPendingCommand pendingCommand : (Iterable<ImapPendingCommand>) this.pendingCommands) {
                ImapPendingCommand temp = pendingCommand;
                // pending commands should have all distinct tags
                if (StringUtils.equals(((ImapCommand)temp).getTag(), ((ImapCommand)command).getTag())) {
                    hasDuplicateTag = true;
                }
            }

            // only add unique commands
            if (!hasDuplicateTag) {
                // addItem appends, so the list stays oldest first, and receiveLoop peeks at index
                // 0.
                this.pendingCommands.addItem(command);
            }
        }

        // signal about new pending command
        this.wakeReceiver();
    }

    // Removes a pending command
    protected final ImapCommand removePendingCommand(String tag) {
        synchronized (this.pendingLock) {
            // An empty list gives null, the same result as a tag that matches no entry.
            if (this.pendingCommands.size() > 0) {
                for (int index = 0; index < this.pendingCommands.size(); index++) {
                    ImapCommand command = (ImapCommand)this.pendingCommands.get_Item(index);
                    // Tag matching here ignores case, while addPendingCommand compares exactly.
                    // Only the first match is removed and returned.
                    if (StringUtils.equalsIgnoreCase(tag, command.getTag(), StringComparisonKind.getDefault())) {
                        this.pendingCommands.removeAt(index);
                        return command;
                    }
                }

                // no pending command with this tag
                return null;
            } else {
                return null;
            }
        }
    }
    //endregion

    //region Threads
    //region Send/Read methods

    @Override
    protected void sendLoop(Object state)
    {
        // Works on a copy of the cancellation token passed as the loop state.
        CancellationToken token =  ((CancellationToken) state).createCopy();
        ImapPendingCommand packet = null;
        try {
            while (!this.stopRequested) {
                try {
                    do {
                        // Exits only when the token is both disposed and cancellation is
                        // requested. Either condition alone keeps the loop running.
                        if (token.isDisposed() && token.isCancellationRequested()) {
                            return;
                        }

                        if (this.isStopped()) {
                            return;
                        }

                        // With nothing to send, the signal is reset and the thread waits up to 500
                        // ms before checking the stop conditions again.
                        if ((packet = this.nextSendCommand()) == null) {
                            this.sendSignal.reset();
                            // wait for new signal no longer than 500 ms
                            this.sendSignal.waitOne(500);
                        }
                    }
                    while (packet == null);

                    do {
                        if (token.isDisposed() && token.isCancellationRequested()) {
                            return;
                        }

                        // Each packet sets its own write timeout on the stream before it is
                        // prepared and written.
                        this.getFolderConnection().getStream().setWriteTimeout(packet.getTimeout());
                        packet.prepareSend();
                        packet.updateState();

                        // packet was prepared, but not fully sent
                        if (!packet.isSent()) {
                            // endWrite runs in finally, so the write phase is closed even when
                            // send throws.
                            try {
                                packet.beginWrite();
                                packet.send();
                            } finally {
                                packet.endWrite();
                            }

                            // The packet is registered as pending only after it has been written.
                            // The receive loop, which waits for a pending command, then starts
                            // reading for it.
                            packet.updateState();

                            // register the sent packet as pending
                            this.addPendingCommand(packet);
                        }
                    }
                    while (!packet.isSent());

                    // completeSend is called here only when pipelining is off.
                    if (!PipeliningStatus.to_Boolean(
                        getFolderConnection().getSettings().isPipeliningEnabled())) {
                        packet.completeSend();
                    }

                    packet = null;
                } catch (ThreadAbortException ex) {
                    // A thread abort disposes the connection and leaves the loop without failing
                    // the current packet.
                    this.getFolderConnection().dispose();
                    return;
                } catch (IOException ex2) {
                    // An I/O error fails the packet being sent, disposes the connection and ends
                    // the loop.
                    this.handleFailure(packet, ex2);
                    this.getFolderConnection().dispose();
                    return;
                } catch (TimeoutException ex) {
                    // write operation timed out
                    this.handleFailure(packet, ex);
                    this.getFolderConnection().dispose();
                    throw ex;
                } catch (RuntimeException generalEx) {
                    // Any other runtime error fails only the current packet. The loop then goes
                    // on, and the next pass overwrites packet.
                    this.handleFailure(packet, generalEx);
                }
            }
        } finally {
            // The send loop is released on every exit path, including returns and rethrown
            // timeouts.
            this.releaseSendLoop();
        }
    }

    @Override
    protected void receiveLoop(Object state)
    {
        CancellationToken token = ((CancellationToken) state).createCopy();
        try {
            ImapCommand packet = null;
            while (!this.isStopped()) {
                ImapCommand queuedPacket = null;

                do {
                    if (token.isDisposed() && token.isCancellationRequested()) {
                        return;
                    }

                    if (this.isStopped()) {
                        return;
                    }

                    // The first pending command is read under the lock but not removed. Removal
                    // happens later by tag, or through nextReceiveCommand.
                    synchronized (this.pendingLock) {
                        // pick packet, but don't delete one
                        queuedPacket = this.pendingCommands.size() > 0 ? (ImapCommand)this.pendingCommands.get_Item(0) : null;
                    }

                    // queue is empty or packet not set
                    if (queuedPacket == null) {
                        // request next packet
                        this.receiveSignal.reset();
                        // With no pending command, the thread waits up to 500 ms before checking
                        // the stop conditions again.
                        this.receiveSignal.waitOne(500);
                    }
                }
                while (queuedPacket == null);

                // responses of these commands are not matched by tag
                boolean isContinuous = (
                    TypeCast.isInstance(queuedPacket, ImapGreetingCommand.class) ||
                    TypeCast.isInstance(queuedPacket, ImapIdleSession.class));

                try {
                    // The read timeout comes from the oldest pending command, even though the
                    // response read may end up going to another command.
                    this.getFolderConnection().getStream().setReadTimeout(queuedPacket.getTimeout());

                    ImapResponse[] responses;
                    // isContinuous is passed as shouldNotBeEmpty. For greeting and idle commands,
                    // reading can then stop after an untagged line once no data is pending.
                    if ((responses = this.readResponses(isContinuous)) == null || responses.length == 0) {
                        continue;
                    }

                    // take last response
                    ImapResponse lastResponse = responses[responses.length - 1];
                    // Stays null for continuous commands, so the branch below gives them the next
                    // receive command instead of a tag lookup.
                    String commandTag = null;

                    if (!isContinuous) {
                        // skip untagged responses, responses without a tag
                        // and continuation responses with no queued command
                        if (lastResponse.getType() == 1 || StringUtils.isNullOrEmpty(lastResponse.getTag()) ||
                            lastResponse.getType() == 0 && queuedPacket == null) {
                            continue;
                        }

                        // For ordinary commands, only the tag of the last response in the batch
                        // decides which pending command receives the whole batch.
                        commandTag = lastResponse.getTag();
                    }

                    // set responses
                    if (lastResponse.getType() == 0) {
                        // continuation response belongs to the queued command
                        packet = queuedPacket;

                        if (packet == null) {
                            continue;
                        }

                        // A continuation batch goes to the queued command without removing it, so
                        // it stays pending for its later tagged reply.
                        packet.setResponses(responses);
                    } else {
                        // A tagged batch whose tag matches no pending command is dropped by the
                        // continue below.
                        packet = commandTag == null ? (ImapCommand)this.nextReceiveCommand() :
                            this.removePendingCommand(commandTag);

                        if (packet == null) {
                            continue;
                        }

                        packet.setResponses(responses);
                    }

                    // The command checks the responses first, then updates its state, then signals
                    // completion to whoever waits on it.
                    packet.verifyResponse();
                    packet.updateState();
                    packet.completeCommand();

                    // Cleared after success, so the catch blocks fall back to queuedPacket when a
                    // failure happens before matching.
                    packet = null;
                } catch (ThreadAbortException ex) {
                    this.getFolderConnection().dispose();
                    throw ex;
                } catch (IOException ex2) {
                    // The failure goes to the matched command if there is one, otherwise to the
                    // peeked command. The connection is then disposed and the error rethrown.
                    ImapCommand commandToFail = packet;
                    if (packet == null) {
                        commandToFail = queuedPacket;
                    }
                    this.handleFailure(commandToFail, ex2);
                    this.getFolderConnection().dispose();
                    throw ex2;
                } catch (TimeoutException timeoutEx) {
                    // invoker awaits the event which should be invoked by read operation in this thread
                    // give notify about read exception to invoker
                    ImapCommand commandToFail = packet;
                    if (packet == null) {
                        commandToFail = queuedPacket;
                    }
                    this.handleFailure(commandToFail, timeoutEx);
                    this.getFolderConnection().dispose();
                    throw timeoutEx;
                } catch (RuntimeException generalEx) {
                    ImapCommand commandToFail = packet;
                    if (packet == null) {
                        commandToFail = queuedPacket;
                    }
                    // For other runtime errors the connection stays open, and the loop reads
                    // again.
                    this.handleFailure(commandToFail, generalEx);
                }
            }
        } finally {
            this.releaseReceiveLoop();
        }
    }

    /**
     * Reads response from connection stream.
     * <param name="shouldNotBeEmpty">true to return after an untagged response when no data is pending;</param>
     */
    private ImapResponse[] readResponses(boolean shouldNotBeEmpty)
    {
        boolean byeReceived = false;
        // Reads in chunks of 32768 bytes. Anything read past the current line is pushed back to
        // the connection.
        byte[] buffer = new byte[32768];

        int lineBreakIndex, readCount = 0;
        byte[] literalData = new byte[0];
        ByteArrayOutputStream memoryLine = new ByteArrayOutputStream();
        List multiLine = new List();
        boolean crFound = false;

        while (true) {
            try {
                readCount = this.getFolderConnection().read(buffer);
            } catch (AuthenticationException readEx) {
                throw new ImapException("Unable to read data from the transport connection.", readEx);
            }

            if (readCount == 0) {
                continue;
            }

            boolean flag = false;
            // Bytes are copied one at a time until LF follows CR. crFound survives across reads,
            // so a CR at the end of one chunk and an LF at the start of the next still end the
            // line.
            for (lineBreakIndex = 0; lineBreakIndex < readCount; ) {
                if (flag) {
                    break;
                }

                byte b = buffer[lineBreakIndex];
                memoryLine.write(b);

                if (crFound && b == '\n') {
                    flag = true;
                }

                crFound = b == '\r';

                ++lineBreakIndex;
            }

            if (!flag) {
                continue;
            }

            // Data after the line break is returned to the connection.
            int bytesLeft = readCount - lineBreakIndex;

            // Example: a 100-byte read whose CRLF ends at byte 39 leaves lineBreakIndex at 40, so
            // 60 bytes are pushed back for the next read.
            if (bytesLeft > 0) {
                this.getFolderConnection().pushBack(buffer, lineBreakIndex, bytesLeft);
            }

            // Getting and parsing response line

            byte[] rawLineData = memoryLine.toByteArray();
            // The decoded line still ends with CRLF. The two characters are cut only after the
            // literal check.
            String lineResponse = this.encoding.decode(rawLineData);

            // get literal length. keep data until response is full
            if (StringUtils.indexOf(lineResponse, '{') >= 0) {
                //Command response line without { } literal should be interpreted instantly.
                RegexMatch lengthMatch = this.literalPattern.match(lineResponse);

                // add line only if pattern matched
                if (lengthMatch.success()) {
                    // The parse result is negated, so literalTryParseResult is true when the count
                    // is not a valid integer.
                    RegexGroup numGroup = lengthMatch.getGroups().get(1);
                    int[] lengthOfLiteralData = new int[] { 0 };
                    boolean literalTryParseResult = !IntFormatter.tryParse(numGroup.getValue(), lengthOfLiteralData);
                    int literalLength = lengthOfLiteralData[0];

                    if (literalTryParseResult) {
                        throw new ImapException("Literal length parsing error: '{0}'", lineResponse);
                    }

                    // read message body according to length property in {}
                    literalData = this.readLiteral(literalLength);
                    // memoryLine is not reset, so the rest of the line after the literal is
                    // appended to the same buffer. The literal bytes are then attached to the
                    // response built from that line.
                    continue;
                }
            }
            // Cuts the trailing CRLF. This assumes every line kept here ends with those two
            // characters, which the CRLF scan above ensures.
            memoryLine.reset();
            lineResponse = StringUtils.remove(lineResponse, lineResponse.length() - 2, 2);
            try {
                // Getting untagged response

                ImapResponse result = null;

                // An untagged line takes its second word as the status token only when it has at
                // least three words. For example, "* 3 EXISTS" yields "3", while "* BYE" yields no
                // token.
                if (StringUtils.startsWith(lineResponse, "* ") || "*".equals(StringUtils.trimStart(lineResponse))) {
                    String[] body = StringUtils.split(lineResponse, ' ');

                    String token = null;
                    if (body.length > 2)
                        token = body[1];

                    result = new ImapResponse("*", 1, this.parseStatusCode(token), lineResponse, literalData);
                    multiLine.addItem(result);

                    // Status 4 marks byeReceived and moves the connection to state 3.
                    if (result.getStatus() == 4) {
                        byeReceived = true;
                        this.getFolderConnection().setState(3);
                    }

                    // Keeps reading unless no data is pending and either a status-4 line was seen
                    // or shouldNotBeEmpty is set. So for ordinary commands, untagged lines pile up
                    // until a tagged or continuation line ends the batch.
                    if ((this.getFolderConnection().hasPendingData() || !byeReceived) && (this.getFolderConnection().hasPendingData() || !shouldNotBeEmpty)) {
                        continue;
                    }

                    return (ImapResponse[]) multiLine.toArray(new ImapResponse[0]);
                }
                // Getting continuous response
                else if (StringUtils.startsWith(lineResponse, "+ ") || "+".equals(StringUtils.trimStart(lineResponse))) {
                    // A continuation line ends the batch at once, with status 16, the same value
                    // parseStatusCode gives for unknown words.
                    result = new ImapResponse("+", 0, 16, lineResponse, literalData);
                    multiLine.addItem(result);

                    return (ImapResponse[]) multiLine.toArray(new ImapResponse[0]);
                }
                // Getting tagged response

                else {
                    RegexMatch matcher;
                    // A line that is neither untagged, continuation, nor prefixed with this
                    // connection's tag fails the whole read.
                    if (!(matcher = this.responsePattern.match(lineResponse)).success()) {
                        throw new ImapException("Imap server returned an invalid response: '{0}'", lineResponse);
                    }

                    RegexGroup tagResult;
                    tagResult = matcher.getGroups().get(1);
                    String tag = tagResult.getValue();

                    int status = this.parseStatusCode(matcher.getGroups().get(2).getValue());
                    result = new ImapResponse(tag, 2, status, lineResponse, literalData);

                    multiLine.addItem(result);

                    // response was found.
                    return (ImapResponse[]) multiLine.toArray(new ImapResponse[0]);
                }
            } finally {
                // Runs on every path, including continue, so a literal is attached only to the
                // response built from its own line.
                literalData = new byte[0];
            }
        }
    }

    /**
     * Reads exactly length bytes of literal data and pushes back whatever the last read brought
     * beyond that. A length of zero or less reads nothing.
     */
    private byte[] readLiteral(int length) {

        if (length <= 0)
            return new byte[0];

        // The buffer is no larger than the literal, capped at 32768 bytes.
        byte[] literalBuffer = new byte[Math.min(length, 32768)];

        ByteArrayOutputStream memoryLiteral = new ByteArrayOutputStream();

        int readCount = 0, bytesLeft = 0;

        // literal data offset
        int literalOffset = 0;

        // index within the last read chunk
        int index = 0;

        while (literalOffset < length) {

            try {

                // read literal data
                readCount = this.getFolderConnection().read(literalBuffer);

            } catch (AuthenticationException readEx) {

                throw new ImapException("Unable to read data from the transport connection.", readEx);

            }

            if (readCount == 0) {

                continue;

            }

            // Copying stops at the literal length even in the middle of a chunk. index is then the
            // first byte not consumed.
            for (index = 0; index < readCount && literalOffset < length; ++index, ++literalOffset) {

                memoryLiteral.write(literalBuffer[index]);

            }

        }

        // Example: a 10-byte literal read in one 25-byte chunk leaves index at 10, so 15 bytes go
        // back to the connection.
        bytesLeft = readCount - index;

        if (bytesLeft > 0) {

            this.getFolderConnection().pushBack(literalBuffer, index, bytesLeft);

        }

        return memoryLiteral.toByteArray();
    }

    //endregion

    //region Utility methods
    private int parseStatusCode(String statusCode)
    {
        // Looks up the upper-cased word in statusCodeTable, with null treated as empty. Table
        // positions 0 to 15 are returned as they are, and anything the table does not map becomes
        // 16.
        switch (statusCodeTable.map(StringUtils.toUpperCase(statusCode == null ? "" :
                statusCode))) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            default:
                return 16;
        }
    }
    //endregion
    //endregion

    //region ICommandProcessor Members

    // Returns the ImapConnection instance.
    @Override
    public ConnectionBase getConnection() {

        // Returns the same object as getFolderConnection, typed as the base connection.
        return this.getFolderConnection();
    }

    //endregion
}
