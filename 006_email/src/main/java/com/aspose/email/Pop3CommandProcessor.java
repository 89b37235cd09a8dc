/*
 * Runs two worker loops. The write loop a(...) polls c() for commands and sends them; the read
 * loop b(...) polls b() for multi-line commands, reads their reply lines with readResponses and
 * calls loadResult. Each loop exits when e() turns true or its copied cancellation token is both
 * disposed and cancellation-requested, and it runs its cleanup, h() or k(), in a finally block.
 * readResponses cuts the received bytes into CRLF-ended lines, writes back bytes read past a line
 * end through writeRaw, and tags each line with a type from statusMatcher.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class Pop3CommandProcessor extends CommandProcessorBase {
    private final com.aspose.email.internal.text.EncodingHelper
            responseBuffer = com.aspose.email.internal.text.EncodingHelper.s();

    /**
     * Matches a line's leading word; readResponses maps a result of 0 to type 1, 1 to type 2 and
     * any other result to type 0.
     */
    private static final com.aspose.email.internal.collections.ValueMapper statusMatcher =
            new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    public Pop3CommandProcessor(ConnectionBase connection) {
        super(connection);
    }

    @Override
    protected void a(Object state) {
        // state must be a CancellationToken; the copy is checked, and only disposed together with
        // cancellation-requested stops the loop, as does e().
        CancellationToken token = ((CancellationToken) state).createCopy();

        ImapPendingCommand command = null;

        try {
            while (!e()) {
                try {
                    do {
                        if (token.isDisposed() && token.isCancellationRequested() || e())
                            return;
                        // With nothing returned by c(), resets i and waits on it for up to 500 ms,
                        // so c() is polled again at least twice a second.
                        if ((command = c()) == null) {
                            i.reset();
                            i.waitOne(500);
                        }
                    } while (command == null);

                    // Repeats d() and a send round until a_() is true; an override such as
                    // Pop3AuthCommand.d() blocks here until the previous reply is loaded, which
                    // lets one command span several round trips.
                    do {
                        if (token.isDisposed() && token.isCancellationRequested())
                            return;
                        // Taken from this command's o() on every round.
                        a().c().setWriteTimeout(command.o());
                        command.d();

                        if (!command.a_()) {
                            command.w();

                            try {
                                command.F();
                                command.send();
                                command.w();
                            } finally {
                                // G() sits in finally, so it runs after F() and send() even when
                                // either throws.
                                command.G();
                            }

                            command.w();
                            a(command);
                        }
                    } while (!command.a_());

                    // command.D() is skipped only when a().e().k() converts to true through
                    // PipeliningStatus.to_Boolean.
                    if (!PipeliningStatus.to_Boolean(a().e().k()))
                        command.D();
                    command = null;
                } catch (ThreadAbortException ex) {
                    a().dispose();
                    return;
                } catch (IOException ex) {
                    a(command, ex);
                    a(ex);
                    return;
                } catch (TimeoutException ex) {
                    a(command, ex);
                    a(ex);
                    return;
                } catch (RuntimeException ex) {
                    a(command, ex);
                }
            }
        } finally {
            // h() runs on every exit, including the returns above.
            h();
        }
    }

    @Override
    protected void b(Object state) {
        CancellationToken token = ((CancellationToken) state).createCopy();

        MultiLineCommand command = null;

        try {
            while (!e()) {
                try {
                    do {
                        if (token.isDisposed() && token.isCancellationRequested() || e())
                            return;
                        // The cast requires b() to yield only MultiLineCommand objects; the wait
                        // on h mirrors the write loop's wait on i.
                        if ((command = (MultiLineCommand) b()) == null) {
                            h.reset();
                            h.waitOne(500);
                        }
                    } while (command == null);

                    // Order matters: the read timeout comes from o(), E() runs, the lines read
                    // with command.g() as singleLine go to a(...), and loadResult parses them
                    // before F(), z() and w() run.
                    a().c().setReadTimeout(command.o());
                    command.E();
                    command.a(readResponses(command.g()));
                    command.loadResult();
                    command.F();
                    command.z();
                    command.w();
                    command = null;
                } catch (ThreadAbortException ex) {
                    a().dispose();
                    return;
                } catch (IOException ex) {
                    a(command, ex);
                    a().dispose();
                    return;
                } catch (TimeoutException ex) {
                    a(command, ex);
                    a().dispose();
                    throw ex;
                } catch (RuntimeException ex) {
                    a(command, ex);
                }
            }
        } finally {
            k();
        }
    }

    /**
     * Reads until a reply is complete. In single-line mode, or on a type-2 line, the current line
     * alone is returned and any lines gathered before it are dropped. Otherwise lines are gathered
     * up to a line holding only '.', which is left out. A leading '.' is removed only when another
     * byte other than CR follows it, so '..' becomes '.' while a lone '.' survives to end the
     * reply.
     */
    private EncodedValue[] readResponses(boolean singleLine) {
        List responses = new List();
        List lineBytes = new List();
        boolean previousWasCr = false;

        byte[] buffer = new byte[32768];

        while (true) {
            int bytesRead;
            try {
                bytesRead = a().read2(buffer);
            } catch (RuntimeException ex) {
                // Any runtime failure of the read is rethrown as Pop3Exception with the original
                // as its cause.
                throw new Pop3Exception("Unable to read data from the transport connection.", ex);
            }
            // A read that returns 0 bytes is simply followed by another read.
            if (bytesRead != 0) {
                boolean lineComplete = false;
                int position;
                // Stops one byte past the LF of a CR LF pair. previousWasCr is kept across reads,
                // so a CR as the last byte of one read and an LF as the first of the next still
                // end the line.
                for (position = 0; position < bytesRead && !lineComplete; position++) {
                    byte value = buffer[position];
                    lineBytes.addItem(value);

                    if (previousWasCr && value == 10)
                        lineComplete = true;
                    previousWasCr = value == 13;
                }
                if (lineComplete) {
                    // bytes after the line end are handed back for the next read
                    int remaining = bytesRead - position;

                    // position is one past the LF: with 100 bytes read and the LF at index 39,
                    // position is 40 and the 60 remaining bytes are written back.
                    if (remaining > 0)
                        a().writeRaw(buffer, position, remaining);

                    // Removes the LF and then the CR that ended the line; a bare CR or LF
                    // elsewhere in the line stays.
                    if (lineBytes.size() > 0 && (((Byte) lineBytes.get_Item(lineBytes.size() - 1)).byteValue() & 0xff) == 10)
                        lineBytes.removeAt(lineBytes.size() - 1);

                    if (lineBytes.size() > 0 && (((Byte) lineBytes.get_Item(lineBytes.size() - 1)).byteValue() & 0xff) == 13)
                        lineBytes.removeAt(lineBytes.size() - 1);

                    // drop the stuffed leading dot
                    if (lineBytes.size() > 1 && ((Byte) lineBytes.get_Item(0)).byteValue() == 46
                            && (((Byte) lineBytes.get_Item(1)).byteValue() & 0xff) != 13)
                        lineBytes.removeAt(0);

                    byte[] line = new byte[lineBytes.size()];

                    for (int index = 0; index < line.length; index++)
                        line[index] = (Byte) lineBytes.get(index);
                    // lineBytes is emptied only once a line is complete, so an unfinished line
                    // keeps growing across reads.
                    lineBytes.clear();

                    com.aspose.email.internal.text.MessageBuilder status = new com.aspose.email.internal.text.MessageBuilder();

                    char ch;
                    // Takes at most the first four bytes as chars, stopping early where
                    // CharUtils.l is true; e.g. a two-byte line yields at most two chars. The
                    // result, passed through StringUtils.h, is looked up in statusMatcher.
                    for (int index = 0; index < 4 && index < line.length
                            && !com.aspose.email.internal.b.CharUtils.l(ch = (char) (line[index] & 0xff)); index++)
                        status.a(ch);

                    int type = 0;

                    switch (statusMatcher.a(com.aspose.email.internal.util.StringUtils.h(status.toString()))) {
                        case 0:
                            type = 1;
                            break;
                        case 1:
                            type = 2;
                            break;
                    }
                    // A type-2 line ends the reply even in multi-line mode.
                    if (type != 2 && !singleLine) {
                        // a lone dot ends a multi-line response
                        if (line.length == 1 && line[0] == 46)
                            return (EncodedValue[]) responses.toArray(new EncodedValue[0]);
                        // Every line shares the processor's single responseBuffer.
                        responses.addItem(new EncodedValue(type, responseBuffer, line));
                        continue;
                    }
                    return new EncodedValue[] { new EncodedValue(type, responseBuffer, line) };
                }
            }
        }
    }
}
