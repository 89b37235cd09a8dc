/*
 * Runs IMAP commands over one client session with two loops that share the inherited commands
 * queue, guarded by commandsLock. The send loop takes requests, writes them, and puts back each
 * one that is still waiting for a reply. The receive loop peeks at the head of the queue, reads
 * server lines until a response ends the exchange, and hands the batch to the matching command.
 * Both loops wait on sendEvent or receiveEvent with 500 ms timeouts. Command ids are this
 * pipeline's tag plus a counter, and tagged replies are matched back to queued commands by that
 * id.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.regex.RegexGroup;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

/**
 * Requires the context to be an ImapClientSession, because getClient casts it. Every queued
 * request must be an ImapCommand, because addCommand and the queue lookups cast to that type.
 */
class ImapCommandPipeline extends CommandPipeline {
    /**
     * Prefix of every command id made here; it is also built into responsePattern, which
     * readResponses uses to parse tagged completion lines.
     */
    private final String tag;
    /**
     * Group 1 is taken as the response tag and group 2 as the status word passed to parseFlagBits.
     */
    private final PatternMatcher responsePattern;
    /**
     * Group 1 must parse as an integer byte count, or readResponses throws an ImapException.
     */
    private final PatternMatcher literalPattern;
    /**
     * Guards only the counter; queue access uses the inherited commandsLock instead.
     */
    private final Object syncLock = new Object();
    /**
     * Incremented only while syncLock is held, so concurrent callers of nextCommandId never get
     * the same suffix.
     */
    private volatile int counter;
    /**
     * Decodes raw line bytes into text in readResponses; replaceLiteral gets its own default
     * provider instead.
     */
    private final EncodingProvider encoding = EncodingProvider.getDefault();

    /**
     * Initializes a new instance of the ImapCommandPipeline class.
     */
    public ImapCommandPipeline(AbstractSession context) {
        super(context);
        // Formatted from the manager id and the connection id, so the tag reflects both.
        tag = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[] { context.getManager().getId(), context.getConnectionId() });
        // Anchored at the start of the line, with the tag text opening the first group.
        responsePattern = new PatternMatcher(
                StringHelper.concat(
                        new String[] { "^(", tag, StringDecoder.decode(new byte[]{}) }), 0);
        literalPattern = new PatternMatcher(StringDecoder.decode(new byte[]{}), 0);
    }

    /**
     * Gets ID of this instance.
     */
    public final String getTag() {
        return tag;
    }

    /**
     * Gets an instance of connected Imap client.
     */
    public final ImapClientSession getClient() {
        // Throws ClassCastException if the session passed to the constructor is not an
        // ImapClientSession.
        return (ImapClientSession) super.getContext();
    }

    /**
     * Generates one of next available command IDs.
     */
    public final String nextCommandId() {
        // Post-increment returns the old value, so the first id uses 0, the next 1, and so on.
        synchronized (syncLock) {
            return StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getTag(), counter++ });
        }
    }

    /**
     * Appends the specified command to the collection.
     */
    @Override
    protected void addCommand(DataRequest command) {
        // A null request is ignored and does not wake the receiver.
        if (command == null) {
            return;
        }

        synchronized (commandsLock) {
            // Ids are compared by value, and an id already queued is not added again. This matters
            // because the send loop re-adds each request it is still waiting on.
            boolean duplicated = false;
            for (DataRequest c : commands) {
                if (StringHelper.equals(((ImapCommand) c).getCommandId(), ((ImapCommand) command).getCommandId())) {
                    duplicated = true;
                }
            }

            if (!duplicated) {
                commands.addItem(command);
            }
        }

        // The receiver is signalled even when nothing was added, so a re-added request still wakes
        // the receive loop.
        signalReceiver();
    }

    /**
     * Searches command by its ID and removes it from collection.
     */
    protected final ImapCommand removeCommandByTag(String tag) {
        // Linear scan that removes and returns the first command whose id equals the given tag.
        // Returns null when the queue is empty or no id matches.
        synchronized (commandsLock) {
            if (commands.size() > 0) {
                for (int i = 0; i < commands.size(); i++) {
                    ImapCommand command = (ImapCommand) commands.get_Item(i);
                    if (StringHelper.equals(tag, command.getCommandId(), CharsetRegistry
                            .getDefault())) {
                        commands.removeAt(i);
                        return command;
                    }
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Runs a loop that takes queued commands and sends them to the server.
     */
    @Override
    protected void runSendLoop(Object state) {
        // Stops the loop only when cancellation is both requested and possible.
        CancellationToken token = (CancellationToken) state;
        DataRequest requestToSend = null;
        try {
            while (!disposed) {
                try {
                    // Polls for a request, resetting sendEvent and waiting up to 500 ms whenever
                    // none is queued. Closing is checked only here, so a request already taken is
                    // still sent.
                    do {
                        if (token.isCancellationRequested() && token.canBeCanceled() || isClosing()) {
                            return;
                        }

                        requestToSend = nextRequest();

                        if (requestToSend == null) {
                            sendEvent.reset();
                            sendEvent.waitOne(500);
                        }
                    } while (requestToSend == null);

                    do {
                        if (token.isCancellationRequested() && token.canBeCanceled()) {
                            return;
                        }

                        // send request
                        getClient().getTracer().traceSend(requestToSend.getDescription());
                        // Sending repeats until the request reports itself completed, so a request
                        // that needs several exchanges is written again on each pass.
                        requestToSend.send();
                        requestToSend.updateStatus();

                        if (!requestToSend.isCompleted()) {
                            try {
                                // endWait sits in a finally block so it runs even if waitResponse
                                // throws.
                                requestToSend.beginWait();
                                requestToSend.waitResponse();
                            } finally {
                                requestToSend.endWait();
                            }

                            requestToSend.updateStatus();
                            // Requeues the request, unless its id is already queued, so the
                            // receive loop can deliver the server's next reply to it.
                            addCommand(requestToSend);
                        }

                    } while (!requestToSend.isCompleted());

                    // Without pipelining, the loop blocks here until the request finishes, so only
                    // one request is outstanding at a time.
                    if (!PipeliningStatus.to_Boolean(getClient().getManager().getPipeliningStatus())) {
                        requestToSend.waitCompletion();
                    }

                    // Cleared so that a failure while fetching the next request is not reported
                    // against this finished one.
                    requestToSend = null;
                } catch (ThreadAbortException te) {
                    // An aborted thread disposes the client and exits without reporting an error.
                    getClient().dispose();
                    return;
                } catch (IOException ie) {
                    // I/O failures are reported against the current request, then the session is
                    // disposed and the loop ends.
                    onError(requestToSend, ie);
                    getClient().dispose();
                    return;
                } catch (TimeoutException te) {
                    // Timeouts are reported and rethrown; the session is kept only when the
                    // request is a silent command.
                    onError(requestToSend, te);
                    if (!TypeCaster.isInstanceOf(requestToSend, ImapSilentCommand.class)) {
                        getClient().dispose();
                    }
                    throw te;
                } catch (RuntimeException sse) {
                    // Any other runtime error is reported, and the loop goes on to the next
                    // request.
                    onError(requestToSend, sse);
                }
            }
        } finally {
            // Runs on every exit path, including the early returns for cancellation or closing.
            sendLoopFinished();
        }
    }

    /**
     * This method runs a loop that receives 'raw' data from the server, interprets
     * command responses and pushes them back to callers.
     */
    @Override
    protected void runReceiveLoop(Object state) {
        CancellationToken token = (CancellationToken) state;
        try {
            // processCommand decides whether the peeked head leaves the queue; the loop itself
            // never removes it.
            while (!isClosing()) {
                ImapCommand command = nextPendingCommand(token);
                if (command == null) {
                    // A null command means cancellation or closing was seen while waiting.
                    return;
                }
                processCommand(command);
            }
        } finally {
            receiveLoopFinished();
        }
    }

    /**
     * Reads lines from the session and returns every response gathered for one exchange, in
     * arrival order. A continuation or tagged line always ends the read. Untagged lines are
     * collected and reading continues, except when the client is not listening and either the
     * command is silent or a status 16 response has been seen.
     */
    private ImapResponse[] readResponses(boolean isSilent, ImapCommand requestCommand) {
        // Rented from the shared pool and returned in the outer finally block, whatever path is
        // taken.
        byte[] buffer = getClient().getManager().getBufferPool().rent(1024 * 32);
        try {
            // stays set once a response with status 16 has been received
            boolean finalStatusSeen = false;
            int totalRead = 0;
            // lineLen holds the last literal length; nextLineLen counts the bytes read past the
            // end of the line.
            int lineLen = 0, nextLineLen = 0;
            List<byte[]> literalBytes = new List<byte[]>();
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            List<ImapResponse> responses = new List<ImapResponse>();
            // Kept across reads, so a CR at the end of one read and an LF at the start of the next
            // still end the line.
            boolean lastByteWasCarriageReturn = false;
            while (true) {
                int bytesRead = getClient().read(buffer);
                // A zero-byte read simply retries.
                if (bytesRead == 0) {
                    continue;
                }

                boolean eol = false;
                // Copies bytes until CR LF. The increment runs after the LF, so totalRead ends one
                // past it: with 10 bytes read and the LF at index 5, totalRead is 6 and 4 bytes
                // are pushed back.
                for (totalRead = 0; totalRead < bytesRead && !eol; totalRead++) {
                    byte next = buffer[totalRead];
                    ms.write(next);
                    if (lastByteWasCarriageReturn && next == '\n') {
                        eol = true;
                    }

                    lastByteWasCarriageReturn = next == '\r';
                }

                if (!eol) {
                    continue;
                }

                // give back the bytes read past the end of the line
                nextLineLen = bytesRead - totalRead;
                // Pushing the surplus back means the next read, including readBytes for a literal,
                // starts at the first byte after the line.
                if (nextLineLen > 0) {
                    getClient().pushBack(buffer, totalRead, nextLineLen);
                }

                byte[] lineBuffer = ms.toByteArray();
                String currentLine = encoding.getString(lineBuffer);

                // A literal follows the current line. Let's read its bytes.
                if (StringHelper.indexOf(currentLine, '{') > -1) {
                    // ms is not reset on this path, so the text read after the literal is joined
                    // onto the line that announced it. The literal bytes are kept separately in
                    // literalBytes.
                    PatternMatch m = literalPattern.match(currentLine);
                    if (m.isSuccess()) {
                        RegexGroup g = m.getGroups().get(1);
                        int[] parsedLength = { 0 };
                        boolean fail = !IntFormatter.tryParse(g.getValue(), parsedLength);
                        lineLen = parsedLength[0];
                        // A failed parse throws before any literal bytes are read.
                        if (fail) {
                            throw (new ImapException("Literal length parsing error: '{0}'", currentLine));
                        }
                        byte[] dataBytes = readBytes(lineLen);
                        literalBytes.addItem(dataBytes);
                        continue;
                    }
                }

                // Now we have correct current line.
                ms.reset();

                // A completed line always ends in CR LF, so removing the last two characters
                // leaves the bare text.
                String endTagReplacement = StringHelper.remove(currentLine, currentLine.length() - 2, 2);
                String responseLine = endTagReplacement;
                // A line holding only ")" closes the previous response. That response is replaced
                // by a copy whose line gains the parenthesis, and reading continues.
                if (endTagReplacement.equals(")") && responses.size() > 0) {
                    // append the closing parenthesis to the last response
                    ImapResponse lastResponse = responses.get(responses.size() - 1);

                    ImapResponse responseCopy = new ImapResponse(lastResponse.getTag(),
                            lastResponse.getKind(),
                            lastResponse.getStatus(),
                            lastResponse.getSummary(),
                            lastResponse.getLine() + ")",
                            new List<byte[]>(lastResponse.getLiterals()));

                    responses.set_Item(responses.size() - 1, responseCopy);
                    continue;
                }

                // Replace literal placeholders with the literal text
                for (byte[] lb : literalBytes) {
                    // Each stored literal replaces its length marker in turn within responseLine.
                    // endTagReplacement keeps the markers and is what the tag and status are
                    // parsed from.
                    try {
                        responseLine = replaceLiteral(responseLine, lb);
                    } catch (RuntimeException rex) {
                        // A failed splice is rethrown unless the command ignores literal errors,
                        // in which case the marker stays in the line.
                        if (requestCommand == null || !requestCommand.ignoresLiteralErrors()) {
                            throw rex;
                        }
                    }
                }

                try {
                    // For an untagged line, the tag is the second word only when there are at
                    // least three words: "* OK text" gives OK, while "* OK" or a bare "*" gives
                    // null.
                    if (StringHelper.startsWith(endTagReplacement, "* ")
                            || "*".equals(StringHelper.trim(endTagReplacement))) {
                        String[] subs = StringHelper.split(endTagReplacement, ' ');
                        String tag = null;
                        if (subs.length > 2) {
                            tag = subs[1];
                        }
                        // parse command flags
                        int statusValue = parseFlagBits(tag);

                        ImapResponse r = new ImapResponse("*", 1, statusValue, endTagReplacement, responseLine,
                                new List<byte[]>(literalBytes));

                        responses.addItem(r);
                        // Status 16 moves the client to state 3, which also makes
                        // shouldStopReading let untagged batches through.
                        if (r.getStatus() == 16) {
                            finalStatusSeen = true;
                            getClient().setState(3);
                        }

                        if (!getClient().isListening() && finalStatusSeen) {
                            break;
                        }

                        if (!getClient().isListening() && isSilent) {
                            break;
                        }

                        // A listening client, or a non-silent command before status 16, keeps
                        // adding lines to the same batch.
                        continue;
                    }

                    // A continuation request is recorded with kind 0 and status 65536 and ends the
                    // read at once.
                    if (StringHelper.startsWith(endTagReplacement, "+ ")
                            || "+".equals(StringHelper.trim(endTagReplacement))) {
                        // command continuation request
                        responses.addItem(new ImapResponse("+", 0, 65536, endTagReplacement, responseLine,
                                new List<byte[]>(literalBytes)));
                        break;
                    }

                    // Any other line must match the tagged pattern. It is recorded as kind 2 with
                    // the status from group 2, and the break below then ends the read.
                    PatternMatch m = responsePattern.match(endTagReplacement);
                    if (m.isSuccess()) {
                        String rTag = m.getGroups().get(1).getValue();
                        int statusVal = parseFlagBits(m.getGroups().get(2).getValue());
                        ImapResponse r = new ImapResponse(rTag, 2, statusVal, endTagReplacement, responseLine,
                                new List<byte[]>(literalBytes));

                        responses.addItem(r);

                    }

                    else {
                        throw (new ImapException("Imap server returned an invalid response: '{0}'",
                                endTagReplacement));
                    }
                } finally {
                    // Each response already holds its own copy of the list, so clearing here stops
                    // literals carrying into the next response; this also runs when parsing
                    // throws.
                    literalBytes.clear();
                }

                break;
            }

            return responses.toArray(new ImapResponse[0]);
        } finally {
            getClient().getManager().getBufferPool().return_(buffer);
        }
    }

    static String replaceLiteral(String stringToReadFrom, byte[] bytesToInsert) {
        // Uses a fresh default provider rather than the instance field, so the method can stay
        // static.
        return replaceLiteralWith(EncodingProvider.getDefault(), stringToReadFrom, bytesToInsert);
    }

    /**
     * Replaces the first length marker built from the byte count with the literal text in double
     * quotes, after any quotes inside it are substituted. Example: in a 30-character line with a
     * 3-character marker at index 20, the result is 20 characters, the quoted literal, then the 7
     * characters from index 23. Null or empty bytes return the line unchanged.
     */
    static String replaceLiteralWith(EncodingProvider encoding, String stringToReadFrom, byte[] bytesToInsert) {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        int processedLength = 0;
        int indexInString = 0;
        if (bytesToInsert != null && bytesToInsert.length > 0) {
            String liter = encoding.getString(bytesToInsert);
            liter = StringHelper.replace(liter, "\"",
                    StringDecoder.decode(new byte[]{}));

            // The marker is built from the byte length, not the decoded character count.
            String len = StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[] { bytesToInsert.length });

            indexInString = StringHelper.indexOf(stringToReadFrom, len, 0);
            processedLength = 0;
            if (indexInString != -1) {
                processedLength = indexInString;
            } else {
                // Thrown when the line has no marker for this byte count.
                throw new ImapException("Index out of range: {0}",
                        StringHelper.concat(
                                new String[] { len, StringDecoder.decode(new byte[]{}),
                                        stringToReadFrom }));
            }

            // The prefix is skipped when the marker sits at index 0.
            if (processedLength > 0) {
                sb
                        .append(StringHelper.substring(stringToReadFrom, 0,
                                processedLength));
            }

            sb.append(
                    StringHelper.concat(new String[] { "\"", liter, "\"" }));

            indexInString = processedLength + len.length();
            // Suffix length is the total length minus the index just past the marker, matching the
            // start-and-length form of substring used here.
            processedLength = stringToReadFrom.length() - indexInString;
            if (processedLength > 0) {
                sb
                        .append(StringHelper.substring(stringToReadFrom, indexInString,
                                processedLength));
            }

        } else {
            sb.append(stringToReadFrom);
        }

        return sb.toString();
    }

    /**
     * Reads exactly the requested number of bytes from the session in chunks of at most 32 KB. A
     * count below 1 returns an empty array without reading. Example: 70000 bytes takes reads of up
     * to 32768, 32768 and 4464.
     */
    private byte[] readBytes(int bytesToRead) {
        if (bytesToRead < 1) {
            return new byte[0];
        }

        int chunkSize = Math.min(bytesToRead, 1024 * 32);
        ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int read = 0;
        do {
            // Each read is capped by the bytes still missing, so no byte after the literal is
            // consumed.
            int count = getClient().read(chunk, 0,
                    Math.min(chunk.length, bytesToRead - read));
            if (count > 0) {
                data.write(chunk, 0, count);
            }
            read += count;
        } while (read < bytesToRead);
        return data.toByteArray();
    }

    /**
     * Maps the position of the upper-cased word in flagKeys to one bit: position n from 0 to 15
     * gives 1 shifted left by n, so position 4 gives 16. Any other result gives 65536, the same
     * value continuations carry.
     */
    private int parseFlagBits(String flag) {
        if (flag == null) {
            flag = "";
        }

        switch (flagKeys.indexOf(StringHelper.toUpperInvariant(flag))) {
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
            return 65536;
        }
    }

    /**
     * Entry order decides which bit parseFlagBits returns for each status word, so reordering
     * entries changes the status values.
     */
    private static final CodeMap flagKeys = new CodeMap("", "",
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Waits for a queued command and returns it without removing it. Before each look it checks
     * for cancellation and closing, and returns null only in those cases; when the queue is empty
     * it resets receiveEvent and waits up to 500 ms.
     */
    private ImapCommand nextPendingCommand(CancellationToken token) {
        ImapCommand tempRes = null;

        while (true) {
            if (token.isCancellationRequested() && token.canBeCanceled()) {
                return null;
            }

            if (isClosing()) {
                return null;
            }

            tempRes = peekPendingCommand();

            if (tempRes != null) {
                return tempRes;
            }

            receiveEvent.reset();
            receiveEvent.waitOne(500);
        }
    }

    /**
     * Returns the head of the queue under commandsLock without removing it, or null when the queue
     * is empty.
     */
    private ImapCommand peekPendingCommand() {
        synchronized (commandsLock) {
            if (commands.size() > 0) {
                return (ImapCommand) commands.get_Item(0);
            }

            return null;
        }
    }

    private void processCommand(ImapCommand command) {
        ImapCommand reqCommand = null;
        try {
            // reading data from server
            getClient().getTracer().traceReceive(command.getDescription());

            // Silent and monitor commands let readResponses stop after one untagged line when the
            // client is not listening.
            boolean isSpecialCmd = isSpecialCommand(command);
            ImapResponse[] serverResponses = readResponses(isSpecialCmd, command);
            ImapResponse lastServerResponse = (serverResponses != null && serverResponses.length != 0)
                    ? serverResponses[serverResponses.length - 1]
                    : null;

            // For an ordinary command outside state 3, a batch ending untagged or with an empty
            // tag is dropped, and the command stays queued for the next pass.
            if (lastServerResponse == null || shouldStopReading(isSpecialCmd, lastServerResponse)) {
                return;
            }

            // A tagged last response passes its tag so that the command with that id is removed;
            // other kinds pass null.
            reqCommand = selectNextCommand(lastServerResponse, command, lastServerResponse.getKind() == 2
                    ? lastServerResponse.getTag()
                    : null);

            if (reqCommand == null) {
                return;
            }

            // Responses must be set before parsing, and the status updated before waiters are
            // signalled.
            reqCommand.setResponses(serverResponses);
            reqCommand.parseResponse();
            reqCommand.updateStatus();
            reqCommand.signalCompleted();

        } catch (RuntimeException rte) {
            // Errors are charged to the selected command, or to the peeked head if none was
            // selected yet.
            ImapCommand reqCommand2 = reqCommand != null ? reqCommand : command;
            handleCommandError(reqCommand2, rte);
        }
    }

    private static boolean isSpecialCommand(ImapCommand command) {
        return TypeCaster.isInstanceOf(command, ImapSilentCommand.class)
                || TypeCaster.isInstanceOf(command, ImapMonitorCommand.class);
    }

    /**
     * A continuation returns the peeked command, which stays queued for later replies. A tagged
     * response removes the command with that id; otherwise the command comes from popCommand.
     */
    private ImapCommand selectNextCommand(ImapResponse lastResponse, ImapCommand fallbackCommand, String commandTag) {
        if (lastResponse.getKind() == 0) {
            return fallbackCommand;
        }

        return commandTag == null ? (ImapCommand) popCommand() : removeCommandByTag(commandTag);
    }

    private boolean shouldStopReading(boolean isSpecialCmd, ImapResponse lastServerResponse) {
        // Special commands and state 3 always go on to deliver untagged batches.
        if (isSpecialCmd || getClient().getState() == 3) {
            return false;
        }

        boolean isUntagged = lastServerResponse.getKind() == 1;
        boolean hasNoTag = StringHelper.isNullOrEmpty(lastServerResponse.getTag());
        return isUntagged || hasNoTag;
    }

    private void handleCommandError(DataRequest reqCommand, RuntimeException rte) {
        // Thread aborts are not reported, and every other error goes to onError. Aborts, I/O
        // errors and timeouts then dispose the session and are rethrown, ending the receive loop;
        // other errors are absorbed so the loop continues.
        boolean isTerminalException = TypeCaster.isInstanceOf(rte, ThreadAbortException.class)
                || TypeCaster.isInstanceOf(rte, IOException.class)
                || TypeCaster.isInstanceOf(rte, TimeoutException.class);

        // if thread aborted - just stop processing
        if (!TypeCaster.isInstanceOf(rte, ThreadAbortException.class)) {
            onError(reqCommand, rte);
        }

        if (!isTerminalException) {
            return;
        }

        getClient().dispose();
        throw rte;
    }

    @Override
    public AbstractSession getContext() {
        // Returns the same context object, typed as the IMAP session.
        return getClient();
    }
}
