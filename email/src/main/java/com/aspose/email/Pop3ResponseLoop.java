/*
 * Runs the two halves of POP3 command traffic over one connection. onReceive takes queued commands
 * with takeRequest and writes them, then passes each written command on through addResponse.
 * onSend takes those commands with takeResponse, reads the server's reply lines through
 * readResponses and lets each command process them. Both halves poll with 500 ms waits on their
 * signals, return on cancellation or disposal, and clear their side in finally.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3ResponseLoop extends AsyncDispatcher
	{
        /**
         * The default text encoding, handed to every ResponseData that readResponses builds.
         */
        private final TextEncoding stateLock;

        public Pop3ResponseLoop(ConnectionBase connection)
        {
            super(connection);

            this.stateLock = TextEncoding.getDefault();
        }

        @Override
        protected void onReceive(Object state)
        {
            // The state must be a CancellationToken. A cancel request is honoured only when the
            // token can be canceled.
            CancellationToken token = (CancellationToken)state;

            Pop3ProtocolCommand message = null;

            try
            {
                while (!this.isDisposed())
                {
                    try
                    {
                        // When no request is queued, the signal is reset and the loop waits up to
                        // 500 ms. A new request is picked up either when the signal is set or on
                        // the next poll.
                        do
                        {
                            if (token.canBeCanceled() && token.isCancellationRequested()) return;
                            if (this.isDisposed()) return;

                            message = (Pop3ProtocolCommand) this.takeRequest();

                            if (message == null)
                            {
                                this.receiveSignal.reset();
                                this.receiveSignal.waitOne(500);
                            }
                        } while (message == null);

                        do
                        {
                            if (token.canBeCanceled() && token.isCancellationRequested()) return;

                            ((SocketConnection) this.getConnection().getSession()).setTimeout(message.getTimeoutMillis());

                            // The socket timeout is set from the command before it waits, so each
                            // command runs under its own limit. waitForReady lets a multi-step
                            // command block until its previous reply has been processed.
                            message.waitForReady();

                            // A command may need several send steps, as authentication does for
                            // each continuation. The loop repeats until the command reports
                            // completion. checkError is called before the step, after sending and
                            // after endStep.
                            if (!message.isCompleted())
                            {
                                message.checkError();

                                try
                                {
                                    // endStep is in finally, so a step that has begun is closed
                                    // even when sending throws.
                                    message.beginStep();
                                    message.sendCommand();
                                    message.checkError();
                                }
                                finally
                                {
                                    message.endStep();
                                }

                                message.checkError();
                                // addResponse passes the written command to onSend, which reads
                                // its reply.
                                this.addResponse(message);
                            }
                        }
                        while (!message.isCompleted());

                        // Without pipelining, the next request is not taken until this command
                        // completes.
                        if (!PipeliningStatus.to_Boolean(this.getConnection().getOwner().getPipeliningStatus()))
                        {
                            message.waitForCompletion();
                        }

                        message = null;
                    }
                    catch (ThreadAbortException ex)
                    {
                        // A thread abort disposes the connection and leaves the loop.
                        this.getConnection().dispose();
                        break;
                    }
                    catch (IOException ex)
                    {
                        // An I/O failure fails the current command, aborts the dispatcher and ends
                        // the loop.
                        this.completeRequest(message, ex);
                        this.abort(ex);
                        break;
                    }
                    catch (TimeoutException ex)
                    {
                        // A timeout fails the command and ends the loop. The dispatcher is also
                        // aborted unless the command is a Pop3PingCommand.
                        this.completeRequest(message, ex);

                        if (!TypeHelper.isInstance(message,Pop3PingCommand.class))
                        {
                            this.abort(ex);
                        }

                        break;
                    }
                    catch (RuntimeException ex)
                    {
                        // Any other runtime error fails only the current command, and the loop
                        // goes on to the next request.
                        this.completeRequest(message, ex);
                    }
                }
            }
            finally
            {
                // clearReceive runs however the loop ends, including the early returns.
                this.clearReceive();
            }
        }

        /**
         * Reads the replies for commands that onReceive has already written, using the same 500 ms
         * polling on sendSignal.
         */
        @Override
        protected void onSend(Object state)
        {
            CancellationToken token = (CancellationToken)state;

            Pop3ProtocolCommand task = null;

            try
            {
                while (!this.isDisposed())
                {
                    try
                    {
                        do
                        {
                            if (token.canBeCanceled() && token.isCancellationRequested()) return;
                            if (this.isDisposed()) return;

                            task = (Pop3ProtocolCommand)this.takeResponse();

                            if (task == null)
                            {
                                this.sendSignal.reset();
                                this.sendSignal.waitOne(500);
                            }
                        }
                        while (task == null);

                        ((SocketConnection) this.getConnection().getSession()).setTimeout(task.getTimeoutMillis());

                        // beginReceive runs before reading. isSingleLine decides whether
                        // readResponses stops after one line or reads until the terminator.
                        task.beginReceive();

                        task.setResponses(this.readResponses(task.isSingleLine()));

                        // processResponses acts on the lines; AuthenticationTask, for example,
                        // records the last line and releases its ready event. beginStep,
                        // finishStep and checkError then run in that order.
                        task.processResponses();

                        task.beginStep();
                        task.finishStep();
                        task.checkError();

                        task = null;
                    }
                    catch (ThreadAbortException ex)
                    {
                        // An abort, I/O error or timeout fails the command, disposes the
                        // connection and rethrows, which ends this half. Other runtime errors fail
                        // only the command.
                        this.getConnection().dispose();
                        throw ex;
                    }
                    catch (IOException ex)
                    {
                        this.completeRequest(task, ex);
                        this.getConnection().dispose();
                        throw ex;
                    }
                    catch (TimeoutException ex)
                    {
                        this.completeRequest(task, ex);
                        this.getConnection().dispose();
                        throw ex;
                    }
                    catch (RuntimeException ex)
                    {
                        this.completeRequest(task, ex);
                    }
                }
            }
            finally
            {
                // clearSend runs however the loop ends.
                this.clearSend();
            }
        }

        /**
         * Reads reply lines through a 32768-byte buffer rented from the owner's pool and returned
         * in finally. Bytes are gathered up to CR LF, and any bytes read past that LF are passed
         * to the connection's writeBytes. With oneLine set, or for a kind 2 status, the first line
         * alone is returned. Otherwise lines are collected, status line first, until a bare '.'.
         */
        private ResponseData[] readResponses(boolean oneLine)
        {
            byte[] buffer = this.getConnection().getOwner().getByteArrayPool().rent(32768);
            try
            {
                List<ResponseData> messages = new List<ResponseData>();
                List<Byte> responseBytes = new List<Byte>();

                boolean prevCharCR = false;

                int i = 0, len = 0;

                for (;;)
                {
                    int count = 0;

                    try
                    {
                        count = this.getConnection().read(buffer);
                    }
                    catch (RuntimeException ex)
                    {
                        throw new Pop3Exception("Unable to read data from the transport connection.", ex);
                    }
                    // A zero-byte read is simply retried.
                    if (count == 0) continue;

                    boolean buffFull = false;

                    // The scan stops just after the LF of a CR LF pair. prevCharCR is kept across
                    // reads, so a CR at the end of one read and an LF at the start of the next
                    // still end the line.
                    for (i = 0; i < count && !buffFull; i++)
                    {
                        byte current = buffer[i];

                        responseBytes.addItem(current);

                        if (prevCharCR && current == 10)
                            buffFull = true;

                        prevCharCR = (current == 13);
                    }

                    // Without CR LF, the partial line stays in responseBytes and the next read
                    // appends to it.
                    if (!buffFull)
                        continue;

                    // i is one past the LF, so len counts the bytes that belong to later lines.
                    // For example, count 10 with the LF at index 5 gives i 6 and len 4.
                    len = count - i;

                    if (len > 0)
                    {
                        this.getConnection().writeBytes(buffer, i, len);
                    }

                    // The LF and then the CR are removed, leaving only the line content.
                    if (responseBytes.size() > 0 && (responseBytes.get_Item(responseBytes.size() - 1) & 0xFF) == 10)
                    {
                        responseBytes.removeAt(responseBytes.size() - 1);
                    }

                    if (responseBytes.size() > 0 && (responseBytes.get_Item(responseBytes.size() - 1) & 0xFF) == 13)
                    {
                        responseBytes.removeAt(responseBytes.size() - 1);
                    }

                    // A line longer than one byte that starts with '.' loses that dot and is
                    // marked. So '..' becomes the data line '.' and does not end the reply.
                    boolean isLiteral = responseBytes.size() > 1 ? (responseBytes.get_Item(0) == 46) : false;

                    if (isLiteral)
                    {
                        responseBytes.removeAt(0);
                    }

                    byte[] responseRow = new byte[responseBytes.size()];

                    for (int row = 0; row < responseRow.length; row++)
                    {
                        responseRow[row] = responseBytes.get(row);
                    }

                    responseBytes.clear();

                    com.aspose.email.internal.text.TextBuilder prefixBuilder = new com.aspose.email.internal.text.TextBuilder();

                    // The prefix is at most four characters, cut at the first whitespace, and is
                    // matched in upper case.
                    for (int j = 0; j < 4 && j < responseRow.length; j++)
                    {
                        char current = (char)(responseRow[j] & 0xFF);

                        if (com.aspose.email.internal.b.CharHelper.isWhiteSpace(current))
                            break;

                        prefixBuilder.appendChar(current);
                    }

                    // Response kind taken from the status prefix; kind 2 ends the read at once.
                    int type = 0;

                    // Index 0 of responseMatcher gives kind 1 and index 1 gives kind 2. Any other
                    // prefix, including ordinary data lines, stays kind 0.
                    switch (responseMatcher.indexOf(StringHelper.toUpper(prefixBuilder.toString())))
                    {
                        case 0:
                            type = 1;
                            break;
                        case 1:
                            type = 2;
                            break;
                    }

                    if (type == 2 || oneLine)
                    {
                        return new ResponseData[] { new ResponseData(type, this.stateLock, responseRow) };
                    }

                    // A bare '.' that was not unstuffed is the terminator and is not added to the
                    // result.
                    if (responseRow.length == 1 && responseRow[0] == 46 && !isLiteral)
                    {
                        return messages.toArray(new ResponseData[0]);
                    }

                    messages.addItem(new ResponseData(type, this.stateLock, responseRow));
                }
            }
            finally
            {
                this.getConnection().getOwner().getByteArrayPool().return_(buffer);
            }
        }

        /**
         * The two status prefixes. Their order decides which one maps to kind 1 and which to kind
         * 2.
         */
        private static final ContactSchema responseMatcher = new ContactSchema(
        		StringDecoder.decode(new byte[]{}) ,
        		StringDecoder.decode(new byte[]{}) );
    }
