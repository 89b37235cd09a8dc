/*
 * Drives POP3 commands over one connection with two loops. processRequest takes queued tasks and
 * sends each step until the task reports completion, handing every sent step on for its reply.
 * processQueued takes those tasks, reads their reply lines and lets each task process them.
 * readResponses splits the incoming bytes into lines, strips CR LF and dot-stuffing, classifies
 * each line by its first word, and stops at the lone "." terminator or after the first line when
 * only one is wanted. Each loop stops on cancellation or disposal and clears its worker slot in
 * finally.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3Worker extends CommandDispatcher
{

    public Pop3Worker(ConnectionBase impl)
    {
        super(impl);
    }

    /**
     * Every reply line is decoded as UTF-8.
     */
    private final Encoding encoding = Encoding.getUTF8();

    @Override
    protected void processRequest(Object state)
    {
        // state must be a Cancellable; any other type fails the cast.
        Cancellable ctoken = (Cancellable) state;
        CommandBase task = null;
        try
        {
            // "true &&" has no effect; the loop runs until the worker is disposed or a catch below
            // breaks out.
            while (true && !isDisposed())
            {
                try
                {
                    while (true)
                    {
                        // Stopping needs both cancellation flags set, or disposal.
                        if ((ctoken.isCancelled() && ctoken.isCancellationRequested()) || isDisposed())
                        {
                            return;
                        }
                        task = takeRequest();
                        if (task == null)
                        {
                            // The event is reset before waiting, so only a signal raised after
                            // this point ends the 500 ms wait early; otherwise the queue is polled
                            // again.
                            doneEvent.reset();
                            doneEvent.waitOne(500);
                        }
                        if (task != null)
                        {
                            break;
                        }
                    }

                    while (true)
                    {
                        if ((ctoken.isCancelled() && ctoken.isCancellationRequested()))
                        {
                            return;
                        }
                        // The stream write timeout follows each task's own timeout.
                        getConnection().getStream().setWriteTimeout(task.getTimeout());
                        // Each round first waits for the task's earlier reply. If the task is
                        // still incomplete, the next step is sent and the task is queued for its
                        // reply. A task that is complete after its reply leaves this loop.
                        task.waitForCompletion();
                        if (!task.isCompleted())
                        {
                            task.checkState();
                            try
                            {
                                task.beginStep();
                                task.sendRequest();
                                task.checkState();
                            }
                            finally
                            {
                                // endStep runs even when sendRequest throws, so every begun step
                                // is closed.
                                task.endStep();
                            }
                            task.checkState();
                            addPendingCommand(task);
                        }
                        if (task.isCompleted())
                        {
                            break;
                        }
                    }

                    // Without pipelining, finish is called as soon as the task completes; with
                    // pipelining, it is not called here.
                    if (!PipeliningStatus.to_Boolean(getConnection().getConfig().getPipelining()))
                    {
                        task.finish();
                    }
                    task = null;
                }
                catch (ThreadAbortException abort)
                {
                    // A thread abort disposes the connection and ends the loop.
                    getConnection().dispose();
                    break;
                }
                catch (IOException ex)
                {
                    // An I/O error fails the current task, which may be null if the error came
                    // before a task was taken. It also aborts the dispatcher and ends the loop.
                    completeCommand(task, ex);
                    abort(ex);
                    break;
                }
                catch (TimeoutException ex)
                {
                    completeCommand(task, ex);
                    // A timeout aborts the dispatcher unless the task is a DefaultEntryTask; the
                    // loop ends either way.
                    if (!(TypeHelper.isInstanceOf(task, DefaultEntryTask.class)))
                    {
                        abort(ex);
                    }
                    break;
                }
                catch (RuntimeException ex)
                {
                    // Any other runtime error fails only the current task, and the loop moves on
                    // to the next one.
                    completeCommand(task, ex);
                }
            }
        }
        finally
        {
            // clearWorker runs however the loop ends, including the return on cancellation.
            clearWorker();
        }
    }

    @Override
    protected void processQueued(Object state)
    {
        Cancellable ctoken = (Cancellable) state;
        MultiStepTask task = null;
        try
        {
            while (true && !isDisposed())
            {
                try
                {
                    while (true)
                    {
                        if ((ctoken.isCancelled() && ctoken.isCancellationRequested()) || isDisposed())
                        {
                            return;
                        }
                        // Tasks taken from the reply queue must be MultiStepTask, or the cast
                        // throws.
                        task = (MultiStepTask) takeResponseTask();
                        if (task == null)
                        {
                            readyEvent.reset();
                            readyEvent.waitOne(500);
                        }
                        if (task != null)
                        {
                            break;
                        }
                    }

                    // The read timeout follows the task's own timeout.
                    getConnection().getStream().setReadTimeout(task.getTimeout());

                    // Order per reply: begin the reply, read one or many lines according to
                    // isSingleResponse, let the task parse them, open its next step, then wake
                    // anything waiting on the task.
                    task.beginResponse();
                    task.setResponses(readResponses(task.isSingleResponse()));
                    task.processResponse();
                    task.beginStep();
                    task.notifyWaiters();
                    task.checkState();
                    task = null;
                }
                catch (ThreadAbortException abort)
                {
                    getConnection().dispose();
                    // Unlike the send loop, this loop disposes the connection and rethrows, ending
                    // this worker.
                    throw abort;
                }
                catch (IOException ex)
                {
                    completeCommand(task, ex);
                    getConnection().dispose();
                    throw ex;
                }
                catch (TimeoutException ex)
                {
                    completeCommand(task, ex);
                    getConnection().dispose();
                    throw ex;
                }
                catch (RuntimeException ex)
                {
                    // Any other runtime error fails only the current task, and the loop continues.
                    completeCommand(task, ex);
                }
            }
        }
        finally
        {
            // clearSecondWorker runs on every exit path.
            clearSecondWorker();
        }
    }

    /**
     * Returns one line when single is true or when a line gets code 2. Otherwise it collects lines
     * until the lone terminator line.
     */
    private ServerResponse[] readResponses(boolean single)
    {
        // A 32768-byte buffer is borrowed from the pool and always returned in finally.
        byte[] buffer = getConnection().getConfig().getBufferPool().rent(32768);
        try
        {
            List<ServerResponse> responses = new List<ServerResponse>();
            List<Byte> bytes = new List<Byte>();
            int b;
            // nl records whether the previous byte was CR and keeps that across reads, so a CR LF
            // split between two reads is still found.
            boolean nl = false;
            while (true)
            {
                try
                {
                    // Read errors are wrapped in Pop3Exception, which keeps the cause.
                    b = getConnection().read(buffer);
                }
                catch (RuntimeException ex)
                {
                    throw new Pop3Exception("Unable to read data from the transport connection.", ex);
                }

                // A read of 0 bytes is simply retried.
                if (b == 0)
                {
                    continue;
                }
                // set once a CR LF pair ends a line within this chunk
                boolean ca = false;
                int i;
                // Bytes are copied up to and including the first CR LF; i ends one past the LF.
                for (i = 0; i < b && !ca; i++)
                {
                    byte c = buffer[i];
                    bytes.addItem(c);
                    if (nl && c == '\n')
                    {
                        ca = true;
                    }
                    nl = c == '\r';
                }

                if (!ca)
                {
                    continue;
                }
                // bytes after the line end are handed back to the connection
                if (b - i > 0)
                {
                    // For example, with 10 bytes read and LF at index 5, i is 6, and the last 4
                    // bytes go back through writeRaw.
                    getConnection().writeRaw(buffer, i, b - i);
                }

                // The line end is removed, LF first, then CR.
                if (bytes.size() > 0 && ((Byte)bytes.get_Item(bytes.size() - 1)).byteValue() == '\n')
                {
                    bytes.removeAt(bytes.size() - 1);
                }

                if (bytes.size() > 0 && ((Byte) bytes.get_Item(bytes.size() - 1)).byteValue() == '\r')
                {
                    bytes.removeAt(bytes.size() - 1);
                }

                // A leading dot is removed only from lines longer than one byte. For example, ".."
                // becomes ".", and because hasLeadingDot is true, that line stays data rather than
                // acting as the terminator.
                boolean hasLeadingDot = (bytes.size() > 1 && ((Byte) bytes.get_Item(0)).byteValue() == '.');
                if (hasLeadingDot)
                {
                    bytes.removeAt(0);
                }
                byte[] responseBytes = new byte[bytes.size()];
                for (i = 0; i < responseBytes.length; i++)
                {
                    responseBytes[i] = ((Byte) bytes.get(i)).byteValue();
                }
                bytes.clear();

                TextBuilder keyword = new TextBuilder();
                // The keyword is at most the first four bytes and stops at whitespace; for
                // example, "+OK done" gives "+OK".
                for (int k = 0; k < 4 && k < responseBytes.length; k++)
                {
                    char c = (char) (responseBytes[k] & 0xff);
                    if (CharClass.isWhiteSpace(c))
                    {
                        break;
                    }
                    keyword.append(c);
                }

                // code stays 0 when the keyword is not in statusMap; lookup 0 gives code 1 and
                // lookup 1 gives code 2.
                int code = 0;
                switch (statusMap.lookup(StringUtil.toUpperInvariant(keyword.toString())))
                {
                    case 0:
                        code = 1;
                        break;
                    case 1:
                        code = 2;
                        break;
                }

                // A code-2 line ends the reply at once, even in a multi-line read; in single mode,
                // the first line is the whole reply.
                if (code == 2 || single)
                {
                    return new ServerResponse[]{new ServerResponse(code, encoding, responseBytes)};
                }

                // a lone "." terminates a multi-line response
                if (responseBytes.length == 1 && responseBytes[0] == '.' && !hasLeadingDot)
                {
                    break;
                }
                // Every other line, including the status line, is collected.
                responses.addItem(new ServerResponse(code, encoding, responseBytes));

            }
            // This is reached only through the terminator break, and the "." line itself is not
            // included.
            return (ServerResponse[]) responses.toArray(new ServerResponse[0]);
        }
        finally
        {
            getConnection().getConfig().getBufferPool().return_(buffer);
        }
    }

    /**
     * Two keyword entries, whose lookup results 0 and 1 become codes 1 and 2 in readResponses.
     */
    private final static DayNameTable statusMap =
        new DayNameTable(
        ResourceStringReader.decodeString(new byte[] {}),
        ResourceStringReader.decodeString(new byte[] {}));
}
