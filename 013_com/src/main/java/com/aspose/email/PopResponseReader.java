/*
 * Runs the reader and writer loops of a POP3 command pipeline. Each loop takes queued requests
 * and, when none is queued, waits briefly on a signal before polling again. The reader drives each
 * request's response processing until the request reports completion. The writer sends each
 * command, then on the same thread collects its response lines through readResponses, parses them
 * and signals completion. readResponses splits incoming bytes into CRLF-terminated lines, removes
 * a leading stuffed dot, classifies each line by its leading token, and stops after one line or at
 * a lone dot line.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

@SuppressWarnings({"UnnecessaryLocalVariable"})
class PopResponseReader extends CommandPipeline
{
    // Default encoding handed to every DecodedPayload built from a response line.
    private final com.aspose.email.internal.text.EncodingProvider settings =
        com.aspose.email.internal.text.EncodingProvider.getDefault();

    public PopResponseReader(AbstractSession session)
    {
        super(session);
    }

    @Override
    protected void runRead(Object param) {
        // A cancellation request ends the loop only when the token also reports that it can be
        // canceled.
        final CancellationToken cancellationToken = (CancellationToken) param;
        DataRequest item = null;

        try {
        while (!isStopped()) {
        	do {
	            try {
	                do {
	                    if (cancellationToken.isCancellationRequested() && cancellationToken.canBeCanceled()) {
	                        return;
	                    }
	
	                    if (isStopped()) {
	                        return;
	                    }
	
	                    item = nextReadRequest();
	                    if (item == null) {
	                        // The signal is reset and then waited on for up to 500 ms, so a newly
	                        // queued request or a stop is noticed within that interval.
	                        readSignal.reset();
	                        readSignal.waitOne(500);
	                    }
	                }
	                while (item == null);
	
	                do {
	                    if (cancellationToken.isCancellationRequested() && cancellationToken.canBeCanceled()) {
	                        return;
	                    }
	
	                    getSession().getChannel().beginRead(item.getTag());
	
	                    item.beginProcessing();
	
	                    // A request may need several passes; each pass that leaves it incomplete
	                    // is timestamped, processed, and reported through onProcessed before the
	                    // completion check repeats.
	                    if (!item.isCompleted()) {
	                        item.updateTimestamp();
	                        try {
	                            item.markStarted();
	                            item.processResponse();
	                            item.updateTimestamp();
	                        } finally {
	                            item.markFinished();
	                        }
	                        item.updateTimestamp();
	                        onProcessed(item);
	            		}
	            	}
	                while (!item.isCompleted());
	
	                // With pipelining off, the item is finished here as soon as its response
	                // completes.
	                if (!PipeliningStatus.to_Boolean(getSession().getPool().getPipeliningStatus())) {
	                	item.finish();
	                }
	                item = null;
	            }
	            catch (ThreadAbortException ex) {
	                getSession().dispose();
	                return;
	            }
	            catch (IOException ex) {
	                onFailed(item, ex);
	
	                onConnectionLost(ex);
	                return;
	            }
	            catch (TimeoutException e) {
	                onFailed(item, e);
	                if (!TypeCaster.isInstanceOf(item, GreetingCommand.class)) {
	                    onConnectionLost(e);
	                }
	                return;
	            }
	            catch (RuntimeException ex) {
	                // Other runtime errors fail only the current item, and the outer loop goes on
	                // to the next request.
	                onFailed(item, ex);
	            }
	        	}
	        	while (false);
        }
        return;
        }
        finally {
        	// Runs on every exit path, including the returns from inside the nested loops.
        	onReaderExit();
        }
    }

    @Override
    protected void runWrite(Object param) {
        final CancellationToken cancellationToken = (CancellationToken) param;
        ImapCommandBase item = null;

        try {
        while (!isStopped()) {
	        do {
	            try {
	                do {
	                    if (cancellationToken.isCancellationRequested() && cancellationToken.canBeCanceled()) {
	                        return;
	                    }
	
	                    if (isStopped()) {
	                        return;
	                    }
	
	                    item = (ImapCommandBase) nextWriteRequest();
	                    if (item == null) {
	                        writeSignal.reset();
	                        writeSignal.waitOne(500);
	                    }
	                }
	                while (item == null);
	
	                getSession().getChannel().beginWrite(item.getTag());
	
	                item.beginSend();
	
	                // isSingleResponse makes readResponses return after the first line instead of
	                // waiting for the terminating dot line.
	                item.setResponses(readResponses(item.isSingleResponse()));
	
	                item.parseResponses();
	
	                item.markStarted();
	                item.signalDone();
	                item.updateTimestamp();
	                item = null;
	            }
	            catch (ThreadAbortException ex) {
	            	getSession().dispose();
	                throw ex;
	            }
	            catch (IOException ex) {
	                onFailed(item, ex);
	                getSession().dispose();
	                throw ex;
	            }
	            catch (TimeoutException e) {
	                onFailed(item, e);
	                getSession().dispose();
	
	                throw e;
	            }
	            catch (RuntimeException ex) {
	                // Other runtime errors fail the current item and the loop continues.
	                onFailed(item, ex);
	            }
	        }
	        while (false);
	        }
	        return;
        }
        finally {
            onWriterExit();
        }
    }

    private DecodedPayload[] readResponses(boolean forceResponse)
    {
        // A 32768-byte buffer is rented from the session pool, and the finally block returns it on
        // every exit, including exceptions.
        byte[] readBuffer = getSession().getPool().getBufferPool().rent(32768);
        try
        {
            List<DecodedPayload> responses =
                new List<DecodedPayload>();
            List<Byte> temp =
                new List<Byte>();
            boolean cr = false;
            int dataSize = 0;
            int headers =  0;
            boolean completed = false;
            while (true)
            {
                try
                {
                    dataSize = getSession().read(readBuffer);
                }
                catch (RuntimeException ex)
                {
                    throw new Pop3Exception("Unable to read data from the transport connection.", ex);
                }
                if (dataSize == 0)
                {
                    // A zero-byte read is simply retried.
                    continue;
                }

                completed = false;
                int i = 0;
                // Bytes are copied one at a time until a CR is directly followed by an LF; cr
                // survives across reads, so a CRLF split between two reads still ends the line.
                while ((i < dataSize) && !completed)
                {
                    byte value = readBuffer[i++];
                    temp.addItem(value);

                    if (cr && (value == 10))
                    {
                        completed = true;
                    }
                    cr = value == 13;
                }

                if (!completed)
                {
                    continue;
                }

                // Bytes after the LF belong to later lines and are pushed back for the next read;
                // for example, a 10-byte read with the LF at index 5 leaves i = 6 and pushes back
                // 4 bytes.
                int size = dataSize - i;

                if (size > 0)
                {
                	getSession().unread(readBuffer, i, size);
                }

                // The trailing LF and then the CR are stripped, so the payload holds only the
                // line's text.
                if ((temp.size() > 0) && ((temp.get_Item(temp.size() - 1) & 255) == 10))
                    temp.removeAt(temp.size()-1);

                if ((temp.size() > 0) && ((temp.get_Item(temp.size() - 1) & 255) == 13))
                    temp.removeAt(temp.size()-1);

                // A leading '.' is removed only from lines longer than one byte, so "..x" becomes
                // ".x" while a lone "." stays intact and can end the response.
                boolean suppressed = (temp.size() > 1) && (temp.get_Item(0) == 46);
                if (suppressed) temp.removeAt(0);


                byte[] payload = new byte[temp.size()];
                for(i=0; i<payload.length; i++) payload[i] = (Byte)temp.get(i);

                temp.clear();

                // collect the status token: up to four leading non-blank characters
                com.aspose.email.internal.text.StringBuilderWrapper sb =
                    new com.aspose.email.internal.text.StringBuilderWrapper();

                for (int j=0;j<4;j++)
                {
                    if (j >= payload.length) break;
                    // Each byte is widened as an unsigned value 0–255; a line starting with the
                    // bytes "abc def" yields the token "abc".
                    char ch = (char)(payload[j] & 255);
                    if (CharClassifier.isWhiteSpace(ch)) break;
                    sb.append(ch);
                }

                int state = 0;
                // The token's case is normalized before lookup; code 0 gives state 1, code 1 gives
                // state 2, and any other result leaves state 0.
                switch (statusLookup.lookup(StringHelper.normalizeCase(sb.toString())))
                {
                    case 0:
                        state = 1;
                        break;

                    case 1:
                        state = 2;
                        break;
                }
                // A state-2 line ends the response at once as a single payload, even when a
                // multi-line response was expected.
                if (state == 2) forceResponse = true;

                if (forceResponse)
                {
                    return (new DecodedPayload[]{new DecodedPayload(state, settings, payload)});
                }

                // a lone '.' that was not dot-stuffed ends the multi-line response
                if (!((payload.length == 1) && (payload[0] == 46) && !suppressed))
                {
                    responses.addItem(new DecodedPayload(state, settings, payload));
                }
                else
                {
                    // The terminator itself is not returned; a terminator on the first line yields
                    // an empty array.
                    return (responses.toArray(new DecodedPayload[0]));
                }
            }
        }
        finally
        {
            getSession().getPool().getBufferPool().return_(readBuffer);
        }
    }

    // Maps status tokens to the codes switched on in readResponses.
    private static final CodeMap statusLookup = new CodeMap(
  		  StringDecoder.decode(new byte[] {}),
  		  StringDecoder.decode(new byte[] {}));
}
