package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.ErrorReporter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.io.InputStream;

/**
 * Represents the storage reader for Multiple Email Storage (MBOX-RD).
 */
public final class MboxrdStorageReader extends MboxStorageReader {
    private final static byte[] fromMarkerBytes = {};
    private final static byte[] markerLine1 = {};
    private final static byte[] markerLine2 = {};
    private final static byte[] markerLine3 = {};
    private final static String fromLineText1 = StringDecoder.decode(new byte[]{});
    private final static String fromLineText2 = StringDecoder.decode(new byte[]{});
    private final static String fromLineText3 = StringDecoder.decode(new byte[]{});
    private final static String fromLineText4 = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class.
     * 
     * @param sourceStream The input stream of an mbox document to read messages from.
     * @param leaveOpen If set to true, leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageReader} object. The default value is false.
     */
    public MboxrdStorageReader(InputStream sourceStream, boolean leaveOpen) {
        super(com.aspose.email.system.io.Stream.fromJava(sourceStream), leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class.
     * 
     * @param sourceStream The input stream of an mbox document to read messages from.
     * @param leaveOpen If set to true, leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageReader} object. The default value is false.
     */
    MboxrdStorageReader(com.aspose.email.system.io.Stream sourceStream, boolean leaveOpen) {
        super(sourceStream, leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class.
     * 
     * @param fileName The name of the file.
     * @param leaveOpen If set to true, leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageReader} object. The default value is false.
     */
    public MboxrdStorageReader(String fileName, boolean leaveOpen) {
        super(fileName, leaveOpen);
    }

    /**
     * Reads the next MailMessage object from sourceStream.
     * 
     * @param fromMarker The mbox From_ line of the message.
     * @return MailMessage instance.
     * @throws NullPointerException An argument is {@code null}.
     */
    @Override
    public MailMessage readNextMessage(String[] fromMarker) {
        return readMessageAfterMarker(fromMarker);
    }

    /**
     * Reads the next MailMessage object from sourceStream.
     * 
     * @return {@link MailMessage} instance.
     */
    @Override
    public MailMessage readNextMessage() {
        String[] fromMarker = { StringHelper.EMPTY };
        return readMessageAfterMarker(fromMarker);
    }

    /**
     * Gets the total number of messages in mbox storage.
     * 
     * @return The total number of messages in mbox storage.
     */
    public final int getTotalItemsCount() {
        int count = 0;
        final com.aspose.email.system.io.Stream stream = getStream();
        final long curentPosition = stream.getPosition();
        byte[] line;

        while (((line = readLine(stream)) != null)) {
            if (startsWith(line, fromMarkerBytes) && isFromLine(line) || ByteArrays.arraysEqual(line, markerLine1) ||
                    ByteArrays.arraysEqual(line, markerLine2) || ByteArrays.arraysEqual(line, markerLine3)) {
                count++;
            }
        }

        stream.setPosition(curentPosition);
        return count;
    }

    private MailMessage readMessageAfterMarker(String[] fromMarker) {
        fromMarker[0] = StringHelper.EMPTY;
        long startPos = 0;
        boolean msgStarted = false;
        setCurrentDataSize(0);

        final com.aspose.email.system.io.Stream stream = getStream();
        MemoryStream msgStream = new MemoryStream();

        try {
            byte[] line;

            while (((line = readLine(stream)) != null)) {
                if (startsWith(line, fromMarkerBytes) && isFromLine(line) || ByteArrays.arraysEqual(line, markerLine1) ||
                        ByteArrays.arraysEqual(line, markerLine2) || ByteArrays.arraysEqual(line, markerLine3)) {
                    ErrorReporter.report(StringHelper.join(new String[] { StringDecoder.decode(new byte[]{})
                            , LongParser.format(stream.getPosition()) }));
                    msgStarted = true;

                    // a new message begins: rewind to its marker line and stop
                    if (msgStream.getLength() > 0) {
                        stream.setPosition(startPos);
                        break;
                    }

                    fromMarker[0] = EncodingProvider.current().decode(line);
                }

                if (msgStarted && (!startsWith(line, fromMarkerBytes) || !isFromLine(line))) {
                    msgStream.write(line, 0, line.length);
                }

                startPos = stream.getPosition();
            }

            if (msgStream.getLength() <= 0) {
                return null;
            }

            setCurrentDataSize(msgStream.getLength());
            final MailMessage result = MailMessage.loadEml(msgStream, new EmlLoadOptions());
            Metered.reportUsage(getCurrentDataSize());
            return result;
        } finally {
            if (msgStream != null) {
                msgStream.dispose();
            }
        }
    }

    private static boolean isFromLine(byte[] line) {
        if (line == null) {
            return false;
        }

        String str = EncodingProvider.current().decode(line);

        return HtmlTagScanner.equalsIgnoreCase(str, fromLineText1) || HtmlTagScanner.equalsIgnoreCase(str, fromLineText2) ||
                HtmlTagScanner.equalsIgnoreCase(str, fromLineText3) || HtmlTagScanner.equalsIgnoreCase(str, fromLineText4);
    }

    private static byte[] readLine(com.aspose.email.system.io.Stream stream) {
        final List<Byte> data = new List<Byte>(100);
        int b;

        while ((b = stream.readByte()) != -1) {
            data.addItem((byte)b);

            if (b == '\n' || b == '\r') {
                break;
            }
        }

        if (data.size() > 0) {
            byte[] array = new byte[data.size()];
            Array.copy(Array.boxing(data.toArray(new Byte[0])), 0, Array.boxing(array), 0, array.length);
            return array;
        }

        return null;
    }

    private static boolean startsWith(byte[] source, byte[] prefix) {
        if (source == null || source.length < prefix.length) {
            return false;
        }

        int zeroShift = 0;

        for (int i = 0; i < prefix.length; i++) {
            if (i == 0 && source[i] == '\r') {
                zeroShift++;
            } else if (source[i] != prefix[i - zeroShift]) {
                return false;
            }
        }

        return true;
    }

}
