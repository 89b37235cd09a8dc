/*
 * Runs a tagged command pipeline over one IMAP connection using two workers that share a pending
 * list guarded by pendingLock. processRequest takes commands from executeCore, starts them and
 * parks any unfinished ones in that list. processQueued waits on the head of the list, reads
 * server lines until a tagged, continuation or qualifying untagged reply arrives, and routes those
 * responses to a command that then processes and completes them. Tags combine a per-connection
 * prefix with a counter advanced under lockObject. Each line is decoded as UTF-8, and a line that
 * announces a literal causes that many raw bytes to be read and spliced into the line as a quoted
 * string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.ae.PatternGroup;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

class ImapPipeline extends CommandDispatcher {
    /**
     * Formatted once from the config instance id and the connection id, and embedded in
     * responsePattern so only tagged lines carrying this prefix parse as tagged responses.
     */
    private final String tagPrefix;
    private final PatternMatcher responsePattern;
    private final PatternMatcher literalPattern;
    private final Object lockObject = new Object();
    private final Encoding encoder = Encoding.getUTF8();
    /**
     * Volatile, but only changed inside nextTag under lockObject, so concurrent callers each get a
     * distinct number.
     */
    private volatile int tagCounter;
    /**
     * toFlag looks codes up here; an index from 0 to 15 becomes the bit 1 << index, and any other
     * result becomes 65536.
     */
    private static final DayNameTable flagTable = new DayNameTable("", "", ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));

    public ImapPipeline(ConnectionBase connection){
        super(connection);
        tagPrefix =
                StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Integer.valueOf(connection.getConfig().getInstanceId()), Integer.valueOf(connection.getId())});
        // Anchored with "^(" so the prefix must open the line; readResponses uses group 1 of a
        // match as the tag and group 2 as the status code.
        responsePattern = new PatternMatcher(StringHelper.concat(new String[]{"^(", getTagPrefix(),
                ResourceStringReader.decodeString(new byte[]{})}), 0);
        literalPattern = new PatternMatcher(ResourceStringReader.decodeString(new byte[]{}), 0);
    }

    public final String getTagPrefix(){ return tagPrefix; }

    public final ImapConnection getSession(){ return (ImapConnection)super.getConnection(); }

    public final String nextTag(){
        synchronized (lockObject){
            // Post-increment, so the first tag on a connection uses counter value 0.
            return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{getTagPrefix(), Integer.valueOf(tagCounter++)});
        }
    }

    @Override
    protected void addPendingCommand(CommandBase command){
        if (command == null)
            return;
        synchronized (pendingLock){
            boolean duplicate = false;
            Iterator iterator = pendingCommands.iterator();
            while (iterator.hasNext())
                if (StringHelper.areEqual(((ImapCommand)iterator.next()).getFolderName(), ((ImapCommand)command).getFolderName()))
                    duplicate = true;
            if (!duplicate)
                pendingCommands.addItem(command);
        }
        startSecondWorker();
    }

    /**
     * Linear scan that removes and returns the first pending command whose getFolderName matches
     * the tag under the default comparison mode. Returns null when nothing matches or the list is
     * empty.
     */
    protected final ImapCommand removeByTag(String tag){
        synchronized (pendingLock){
            if (pendingCommands.size() > 0){
                for (int i = 0; i < pendingCommands.size(); i++){
                    ImapCommand candidate = (ImapCommand)pendingCommands.get_Item(i);
                    if (StringHelper.areEqual(tag, candidate.getFolderName(), TextEncodingUtils.getDefaultVersion())){
                        pendingCommands.removeAt(i);
                        return candidate;
                    }
                }
                return null;
            }
            return null;
        }
    }

    @Override
    protected void processRequest(Object request){
        Cancellable cancellation = (Cancellable)request;
        CommandBase current = null;
        try{
            while (!disposed){
                try{
                    do{
                        // Stops only when both cancellation flags are set, or when the pipeline is
                        // disposed.
                        if (cancellation.isCancelled() && cancellation.isCancellationRequested() || isDisposed())
                            return;
                        current = executeCore();
                        // executeCore had nothing to send, so the worker resets doneEvent and
                        // waits at most 500 ms before polling again.
                        if (current == null){
                            doneEvent.reset();
                            doneEvent.waitOne(500);
                        }
                    } while (current == null);
                    do{
                        if (cancellation.isCancelled() && cancellation.isCancellationRequested())
                            return;
                        getSession().getTracer().traceSend(current.getDescription());
                        current.prepare();
                        current.updateState();
                        if (!current.isCompleted()){
                            try{
                                // endExecute sits in a finally block so it runs even when start
                                // throws, keeping the begin/end pair balanced.
                                current.beginExecute();
                                current.start();
                            } finally{
                                current.endExecute();
                            }
                            current.updateState();
                            // An uncompleted command is handed to the reader worker, which
                            // completes it once its tagged reply arrives; the inner loop repeats
                            // until the command reports completion.
                            addPendingCommand(current);
                        }
                    } while (!current.isCompleted());
                    // Without pipelining the sender blocks until the current command finishes, so
                    // at most one command is in flight.
                    if (!PipeliningStatus.to_Boolean(getSession().getConfig().getPipeliningStatus())){
                        current.waitForCompletion();
                    }
                    current = null;
                } catch (ThreadAbortException e){
                    getSession().dispose();
                    return;
                } catch (IOException e){
                    // A transport failure is fatal for the worker: the command gets the error, the
                    // session is disposed and the worker exits.
                    completeCommand(current, e);
                    getSession().dispose();
                    return;
                } catch (TimeoutException e){
                    completeCommand(current, e);
                    //a timed out idle command keeps the connection open
                    if (!TypeHelper.isInstanceOf(current, ImapIdleCommand.class))
                        getSession().dispose();
                    throw e;
                } catch (RuntimeException e){
                    // Any other runtime error completes only the current command, and the outer
                    // loop carries on with the next one.
                    completeCommand(current, e);
                }
            }
        } finally{
            // Runs on every exit path, including the rethrown timeout, so the worker slot is
            // released.
            clearWorker();
        }
    }

    @Override
    protected void processQueued(Object request){
        Cancellable cancellation = (Cancellable)request;
        try{
            while (!isDisposed()){
                ImapCommand next;
                if ((next = waitForCommand(cancellation)) == null)
                    return;
                execute2(next);
            }
        } finally{
            clearSecondWorker();
        }
    }

    private ImapResponse[] readResponses(boolean greedy, ImapCommand command){
        // A 32768-byte buffer rented from the config pool and given back in the finally block,
        // whether parsing succeeds or fails.
        byte[] buffer = getSession().getConfig().getBufferPool().rent(32768);
        try{
            boolean idle = false;
            List<byte[]> literals = new List<byte[]>();
            ByteArrayOutputStream receivedBuffer = new ByteArrayOutputStream();
            List<ImapResponse> responses = new List<ImapResponse>();
            boolean previousCr = false;
            while (true){
                int count = getSession().read(buffer);
                // A read of zero bytes is simply retried.
                if (count == 0)
                    continue;
                boolean eol = false;
                int index;
                // Copies bytes until a CR LF pair appears. previousCr survives across reads, so a
                // CR at the end of one read and an LF at the start of the next still end the line.
                for (index = 0; index < count && !eol; index++){
                    byte current = buffer[index];
                    receivedBuffer.write(current);
                    if (previousCr && current == '\n')
                        eol = true;
                    previousCr = current == '\r';
                }
                if (!eol)
                    continue;
                // Example: count 100 with the LF at offset 39 leaves the loop with index 40, so 60
                // bytes are pushed back for the next read.
                int remaining = count - index;
                if (remaining > 0){
                    // hand the bytes after the line end back to the connection
                    getSession().unread(buffer, index, remaining);
                }
                byte[] received2 = receivedBuffer.toByteArray();
                String receivedStr = encoder.getString(received2);
                // A line that announces a literal has its length parsed from group 1 and that many
                // bytes read at once. receivedBuffer is not reset, so the announcing line and the
                // text after the literal build up into one line.
                if (StringHelper.indexOf(receivedStr, '{') > -1){
                    PatternMatch m = literalPattern.match(receivedStr);
                    if (m.isSuccess()){
                        PatternGroup group = m.getGroups().get(1);
                        int[] parsed = {0};
                        boolean failed = !Formatter.tryParseInt(group.getValue(), parsed);
                        int count2 = parsed[0];
                        if (failed)
                            throw new ImapException("Literal length parsing error: '{0}'", receivedStr);
                        literals.addItem(readBytes(count2));
                        continue;
                    }
                }
                receivedBuffer.reset();
                // the line without its trailing CRLF
                String line = StringHelper.remove(receivedStr, receivedStr.length() - 2, 2);
                String fixutred = line;
                // A lone ")" closes the previous response: that response is rebuilt with ")"
                // appended to its value and a copy of its literal data, then replaced in place.
                if (")".equals(fixutred) && responses.size() > 0){
                    ImapResponse prevResponse = responses.get(responses.size() - 1);
                    ImapResponse merged = new ImapResponse(prevResponse.getFolder(), prevResponse.getIndex(), prevResponse.getSize(), prevResponse.getText(), prevResponse.getValue() + ")",
                            new List<byte[]>(prevResponse.getData()));
                    responses.set_Item(responses.size() - 1, merged);
                    continue;
                }
                // Each literal collected for this line is spliced in order. A splice error is
                // skipped only when the command ignores parse errors.
                for (byte[] literal : literals){
                    try{
                        fixutred = replaceLiterals(fixutred, literal);
                    } catch (RuntimeException e){
                        if (command != null && command.ignoresParseErrors())
                            continue;
                        throw e;
                    }
                }
                try{
                    ImapResponse ir;
                    String code;
                    // Untagged line, stored with index 1. The code is the second token only when
                    // there are at least three tokens: "* A B" gives "A", while "* A" gives null,
                    // which toFlag treats as "".
                    if (StringHelper.startsWith(line, "* ") || "*".equals(StringHelper.trim(line))){
                        String[] split = StringHelper.split(line, ' ');
                        code = null;
                        if (split.length > 2){
                            code = split[1];
                        }
                        int flag = toFlag(code);
                        ir = new ImapResponse("*", 1, flag, line, fixutred, new List<byte[]>(literals));
                        responses.addItem(ir);
                        // Flag 16 is the table's index-4 code; it marks idle and moves the session
                        // to state 3.
                        if (ir.getSize() == 16){
                            idle = true;
                            getSession().setState(3);
                        }
                        // Outside continuous mode, an untagged line ends the read once idle is
                        // reached or the read is greedy; otherwise reading continues with the next
                        // line.
                        if (!getSession().isContinuousMode() && idle || !getSession().isContinuousMode() && greedy)
                            break;
                        continue;
                    }
                    if (StringHelper.startsWith(line, "+ ") || "+".equals(StringHelper.trim(line))){
                        // A continuation line is stored with index 0 and flag 65536, and it always
                        // ends the read.
                        ir = new ImapResponse("+", 0, 65536, line, fixutred, new List<byte[]>(literals));
                        responses.addItem(ir);
                        break;
                    }
                    // Any other line must be a tagged reply for this prefix, or an ImapException
                    // is thrown. It is stored with index 2 and its tag in the folder slot.
                    PatternMatch m = responsePattern.match(line);
                    if (!m.isSuccess()){
                        throw new ImapException("Imap server returned an invalid response: '{0}'", line);
                    }
                    code = m.getGroups().get(1).getValue();
                    int flag = toFlag(m.getGroups().get(2).getValue());
                    ir = new ImapResponse(code, 2, flag, line, fixutred, new List<byte[]>(literals));
                    responses.addItem(ir);
                } finally{
                    // Cleared whether or not parsing succeeds; every ImapResponse keeps its own
                    // copy of the list.
                    literals.clear();
                }
                break;
            }
            return responses.toArray(new ImapResponse[0]);
        } finally{
            getSession().getConfig().getBufferPool().return_(buffer);
        }
    }

    static String replaceLiterals(String response, byte[] data){
        return replaceLiterals(Encoding.getUTF8(), response, data);
    }

    /**
     * Only the first occurrence of the length marker built from data.length is replaced. The
     * replacement is the decoded data with its quotes substituted, wrapped in double quotes; null
     * or empty data returns the response unchanged, and a missing marker throws. lastIndex starts
     * at 0, so end equals match. Example: a 4-character marker at index 10 of a 20-character
     * response keeps characters 0 to 9, inserts the quoted text, then appends the 6 characters
     * from index 14.
     */
    static String replaceLiterals(Encoding encoding, String response, byte[] data){
        TextBuilder newResponse = new TextBuilder();
        int lastIndex = 0;
        if (data != null && data.length > 0){
            String replacement = StringHelper.replace(encoding.getString(data), "\"", ResourceStringReader.decodeString(new byte[]{}));
            String lit = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{Integer.valueOf(data.length)});
            int match = StringHelper.indexOf(response, lit, lastIndex);
            if (match == -1)
                throw new ImapException("Index out of range: {0}",
                        StringHelper.concat(new String[]{lit, ResourceStringReader.decodeString(new byte[]{}), response}));
            int end = match - lastIndex;
            if (end > 0){
                newResponse.append(StringHelper.substring(response, lastIndex, end));
            }
            newResponse.append(StringHelper.concat(new String[]{"\"", replacement, "\""}));
            lastIndex = lastIndex + end + lit.length();
            end = response.length() - lastIndex;
            if (end > 0){
                newResponse.append(StringHelper.substring(response, lastIndex, end));
            }
        } else{
            newResponse.append(response);
        }
        return newResponse.toString();
    }

    /**
     * Reads exactly expectedSize bytes in chunks of at most 32768, and returns an empty array for
     * sizes below 1. Example: 40000 is read as 32768 bytes and then 7232, with each read capped at
     * the bytes still missing.
     */
    private byte[] readBytes(int expectedSize){
        if (expectedSize < 1)
            return new byte[0];
        int chunkSize = Math.min(expectedSize, 32768);
        byte[] chunk = new byte[chunkSize];
        ByteArrayOutputStream output = new ByteArrayOutputStream(chunkSize);
        for (int lastCount = 0; lastCount < expectedSize; ){
            int read = getSession().read(chunk, 0, Math.min(chunkSize, expectedSize - lastCount));
            if (read > 0)
                output.write(chunk, 0, read);
            lastCount += read;
        }
        return output.toByteArray();
    }

    private int toFlag(String code){
        // A null code is looked up as the empty string.
        if (code == null)
            code = "";
        int index = flagTable.indexOf(StringHelper.toUpper(code));
        switch (index){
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

    private ImapCommand waitForCommand(Cancellable cancellation){
        // Loops until both cancellation flags are set. It returns null on disposal and otherwise
        // polls readyEvent every 500 ms until a command is pending.
        while (!cancellation.isCancelled() || !cancellation.isCancellationRequested()){
            if (isDisposed())
                return null;
            ImapCommand command = peek();
            if (command != null)
                return command;
            readyEvent.reset();
            readyEvent.waitOne(500);
        }
        return null;
    }

    /**
     * Returns the head under pendingLock without removing it, or null when the list is empty.
     */
    private ImapCommand peek(){
        synchronized (pendingLock){
            if (pendingCommands.size() > 0)
                return (ImapCommand)pendingCommands.get_Item(0);
            return null;
        }
    }

    private void execute2(ImapCommand command){
        ImapCommand next = null;
        try{
            getSession().getTracer().traceReceive(command.getDescription());
            // Idle and monitor commands read greedily, so a single untagged line can end their
            // read.
            boolean greedy = isSpecialCommand(command);
            ImapResponse[] responses = readResponses(greedy, command);
            ImapResponse response;
            if (responses == null || responses.length == 0)
                response = null;
            else
                response = responses[responses.length - 1];
            // Only the last response decides routing; nothing is dispatched if there is none or if
            // shouldStop says so.
            if (response == null || shouldStop(greedy, response))
                return;
            String tag = (response.getIndex() == 2) ? response.getFolder() : null;
            next = nextCommand(response, command, tag);
            if (next == null)
                return;
            next.setResponses(responses);
            next.processResponses();
            next.updateState();
            next.complete();
        } catch (RuntimeException e){
            // The error goes to the routed command when one was found, and otherwise to the head
            // command that was being read for.
            handleFailure(next == null ? command : next, e);
        }
    }

    private static boolean isSpecialCommand(ImapCommand command){
        return TypeHelper.isInstanceOf(command, ImapIdleCommand.class) || TypeHelper.isInstanceOf(command, ImapMonitor.class);
    }

    /**
     * A continuation goes back to the head command, a tagged reply to the pending command matched
     * by its tag, and anything else to whatever raiseCanExecuteChanged returns.
     */
    private ImapCommand nextCommand(ImapResponse response, ImapCommand command, String tag){
        if (response.getIndex() == 0)
            return command;
        else
            return tag == null ? (ImapCommand)raiseCanExecuteChanged() : removeByTag(tag);
    }

    /**
     * Greedy reads and state 3 never stop. Otherwise routing stops for an untagged last response
     * or one with an empty folder; for example, a non-greedy read ending on "* A B" stops here.
     */
    private boolean shouldStop(boolean greedy, ImapResponse response){
        if (greedy || getSession().getState() == 3)
            return false;
        boolean completed = response.getIndex() == 1;
        boolean folder = StringHelper.isNullOrEmpty(response.getFolder());
        return completed || folder;
    }

    /**
     * A thread abort is not reported to the command. Abort, IOException and TimeoutException are
     * fatal: the session is disposed and the exception rethrown, while other errors only complete
     * the command.
     */
    private void handleFailure(CommandBase command, RuntimeException e){
        boolean threadAbort = TypeHelper.isInstanceOf(e, ThreadAbortException.class);
        boolean fatal = threadAbort || TypeHelper.isInstanceOf(e, IOException.class) || TypeHelper.isInstanceOf(e, TimeoutException.class);
        if (!threadAbort){
            completeCommand(command, e);
        }
        if (!fatal)
            return;
        getSession().dispose();
        throw e;
    }

    @Override
    public ConnectionBase getConnection(){ return getSession(); }
}
