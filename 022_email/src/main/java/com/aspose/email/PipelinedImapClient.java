/*
 * Runs a pipelined IMAP exchange over one connection using two loops. The receive-side loop takes
 * pending commands, writes them to the server and registers each as active under its tag. The
 * send-side loop peeks the oldest active command, reads server lines until a batch ends, and gives
 * the lines to the command that the last line names. Active commands live in the inherited
 * activeRequests list, guarded by activeLock, while tag numbering uses a separate lock. I/O,
 * thread-abort and timeout failures dispose the connection; other runtime failures only fail the
 * affected command.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.MatchGroup;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class PipelinedImapClient extends AsyncRequestQueue {
    /**
     * Guards only the tag counter in nextTag; the active list uses the inherited activeLock
     * instead.
     */
    private final Object lock = new Object();
    private final String tagPrefix;
    private final Pattern2 tagPattern;
    private final Pattern2 lineParser;
    /**
     * Post-incremented, so the first tag this instance issues uses counter value 0.
     */
    private volatile int tagCounter;
    private final TextEncoding byteCodec = TextEncoding.getDefault();
    /**
     * mapStatusCode turns a keyword's position in this list into a bit flag, so reordering entries
     * changes the status value every response carries.
     */
    private static final ColorIndex statusKeyMap = new ColorIndex("", "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    public PipelinedImapClient(final AbstractConnection connection) {
        super(connection);
        // The prefix is formatted from the connection options id and the connection index;
        // tagPattern depends on it, so it must be set first.
        this.tagPrefix = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(connection.getOptions().getId()), Integer.valueOf(connection.getConnectionIndex()) });
        // Anchored at line start on this instance's prefix; readResponses reads group 1 as the tag
        // and group 2 as the status keyword, and any non-matching tagged line raises an
        // ImapException.
        this.tagPattern = new Pattern2(StringUtil.concat(new String[] { "^(", this.getTagPrefix(), StringDecoder.decode(new byte[] {}) }), 0);
        // Applied only to lines containing '{'; group 1 must parse as an Int32 literal length, or
        // readResponses throws.
        this.lineParser = new Pattern2(StringDecoder.decode(new byte[] {}), 0);
    }

    public final String getTagPrefix() {
        return this.tagPrefix;
    }

    public final ImapPipelineConnection getClient() {
        return (ImapPipelineConnection)super.getConnection();
    }

    /**
     * The lock makes the read-and-increment atomic, since volatile alone does not make ++ atomic;
     * with the counter at 5 the tag is built from 5 and the counter becomes 6.
     */
    public final String nextTag() {
        synchronized (this.lock) {
            return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getTagPrefix(), Integer.valueOf(this.tagCounter++) });
        }
    }

    @Override
    protected void addActive(ImapCommand2 command) {
        // A null command is ignored and scheduleSend is not triggered.
        if (command == null) {
            return;
        }
        // The scan does not stop at the first match; a command whose tag is already listed is not
        // added again, but scheduleSend still runs, outside activeLock.
        synchronized (this.activeLock) {
            boolean found = false;
            for (ImapCommand2 item : this.activeRequests) {
                if (StringUtil.areEqual(((ImapCommand)item).getTag(), ((ImapCommand)command).getTag())) {
                    found = true;
                }
            }
            if (!found) {
                this.activeRequests.addItem(command);
            }
        }
        this.scheduleSend();
    }

    /**
     * Removes and returns the first active command whose tag matches under
     * StringComparisonMode.get(); returns null when none matches, which makes executeCommand drop
     * the batch.
     */
    protected final ImapCommand removeByTag(final String tag) {
        synchronized (this.activeLock) {
            if (this.activeRequests.size() > 0) {
                for (int i = 0; i < this.activeRequests.size(); ++i) {
                    final ImapCommand cmd = (ImapCommand)this.activeRequests.get_Item(i);
                    if (StringUtil.areEqualWith(tag, cmd.getTag(), StringComparisonMode.get())) {
                        this.activeRequests.removeAt(i);
                        return cmd;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Despite its name, this loop writes commands. It polls takePending, prepares and sends each
     * command until isSent, then registers it as active so the other loop can route responses to
     * it.
     */
    @Override
    protected void onReceive(final Object state) {
        final CancellationToken token = (CancellationToken)state;
        ImapCommand2 current = null;
        try {
            while (!this.disposed) {
                try {
                    do {
                        // Cancellation and disposal are checked on every poll, so shutdown is
                        // noticed within one 500 ms wait.
                        if (token.canBeCanceled() && token.isCancellationRequested() || this.isDisposed()) {
                            return;
                        }
                        current = this.takePending();
                        if (current == null) {
                            // Resetting before waiting keeps an old signal from waking the loop at
                            // once; the timeout bounds how long a new pending command can go
                            // unseen.
                            this.receiveSignal.reset();
                            this.receiveSignal.waitOne(500);
                        }
                    } while (current == null);
                    do {
                        if (token.canBeCanceled() && token.isCancellationRequested()) {
                            return;
                        }
                        // The tracker, prepare and updateState run on every pass of this inner
                        // loop, so a command that is still not sent after one write is prepared
                        // and written again.
                        this.getClient().getTracker().beforeSend(current.getTraceInfo());
                        current.prepare();
                        current.updateState();
                        if (!current.isSent()) {
                            try {
                                current.beginSend();
                                current.send();
                            }
                            finally {
                                // endSend runs even when send throws, so the command's send phase
                                // is always closed before the exception handlers below see it.
                                current.endSend();
                            }
                            current.updateState();
                            // Registration comes after the write, so the reading loop only ever
                            // peeks commands that are already on the wire.
                            this.addActive(current);
                        }
                    } while (!current.isSent());
                    // Without pipelining, the loop blocks until the command's response arrives, so
                    // at most one command is in flight at a time.
                    if (!PipeliningStatus.to_Boolean(this.getClient().getOptions().getPipelining())) {
                        current.waitForResponse();
                    }
                    // Cleared so that a failure before the next command is taken is reported
                    // against null, not against this finished command.
                    current = null;
                }
                catch (ThreadAbortException e) {
                    this.getClient().dispose();
                    return;
                }
                catch (IOException ex) {
                    this.completeRequest(current, ex);
                    this.getClient().dispose();
                    return;
                }
                catch (TimeoutException ex2) {
                    this.completeRequest(current, ex2);
                    if (!TypeCaster.isInstanceOf(current, ImapExecuteCommand.class)) {
                        this.getClient().dispose();
                    }
                    throw ex2;
                }
                catch (RuntimeException ex3) {
                    this.completeRequest(current, ex3);
                }
            }
        }
        finally {
            // Runs on every exit, including the early returns for cancellation and fatal errors.
            this.clearReceive();
        }
    }

    @Override
    protected void onSend(final Object state) {
        final CancellationToken token = (CancellationToken)state;
        try {
            while (!this.isDisposed()) {
                final ImapCommand command = this.nextCommand(token);
                if (command == null) {
                    break;
                }
                this.executeCommand(command);
            }
        }
        finally {
            this.clearSend();
        }
    }

    /**
     * Reads raw bytes into CRLF-terminated lines and splices any literal payloads into the line
     * text. It returns the batch once a continuation line, a tagged line, or, when not streaming,
     * an idle or long-running untagged line arrives.
     */
    private ImapResponseLine[] readResponses(final boolean allUntagged, final ImapCommand activeCommand) {
        // The 32768-byte buffer is rented from the options pool and given back in the finally
        // block on every exit.
        final byte[] data = this.getClient().getOptions().getBufferPool().rent(32768);
        try {
            boolean idleDetected = false;
            final boolean expectContinuation = false;
            List<byte[]> literals = new List<byte[]>();
            ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();
            List<ImapResponseLine> responses = new List<ImapResponseLine>();
            // Holds whether the previous byte was CR, across reads, so a CR at the end of one read
            // and the LF at the start of the next still end the line.
            int prev = 0;
            while (true) {
                final int read = this.getClient().read(data);
                // A zero-byte read just reads again; this method has no end-of-stream exit.
                if (read == 0) {
                    continue;
                }
                int start = 0;
                boolean terminated = false;
                // Copies one byte at a time and stops right after the LF that follows a CR, so the
                // line never takes bytes of the next one.
                while (start < read && !terminated) {
                    final byte b = data[start];
                    lineBytes.write(b);
                    if (prev != 0 && b == 10) {
                        terminated = true;
                    }
                    prev = ((b == 13) ? 1 : 0);
                    ++start;
                }
                if (!terminated) {
                    continue;
                }
                final int remaining = read - start;
                if (remaining > 0) {
                    // bytes after the line end belong to the next line
                    this.getClient().unread(data, start, remaining);
                }
                final byte[] lineData = lineBytes.toByteArray();
                final String line = this.byteCodec.decode(lineData);
                // When the line announces a literal, exactly that many bytes are read straight
                // from the connection. lineBytes is deliberately not reset, so the text after the
                // literal is added to the same line buffer.
                if (StringUtil.indexOfChar(line, '{') > -1) {
                    final ParseResult match = this.lineParser.match(line);
                    if (match.isSuccess()) {
                        final MatchGroup captured = match.getGroups().get(1);
                        int[] out = { 0 };
                        final boolean failed = !Int32Parser.tryParse(captured.getValue(), out);
                        final int size = out[0];
                        if (failed) {
                            throw new ImapException("Literal length parsing error: '{0}'", line);
                        }
                        literals.addItem(this.readBytes(size));
                        continue;
                    }
                }
                lineBytes.reset();
                // Drops the last two characters, the CRLF terminator.
                final String stripped = StringUtil.remove(line, line.length() - 2, 2);
                String text = stripped;
                // a lone closing parenthesis completes the previous response
                if (")".equals(text) && responses.size() > 0) {
                    final ImapResponseLine last = responses.get(responses.size() - 1);
                    final ImapResponseLine updated = new ImapResponseLine(last.getTag(), last.getKind(), last.getStatus(), last.getLine(), (String)(last.getText() + ")"), new List<byte[]>(last.getLiterals()));
                    responses.set_Item(responses.size() - 1, updated);
                    continue;
                }
                // Each pending literal is spliced into the text in arrival order. A failure is
                // skipped only when the active command ignores literal errors; otherwise it
                // propagates.
                for (final byte[] literal : literals) {
                    try {
                        text = applyLiteral(text, literal);
                    }
                    catch (RuntimeException ex) {
                        if (activeCommand != null && activeCommand.ignoresLiteralErrors()) {
                            continue;
                        }
                        throw ex;
                    }
                }
                try {
                    // The keyword is taken only when the line has at least three space-separated
                    // tokens; for "* OK" it stays null and maps through an empty string.
                    if (StringUtil.startsWith(stripped, "* ") || "*".equals(StringUtil.trim(stripped))) {
                        final String[] parts = StringUtil.split(stripped, ' ');
                        String keyword = null;
                        if (parts.length > 2) {
                            keyword = parts[1];
                        }
                        final int status = this.mapStatusCode(keyword);
                        final ImapResponseLine untagged = new ImapResponseLine("*", 1, status, stripped, text, new List<byte[]>(literals));
                        responses.addItem(untagged);
                        // Status 16 (keyword position 4) marks idle and sets the client state to
                        // 3, which shouldStop later treats as a reason to keep routing.
                        if (untagged.getStatus() == 16) {
                            idleDetected = true;
                            this.getClient().setState(3);
                        }
                        // When not streaming, a long-running command gets each untagged line as
                        // its own batch.
                        if ((!this.getClient().isStreaming() && idleDetected) || (!this.getClient().isStreaming() && allUntagged)) {
                            break;
                        }
                    }
                    else {
                        if (StringUtil.startsWith(stripped, "+ ") || "+".equals(StringUtil.trim(stripped))) {
                            // A continuation always ends the batch, with kind 0 and status 65536,
                            // the same value unknown keywords get.
                            final ImapResponseLine cont = new ImapResponseLine("+", 0, 65536, stripped, text, new List<byte[]>(literals));
                            responses.addItem(cont);
                            break;
                        }
                        final ParseResult tagMatch = this.tagPattern.match(stripped);
                        if (!tagMatch.isSuccess()) {
                            throw new ImapException("Imap server returned an invalid response: '{0}'", stripped);
                        }
                        final String tag = tagMatch.getGroups().get(1).getValue();
                        final String statusKeyword = tagMatch.getGroups().get(2).getValue();
                        final int status2 = this.mapStatusCode(statusKeyword);
                        final ImapResponseLine tagged = new ImapResponseLine(tag, 2, status2, stripped, text, new List<byte[]>(literals));
                        responses.addItem(tagged);
                        break;
                    }
                }
                finally {
                    // Literals belong to a single line, so they are cleared after each line, even
                    // when parsing throws.
                    literals.clear();
                }
            }
            // Lines are in arrival order, and executeCommand routes the batch by the last one.
            return responses.toArray(new ImapResponseLine[0]);
        }
        finally {
            this.getClient().getOptions().getBufferPool().return_(data);
        }
    }

    static String applyLiteral(final String text, final byte[] literal) {
        return applyLiterals(TextEncoding.getDefault(), text, literal);
    }

    /**
     * Replaces the first placeholder, formatted from the literal's byte length, with the decoded
     * literal in double quotes, after replacing the literal's own quote characters. A 5-byte
     * literal looks for the placeholder built from 5; text before it is kept, the quoted value is
     * inserted, then the remaining tail is appended. A null or empty literal returns the text
     * unchanged, and a missing placeholder throws an ImapException.
     */
    static String applyLiterals(final TextEncoding codec, final String text, final byte[] literal) {
        final TextBuilder builder = new TextBuilder();
        final int index = 0;
        int pos = 0;
        if (literal != null && literal.length > 0) {
            final String sval = StringUtil.replace(codec.decode(literal), "\"", StringDecoder.decode(new byte[] {}));
            final String placeholder = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(literal.length) });
            final int current = StringUtil.indexOfFrom(text, placeholder, pos);
            if (current == -1) {
                throw new ImapException("Index out of range: {0}", StringUtil.concat(new String[] { placeholder, StringDecoder.decode(new byte[] {}), text }));
            }
            final int span = current - pos;
            if (span > 0) {
                builder.append(StringUtil.substring(text, pos, span));
            }
            builder.append(StringUtil.concat(new String[] { "\"", sval, "\"" }));
            pos += span + placeholder.length();
            final int tail = text.length() - pos;
            if (tail > 0) {
                builder.append(StringUtil.substring(text, pos, tail));
            }
        }
        else {
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * Lengths below 1 yield an empty array. Reads use a buffer of at most 32768 bytes and loop
     * until the full length arrives; 70000 bytes come in chunks of 32768, 32768 and 4464. A
     * non-positive read does not advance the offset.
     */
    private byte[] readBytes(final int length) {
        if (length < 1) {
            return new byte[0];
        }
        final byte[] buffer = new byte[Math.min(length, 32768)];
        final ByteArrayOutputStream result = new ByteArrayOutputStream(buffer.length);
        int offset;
        int read;
        for (offset = 0; offset < length; offset += read) {
            read = this.getClient().readInto(buffer, 0, Math.min(buffer.length, length - offset));
            if (read > 0) {
                result.write(buffer, 0, read);
            }
        }
        return result.toByteArray();
    }

    /**
     * Null becomes an empty string and the keyword is case-normalized before lookup; list position
     * n yields 1 shifted left by n (position 4 gives 16), and anything unmatched yields 65536.
     */
    private int mapStatusCode(final String status) {
        String value = status;
        if (value == null) {
            value = "";
        }
        switch (PipelinedImapClient.statusKeyMap.lookup(StringUtil.normalizeCase(value))) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 8;
            }
            case 4: {
                return 16;
            }
            case 5: {
                return 32;
            }
            case 6: {
                return 64;
            }
            case 7: {
                return 128;
            }
            case 8: {
                return 256;
            }
            case 9: {
                return 512;
            }
            case 10: {
                return 1024;
            }
            case 11: {
                return 2048;
            }
            case 12: {
                return 4096;
            }
            case 13: {
                return 8192;
            }
            case 14: {
                return 16384;
            }
            case 15: {
                return 32768;
            }
            default: {
                return 65536;
            }
        }
    }

    /**
     * Polls the active list every 500 ms. It returns null on cancellation or disposal; a token
     * that cannot be canceled keeps it polling until disposal.
     */
    private ImapCommand nextCommand(final CancellationToken token) {
        while (!token.canBeCanceled() || !token.isCancellationRequested()) {
            if (this.isDisposed()) {
                return null;
            }
            final ImapCommand command = this.peekQueue();
            if (command != null) {
                return command;
            }
            this.sendSignal.reset();
            this.sendSignal.waitOne(500);
        }
        return null;
    }

    /**
     * Returns the oldest active command without removing it; removal happens later in
     * resolveNextCommand.
     */
    private ImapCommand peekQueue() {
        synchronized (this.activeLock) {
            if (this.activeRequests.size() > 0) {
                return (ImapCommand)this.activeRequests.get_Item(0);
            }
        }
        return null;
    }

    /**
     * Reads a batch for the peeked command, decides from the last line whether and where to
     * deliver it, then has the chosen command process the lines, update its state and complete. A
     * failure is charged to the resolved command, or to the peeked one if none was resolved yet.
     */
    private void executeCommand(final ImapCommand command) {
        ImapCommand currentRef = null;
        try {
            this.getClient().getTracker().beforeReceive(command.getTraceInfo());
            final boolean allUntagged = isLongRunning(command);
            final ImapResponseLine[] responses = this.readResponses(allUntagged, command);
            final ImapResponseLine last = (responses == null || responses.length == 0) ? null : responses[responses.length - 1];
            if (last == null) {
                return;
            }
            if (this.shouldStop(allUntagged, last)) {
                return;
            }
            final String tag = (last.getKind() == 2) ? last.getTag() : null;
            currentRef = this.resolveNextCommand(last, command, tag);
            if (currentRef == null) {
                return;
            }
            currentRef.setResponses(responses);
            currentRef.processResponses();
            currentRef.updateState();
            currentRef.complete();
        }
        catch (RuntimeException ex) {
            ImapCommand target = currentRef;
            if (target == null) {
                target = command;
            }
            this.handleFailure(target, ex);
        }
    }

    /**
     * Execute and auth commands read in all-untagged mode, so each untagged line can end a batch
     * when the client is not streaming.
     */
    private static boolean isLongRunning(final ImapCommand command) {
        return TypeCaster.isInstanceOf(command, ImapExecuteCommand.class) || TypeCaster.isInstanceOf(command, ImapAuthCommand.class);
    }

    /**
     * A continuation goes to the peeked command, a tag-less last line takes the next active
     * command, and a tagged line goes to the active command with that tag.
     */
    private ImapCommand resolveNextCommand(final ImapResponseLine last, final ImapCommand command, final String tag) {
        final int lastKind = last.getKind();
        if (lastKind == 0) {
            return command;
        }
        if (tag == null) {
            return (ImapCommand)this.takeActive();
        }
        return this.removeByTag(tag);
    }

    /**
     * Outside all-untagged mode and idle state 3, a batch ending in an untagged line or a line
     * with an empty tag is dropped and nothing is completed.
     */
    private boolean shouldStop(final boolean allUntagged, final ImapResponseLine last) {
        if (allUntagged || this.getClient().getState() == 3) {
            return false;
        }
        final boolean byeCommand = last.getKind() == 1;
        final boolean statusCommand = StringUtil.isNullOrEmpty(last.getTag());
        return byeCommand || statusCommand;
    }

    /**
     * Thread aborts are not completed. A non-fatal error completes the command and returns, so the
     * send loop continues, while a fatal one disposes the connection and is rethrown.
     */
    private void handleFailure(final ImapCommand2 command, final RuntimeException ex) {
        final boolean threadAbort = TypeCaster.isInstanceOf(ex, ThreadAbortException.class);
        final boolean fatal = threadAbort || TypeCaster.isInstanceOf(ex, IOException.class) || TypeCaster.isInstanceOf(ex, TimeoutException.class);
        if (!threadAbort) {
            this.completeRequest(command, ex);
        }
        if (!fatal) {
            return;
        }
        this.getClient().dispose();
        throw ex;
    }

    /**
     * Returns the same connection as getClient, typed as the base connection.
     */
    @Override
    public AbstractConnection getConnection() {
        return this.getClient();
    }
}
