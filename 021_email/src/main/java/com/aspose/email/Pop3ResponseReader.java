/*
 * Reads one POP3 reply from a buffered stream and turns each of its lines into a Pop3Response.
 * readResponse refills a 512-byte buffer and passes the unscanned part to scanResponse. The state
 * field keeps scanResponse's progress through the status marker, line ends and the lone-dot
 * terminator across calls. Consumed bytes are gathered until a line ends, and bytes read past the
 * reply go back into the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.sockets.NetworkStream;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class Pop3ResponseReader {

    private BufferedStream source;
    /**
     * readPos is the next unscanned index in buffer and bytesRead is the count of valid bytes in
     * it; when the two meet, the buffer is refilled.
     */
    private int readPos = 0;
    private int bytesRead = 0;
    private byte[] buffer = new byte[512];
    // status code and state of the response scanner
    private int statusCode = 0;
    private int state = 0;
    private ByteEncoding encoding = ByteEncoding.getDefault();

    Pop3ResponseReader(BufferedStream src) {
        source = src;
    }

    /**
     * Reads the response from the POP3 port.
     *
     * @return the parsed Pop3Response objects
     */
    Pop3Response[] readResponse(String commandStatus, boolean multiline) {
        statusCode = 0;
        state = 0;
        TextBuilder statusLine = new TextBuilder();
        List<Pop3Response> responses = new List<Pop3Response>();

        // When there is no command status and the stream is a network stream, the reader first
        // polls up to 1000 times, sleeping 10 between checks, and throws Pop3Exception if no data
        // has arrived.
        if (commandStatus == null && "System.Net.Sockets.NetworkStream".equals(ObjectUtils.getType(source.getInnerStream()).getFullName())) {
            NetworkStream netStream = ObjectConverter.castAs(source.getInnerStream(),NetworkStream.class);

            //wait untill some data appear
            final int MaxRetryCount = 1000;
            final int DelayBetweenRetry = 10;
            for (int i = 0; i < MaxRetryCount; i++) {
                NotificationWatcher.sleep(DelayBetweenRetry);
                if (netStream.isDataAvailable()) {
                    break;
                }
            }

            if (!netStream.isDataAvailable()) {
                throw new Pop3Exception();
            }
        }

        List<Byte> byteList = new List<Byte>();
        while (true) {
            // If read returns no bytes, the slice count is zero or less and scanResponse throws.
            if (readPos == bytesRead) {
                bytesRead = source.read(buffer, 0, buffer.length);
                readPos = 0;
            }

            // Scan each buffer for finishing response
            int i = scanResponse(buffer, statusLine, readPos, bytesRead - readPos, multiline);
            // Only the bytes the scan consumed join the current line, and that line may span
            // several buffer fills.
            for (int k = readPos; k < readPos + i; k++) {
                byteList.addItem(buffer[k]);
            }

            readPos += i;
            // States 3 and 6 mean a line has just ended; dropping LF and then CR turns "+OK 2\r\n"
            // into "+OK 2".
            if (state == 6 || state == 3) {
                if (byteList.size() > 0 && ObjectConverter.toByte(byteList.get_Item(byteList.size() - 1),6) == 10) {
                    byteList.removeAt(byteList.size() - 1);
                }
                if (byteList.size() > 0 && ObjectConverter.toByte(byteList.get_Item(byteList.size() - 1),6) == 13) {
                    byteList.removeAt(byteList.size() - 1);
                }

                byte[] bytes = new byte[byteList.size()];
                Byte[] arrByte = byteList.toArray(new Byte[]{});
                Array.copy(Array.boxing(arrByte), 0, Array.boxing(bytes), 0, arrByte.length);
                String responseText = ByteEncoding.getDefault().getString(bytes);

                // A "." line is left out only when it ended the reply and multiline is false.
                if (multiline || !".".equals(responseText) || state != 6) {

                    responses.addItem(new Pop3Response(commandStatus, statusCode, responseText, bytes));
                }

                byteList.clear();
            }

            if (state == 6) {
                break;
            }
        }

        // Bytes after the reply belong to the next one, so they go back to the stream and the
        // local buffer is emptied.
        source.unread(buffer, readPos, bytesRead - readPos);
        readPos = 0;
        bytesRead = 0;

        Pop3Response[] returnValue = responses.toArray(new Pop3Response[]{});
        if (returnValue != null) {

            for (Pop3Response response:returnValue) {
                DebugLog.writeLine(StringHelper.concat(new String[]{"POP3 server: ", response.getResponseText()}));
                Pop3Client.diagnosticLogger.write(StringHelper.concat(new String[]{response.getResponseText(), "\r\n"}));
            }
        }

        return returnValue;
    }

    /**
     * Runs the state machine over count bytes from start and returns how many it consumed,
     * stopping just after a line end so the caller can cut the line. The states are 0 status
     * marker, 1 inside a line, 2 after CR, 3 start of a following line, 4 after a leading dot, 5
     * after dot and CR, and 6 reply done.
     */
    int scanResponse(byte[] buffer, TextBuilder statusLine, int start,
                     int count, boolean multiline) {
        if (count <= 0) {
            throw new Pop3Exception();
        }

        int pos = 0;
        for (int i = start; i < start + count; i++) {
            char c = ObjectConverter.toChar(buffer[i],6);
            pos = i - start + 1;

            switch (state) {
                case 0: {
                    // Characters gather in statusLine and are checked against +OK, -ERR and "+ ";
                    // an exact match sets statusCode and moves to state 1, and text that fits none
                    // of the three branches throws.
                    statusLine.append(c);
                    String status = statusLine.toString();
                    if (StringHelper.startsWithCulture("+OK", status, true, CultureInfo.getInvariantCulture())) {
                        if (StringHelper.equalsByComparison("+OK", status, (short) 3)) {
                            state = 1;
                            statusCode = 1;
                            statusLine = new TextBuilder();
                        }
                    } else if (StringHelper.startsWithCulture("-ERR", status, true, CultureInfo.getInvariantCulture())) {
                        if (StringHelper.equalsByComparison("-ERR", status, (short) 3)) {
                            state = 1;
                            statusCode = 2;
                            statusLine = new TextBuilder();
                        }
                    } else if (StringHelper.startsWithCulture("+ ", status, true, CultureInfo.getInvariantCulture())) {
                        if (StringHelper.equalsByComparison("+ ", status, (short) 3)) {
                            state = 1;
                            statusCode = 1;
                            statusLine = new TextBuilder();
                        }
                    } else {
                        throw new Pop3Exception("Invalid status of POP3 response.");
                    }
                }
                break;                
                case 1:
                    state = 1;
                    if (c == '\r') state = 2;
                    break;

                case 2:
                    if (c == '\n') {
                        // When multiline is false and the status is not an error, lines continue
                        // until a lone dot (state 3); otherwise, including any -ERR, this first
                        // line ends the reply (state 6).
                        state = ((!multiline && statusCode != 2) ? 3 : 6);
                        return pos;
                    } else {
                        state = 1;
                        if (c == '\r') state = 2;
                    }
                    break;

                case 3:
                    // A dot that opens a line may start the terminator; any other character drops
                    // back to line scanning, still treating a CR as a possible line end.
                    if (c == '.')
                        state = 4;
                    else {
                        state = 1;
                        if (c == '\r') state = 2;
                    }
                    break;

                case 4:
                    if (c == '\r')
                        state = 5;
                    else {
                        state = 1;
                        if (c == '\r') state = 2;
                    }
                    break;

                case 5:
                    if (c == '\n') {
                        state = 6;
                        return pos;
                    } else {
                        state = 1;
                        if (c == '\r') state = 2;
                    }
                    break;
                case 6:
                    return pos;
            }
        }
        // Reached when the slice ends mid-line; the caller refills the buffer and the scan resumes
        // in the same state.
        return pos;
    }
}
