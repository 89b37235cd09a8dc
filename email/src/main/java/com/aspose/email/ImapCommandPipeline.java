package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Group;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

/**
 * Channels IMAP commands through a single TCP connection and matches
 * responses back to the originating commands by their request tag.
 */
class ImapCommandPipeline extends AsyncDispatcher {
    // Prefix prepended to each newly generated request tag.
    private final String tagPrefix;

    // Recognises the tag of a completed response line (group 1 holds the tag).
    private final com.aspose.email.internal.regex.CharsetConverter taggedResponsePattern;

    // Recognises a '{count}' literal marker at the end of a line.
    private final com.aspose.email.internal.regex.CharsetConverter literalPattern;
    private final Object syncLock=new Object();
    private volatile int tagCounter;
    private final com.aspose.email.internal.text.TextEncoding decoder =com.aspose.email.internal.text.TextEncoding.getDefault();
    private static final ContactSchema flagLookup =new ContactSchema(
                ""
                ,""
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
                ,zblm.a(new byte[]{})
        );

    /**
     * Initializes a new instance of the ImapCommandPipeline class.
     *
     * @param connection the shared IMAP protocol client.
     */
    public ImapCommandPipeline(ConnectionBase connection) {
        super(connection);
        tagPrefix =StringHelper.a(zblm.a(new byte[]{}), new Object[]{Integer.valueOf(connection.getOwner().getInstanceId()), Integer.valueOf(connection.getConnectionId())});
        taggedResponsePattern =new com.aspose.email.internal.regex.CharsetConverter(StringHelper.a(new String[]{"^(",tagPrefix,zblm.a(new byte[]{})}), 0);
        literalPattern =new com.aspose.email.internal.regex.CharsetConverter(zblm.a(new byte[]{}), 0);
    }

    /**
     * Gets a value holding the connection's request tag prefix.
     *
     * @return the request tag prefix.
     */
    public final String getTagPrefix() {
        return tagPrefix;
    }

    /**
     * Gets a value holding the pipeline connection.
     *
     * @return the IMAP protocol client.
     */
    public final ImapSession getTypedConnection() {
        return (ImapSession)super.getConnection();
    }

    /**
     * Generate a unique tag for the request.
     *
     * @return the generated tag.
     */
    public final String nextTag() {
        synchronized (syncLock){
            return StringHelper.a(zblm.a(new byte[]{}), new Object[]{this.getTagPrefix(), Integer.valueOf(tagCounter++)});
        }

    }

    /**
     * Adds a command to the queue unless one with the same tag is already queued.
     *
     * @param response the command to add.
     */
    @Override
    protected void addResponse(ResponseMessage response) {
        if(response==null) {
            return;
        }

        boolean dup=false;
        synchronized (responseLock){
            for (ResponseMessage im : responses)
            {
                if(StringHelper.e(((ImapCommand)im).getMailbox() ,((ImapCommand)response).getMailbox())) {
                    dup=true;
                }
            }
            if(!dup) {
                responses.addItem(response);
            }
        }

        startSend();
    }

    /**
     * Searches for a command based on its tag and removes it from the queue.
     *
     * @param tag the command tag.
     * @return The matched command or a <em>null</em> reference.
     */
    protected final ImapCommand takeByTag(String tag) {
        synchronized (responseLock){
            if(responses.size()>0) {
                for (int i = 0; i < responses.size(); i++) {
                    ImapCommand command=(ImapCommand)responses.get_Item(i);
                    if(StringHelper.e(tag, command.getMailbox(), EncodingHelper.getEncodingFormatId())) {
                        responses.removeAt(i);
                        return command;
                    }
                }
            }
            else {
                return null;
            }
        }

        return null;
    }

    @Override
    protected void onReceive(Object state) {
        // get the delivery options
        CancellationToken dispatcherOptions = (CancellationToken)state;

        ResponseMessage current = null;
        try
        {
            while (!disposed)
            {
                try
                {
                    do
                    {
                        if ((dispatcherOptions.isCancellationRequested() && dispatcherOptions.canBeCanceled()) || isDisposed())
                        {
                            // abort processing
                            return;
                        }

                        current = takeRequest();

                        if(current==null) {
                            // wait for some command to process;
                            receiveSignal.reset();
                            receiveSignal.waitOne(500);
                        }
                    } while (current == null);

                    // if some command is queued
                    while (current!=null)
                    {
                        if ((dispatcherOptions.isCancellationRequested() && dispatcherOptions.canBeCanceled()))
                        {
                            // abort processing
                            return;
                        }

                        getTypedConnection().logMessage(current.getDescription());
                        current.sendCommand();
                        current.updateStatus();
                        // for synchronize literal we need additional response with command continuation
                        if(!current.isCompleted())
                        {
                            try
                            {
                                // retrieve text for command
                                current.beginWait();
                                current.waitResponse();
                            }
                            finally
                            {
                                current.endWait();
                            }
                            current.updateStatus();
                            addResponse(current);
                        }
                        // all data is sent; response is received, so exit from loop
                        if (current.isCompleted())
                        {
                            break;
                        }
                    }
                    if (!PipeliningStatus.to_Boolean(getTypedConnection().getOwner().getPipeliningStatus()))
                    {
                        current.waitCompletion();
                    }
                    current = null;
                }
                catch (ThreadAbortException tae)
                {
                    getTypedConnection().dispose();
                    return;
                }
                catch (IOException err)
                {
                    completeRequest(current, err);
                    getTypedConnection().dispose();
                    return;
                }
                catch (TimeoutException e) {
                    completeRequest(current, e);
                    if (!  (TypeHelper.b((current), ImapSimpleCommand.class))) {
                        getTypedConnection().dispose();
                    }
                    throw e;
                }
                catch (RuntimeException other)
                {
                    completeRequest(current, other);
                }
            }
        }
        finally
        {
            clearReceive();
        }
    }

    /**
     * The send operation discovers whether or not incoming messages match pending requests.
     *
     * @param state The dispatcher options.
     */
    @Override
    protected void onSend(Object state) {
        // get the options
        CancellationToken options=( CancellationToken)state;
        try
        {
            while (!isDisposed())
            {
                ImapCommand command = nextCommand(options);
                if (command == null)
                {
                    return;
                }

                executeCommand(command);
            }
        }
        finally
        {
            clearSend();
        }
    }

    private ImapResponse[] readResponse(boolean specialFlag, ImapCommand lastCommand) {
        byte[] buffer = getTypedConnection().getOwner().getByteArrayPool().rent(32768);
        try
        {
            boolean isContinuationResponse = false;
            int readed = 0;
            int offset = 0;
            boolean foundCrLf = false;
            List<byte[]> literals = new List<byte[]>();
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            List<ImapResponse> responses = new List<ImapResponse>();
            boolean foundLf = false;
            do
            {
                if ((readed = getTypedConnection().read(buffer)) == 0)
                {
                    continue;
                }

                for (offset = 0; offset < readed && !foundCrLf; ++offset)
                {
                    byte check = buffer[offset];

                    // Add char to response
                    ms.write(check);
                    // previous char was 13 (Carridge Return) and
                    // we have got 10 (Line Feed) - tag end
                    if (foundLf && check == 10)
                    {
                        foundCrLf = true;
                    }

                    foundLf = check == 13;
                }

                if (!foundCrLf)
                {
                    continue;
                }

                // Return the bytes after the line end to the connection
                if ((readed - offset) > 0)
                {
                    getTypedConnection().writeBytes(buffer, offset, (readed - offset));
                }

                byte[] responseBytes = ms.toByteArray();
                String response = decoder.getString(responseBytes);


                // Has the response some binary data ?
                if (StringHelper.d(response, '{') > -1)
                {
                    Match m = literalPattern.match(response);
                    if (m.success())
                    {
                        boolean notDone = false;
                        int count = 0;

                        int[] boxValue = new int[] { count };
                        notDone = !IntHelper.parseInto(m.getGroups().get(1).getValue(), boxValue);
                        count = boxValue[0];

                        if (notDone)
                        {
                            throw new ImapException("Literal length parsing error: '{0}'", response);
                        }

                        byte[] bytes = readBytes(count);

                        literals.addItem(bytes);
                        foundCrLf = false;
                        continue;
                    }
                }
                // Reset stream
                ms.reset();

                //Get text line
                String responseLine = StringHelper.a(response,response.length()-2,2);
                String processedresponseLine=responseLine;

                if (")".equals(processedresponseLine) && responses.size()>0)
                {
                    ImapResponse responseMessage = responses.get(responses.size()-1);
                    ImapResponse updatedResponseLine =new ImapResponse(responseMessage.getTag(),responseMessage.getKind(),responseMessage.getStatus(),responseMessage.getName(),responseMessage.getText() + ")",new List<byte[]>( responseMessage.getParts()));
                    responses.set_Item(responses.size()-1, updatedResponseLine);
                    foundCrLf = false;
                    continue;
                }

                for (byte[] literal : literals)
                {
                    try
                    {
                        // Substitute literals in processedresponseLine
                        processedresponseLine = substituteLiteral(processedresponseLine, literal);
                    }
                    catch (RuntimeException e)
                    {
                        if (lastCommand != null && lastCommand.ignoresLiteralErrors())
                        {
                            continue;
                        }
                        throw e;
                    }
                }

                try
                {
                    Match groups;
                    // Is the response an untagged server response?
                    if (StringHelper.b(responseLine, "* ") || "*".equals(StringHelper.b(responseLine)))
                    {
                        // yes, add untagged response to the output response message list.
                        String[] parts = StringHelper.a(responseLine,' ');
                        String imapFlag = null;
                        if (parts.length > 2)
                        {
                            imapFlag = parts[1];
                        }
                        int flagMask = parseFlag(imapFlag);
                        ImapResponse command = new ImapResponse("*", 1, flagMask, responseLine, processedresponseLine, new List<byte[]>(literals));
                        responses.addItem(command);
                        if (command.getStatus() == 16)
                        {
                            isContinuationResponse = true;
                            // Set sync state
                            getTypedConnection().setState(3);
                        }

                        if (!getTypedConnection().getSessionBase().isIdle() && isContinuationResponse || !getTypedConnection().getSessionBase().isIdle() && specialFlag)
                        {
                            break;
                        }

                        foundCrLf = false;
                        continue;
                    }
                    // Is the response a continuation handshake?
                    else if (StringHelper.b(responseLine, "+ ") || "+".equals(StringHelper.b(responseLine)))
                    {
                        // Add to response to output list and break the loop
                        responses.addItem(new ImapResponse("+", 0, 65536, responseLine, processedresponseLine, new List<byte[]>(literals)));
                        break;
                    }
                    // Is the response a tagged server response?
                    else if ((groups = taggedResponsePattern.match(responseLine)).success())
                    {
                        // yes, get tag
                        Group groupIn1 = groups.getGroups().get(1);
                        String tag = groupIn1.getValue();
                        groupIn1 = groups.getGroups().get(2);
                        int flagMask = parseFlag(groupIn1.getValue());
                        responses.addItem(new ImapResponse(tag, 2, flagMask, responseLine, processedresponseLine, new List<byte[]>(literals)));
                        break;
                    }

                    throw new ImapException("Imap server returned an invalid response: '{0}'", responseLine);
                }
                finally
                {
                    literals.clear();
                }
            } while (true);
            return responses.toArray(new ImapResponse[0]);
        }
        finally
        {
            getTypedConnection().getOwner().getByteArrayPool().return_(buffer);
        }
    }


    static String substituteLiteral(String response, byte[] literal)
    {
        return ImapCommandPipeline.replaceLiterals(com.aspose.email.internal.text.TextEncoding.getDefault(), response, literal);
    }

    /**
     * Replaces literal in the response
     *
     * @param encoding The encoding used for reading stream amd write response.
     * @param response The response line.
     * @param literal  The exact binary value read from IMAP stream
     * @return The response with substituted literal.
     */
    static String replaceLiterals(com.aspose.email.internal.text.TextEncoding encoding, String response, byte[] literal)
    {
        TextBuilder result = new TextBuilder();
        // If there is some binary data in the response
        int nextSearchIndex = 0;
        if (literal != null && literal.length > 0)
        {
            String quoted = StringHelper.a(encoding.getString(literal),"\"",zblm.a(new byte[]{}));
            // Create the control string
            String pattern = StringHelper.a(zblm.a(new byte[]{}), new Object[]{Integer.valueOf(literal.length)});
            // Find the control string
            int index = StringHelper.a(response, pattern, nextSearchIndex);
            if (index == -1)
            {
                throw new ImapException("Index out of range: {0}", StringHelper.a(new String[]{pattern, zblm.a(new byte[]{}), response}));
            }

            int len = index - nextSearchIndex;

            // Append all leftover subStrings of the response before binary data
            if (len > 0)
            {
                result.a(StringHelper.b(response, nextSearchIndex, len));
            }

            // Append binary data as quoted string
            result.a(StringHelper.a(new String[]{"\"", quoted, "\""}));

            // Append the leftover of the response after binary data
            int tailStart = nextSearchIndex + len + pattern.length();
            len = response.length() - tailStart;
            if (len > 0)
            {
                result.a(StringHelper.b(response, tailStart, len));
            }
        }
        else
        {
            // We have no binary data
            result.a(response);
        }
        return result.toString();
    }

    private byte[] readBytes(int size)
    {
        if (size <1)
        {
            return new byte[0];
        }

        // Collect the binary data as it arrives, in chunks
        byte[] chunk = new byte[Math.min(size, 32768)];
        ByteArrayOutputStream data = new ByteArrayOutputStream(chunk.length);
        int count = 0;

        do
        {
            int read = getTypedConnection().readRange(chunk, 0, Math.min(chunk.length, size - count));
            if (read > 0)
            {
                data.write(chunk, 0, read);
            }
            count += read;

        } while (count < size);

        return data.toByteArray();
    }

    private int parseFlag(String value)
    {
        if (value == null)
        {
            value = "";
        }
        switch (flagLookup. indexOf(StringHelper.d(value)))
        {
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

    private ImapCommand nextCommand(CancellationToken options) {
        while ((!options.isCancellationRequested() || !options.canBeCanceled()) && !isDisposed())
        {
            // Find a request message to send to the server.
            // Peek the next request without removal from the queue.
            ImapCommand command = peekCommand();
            if (command != null)
            {
                return command;
            }

            // Wait for some request to process.
            sendSignal.reset();
            sendSignal.waitOne(500);
        }

        return null;
    }

    /**
     * Gets the next pipeline command without removal.
     *
     * @return The next command.
     */
    private ImapCommand peekCommand()
    {
        synchronized (this.responseLock){
            if(responses.size()>0) {
                // return first item
                return (ImapCommand)responses.get_Item(0);
            }
            else {
                return null;
            }
        }
    }

    private void executeCommand(ImapCommand lastCommand) {
        ImapCommand nextCommand = null;
        try
        {
            // Sends the request.
            getTypedConnection().logMessage(lastCommand.getDescription());

            // Read lines from connection
            boolean isSpecialCommand = isSpecialCommand(lastCommand);
            ImapResponse[] responseArray = readResponse(isSpecialCommand, lastCommand);
            ImapResponse responseMessage = (responseArray != null && responseArray.length != 0) ? responseArray[responseArray.length - 1] : null;

            // No response was read.
            if (responseMessage == null)
            {
                return ;
            }

            if (isComplete(isSpecialCommand, responseMessage))
            {
                return;
            }

            // Extract tag from the response message
            String responseTag = responseMessage.getKind() == 2 ? responseMessage.getTag() : null;

            // Determine what command has been processed and completed.
            nextCommand = selectNextCommand(responseMessage, lastCommand, responseTag);
            if (nextCommand == null)
            {
                return;
            }

            // Assigns the request response and complete it.
            nextCommand.setResponses(responseArray);
            nextCommand.updateStatus();
            nextCommand.signalCompletion();
            if (peekCommand() == null)
            {
                getTypedConnection().setCompleted(true);
            }

        }
        catch (RuntimeException ex)
        {
            handleFailure(nextCommand==null ? lastCommand : nextCommand, ex);
        }
    }

    private static boolean isSpecialCommand(ImapCommand command)
    {
        return TypeHelper.b((command), ImapSimpleCommand.class) || TypeHelper.b((command), ImapIdleCommand.class);
    }

    private ImapCommand selectNextCommand(ImapResponse responseMessage, ImapCommand currentCommand, String responseTag)
    {
        // A continuation response belongs to the command just sent.
        boolean isContinuation = responseMessage.getKind() == 0;
        if (isContinuation)
        {
            return currentCommand;
        }

        return responseTag == null ? (ImapCommand) takeResponse() : takeByTag(responseTag);
    }

    private boolean isComplete(boolean isSpecialCommand, ImapResponse responseMessage)
    {
        // Is it a special request or the sync state?
        if (isSpecialCommand || getTypedConnection().getState() == 3)
        {
            return false;
        }

        boolean isServerResponse = responseMessage.getKind() == 1;
        boolean isBadResponse = StringHelper.a(responseMessage.getTag());

        if (isServerResponse || isBadResponse)
        {
            return true;
        }

        return false;
    }

    private void handleFailure(ResponseMessage command, RuntimeException e)
    {
        boolean specialFlag = TypeHelper.b(e, ThreadAbortException.class);
        boolean rethrow = specialFlag ||
                TypeHelper.b(e, IOException.class) || TypeHelper.b(e,TimeoutException.class);

        // Signals the request error.
        if (!specialFlag)
        {
            completeRequest(command, e);
        }

        if (!rethrow)
        {
            return;
        }

        // Disposes the client
        getTypedConnection().dispose();

        // Re-throw
        throw e;
    }

    /**
     * {@inheritDoc}
     */
    @Override public ConnectionBase getConnection()
    {
        return getTypedConnection();
    }
}
