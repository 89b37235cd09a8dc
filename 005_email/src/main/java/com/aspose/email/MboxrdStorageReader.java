package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Class for reading ".mbox" storages with "mboxrd" format
 */
public final class MboxrdStorageReader extends MboxStorageReader {
    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class from the given stream.
     *
     * @param stream      Stream to work on.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageReader} object has been closed.
     */
    public MboxrdStorageReader(InputStream stream, boolean leaveOpen) {
            this(Stream.fromJava(stream), leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class for the specified stream.
     *
     * @param stream      Stream to work on.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageReader} object has been closed.
     */
    MboxrdStorageReader(Stream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageReader} class for the specified file.
     *
     * @param fileName    File to use.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageReader} object has been closed.
     */
    public MboxrdStorageReader(String fileName, boolean leaveOpen) {
        super(fileName, leaveOpen);
    }

    /**
     * Returns next message from position in the underlying stream. Message marker will be returned as "from" parameter.
     *
     * @param from Message marker
     * @return next message from position in the underlying stream.
     */
    @Override
    public MailMessage readNextMessage(String[] from) {
        return readMessageWithMarker(from);
    }

    /**
     * Returns next message from position in the underlying stream.
     *
     * @return next message from position in the underlying stream.
     */
    @Override
    public MailMessage readNextMessage() {
        return readMessageWithMarker(new String[] {StringHelper.EMPTY});
    }

    /**
     * Gets the total items count in the reader stream.
     *
     * @return Count of items in the stream.
     */
    public final int getTotalItemsCount() {
        int count = 0;
        long postion = getStream().getPosition();
        byte[] bytes;
        while ((bytes = readLine(getStream())) != null)
        {
            if (matchesPrefix(bytes, markerPrefix) && isHeaderLine(bytes)
                    || ByteArrayUtils.arraysEqual(bytes, markerLine1)
                    || ByteArrayUtils.arraysEqual(bytes, markerLine2)
                    || ByteArrayUtils.arraysEqual(bytes, markerLine3))
            {
                count++;
            }
        }
        getStream().setPosition(postion);
        return count;
    }

    private MailMessage readMessageWithMarker(String[] from) {
        from[0] = StringHelper.EMPTY;
        long fromLinePosition = 0;
        boolean messageBodyLine = false;
        setCurrentDataSize(0);

        MemoryStream stream = new MemoryStream();
        try
        {
            while (true)
            {
                byte[] bytes = readLine(getStream());

                if (bytes == null)
                {
                    break;
                }

                if ((matchesPrefix(bytes, markerPrefix) && isHeaderLine(bytes))
                || ByteArrayUtils.arraysEqual(bytes, markerLine1)
                || ByteArrayUtils.arraysEqual(bytes, markerLine2)
                || ByteArrayUtils.arraysEqual(bytes, markerLine3))
                {
                    Logger2.debug(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), LongParser.toString(getStream().getPosition())}));
                    messageBodyLine = true;
                    if (stream.getLength() > 0)
                    {
                        // We've encountered a message delimiter. Let's rollback the stream and exit loop
                        getStream().setPosition(fromLinePosition);
                        break;
                    }
                    from[0] = AsciiEncoder.getInstance().getString(bytes);
                }

                if (messageBodyLine)
                {
                    if (!(matchesPrefix(bytes, markerPrefix) && isHeaderLine(bytes)))
                    {
                        stream.write(bytes, 0, bytes.length);
                    }
                }

                fromLinePosition = getStream().getPosition();

            }

            if (stream.getLength() <= 0)
            {
                return null;
            }
            else
            {
                setCurrentDataSize(stream.getLength());
                MailMessage message = MailMessage.loadEml(stream, new EmlLoadOptions());
                Metered.registerUsage(getCurrentDataSize());
                return message;
            }
        }
        finally {
            if (stream != null) stream.dispose();
        }
    }

    private static boolean isHeaderLine(byte[] bytes) {
        if (bytes == null)
        {
            return false;
        }
        String decoded = AsciiEncoder.getInstance().getString(bytes);
        return ImageTagPattern.isMatch(decoded, linePattern1) ||
                ImageTagPattern.isMatch(decoded, linePattern2) ||
                ImageTagPattern.isMatch(decoded, linePattern3) ||
                ImageTagPattern.isMatch(decoded, linePattern4);
    }

    private static byte[] readLine(Stream stream) {
        List<Byte> result = new List<Byte>(100);
        int b;
        while ((b = stream.readByte()) != -1)
        {
            result.addItem((byte) b);
            if (b == '\n' || b == '\r')
            {
                break;
            }
        }
        if (result.size() > 0)
        {
            byte[] resultArray = new byte[result.size()];
            Array.copy(Array.boxing(result.toArray(new Byte[0])), 0, Array.boxing(resultArray), 0, resultArray.length);
            return resultArray;
        }
        else
        {
            return null;
        }
    }

    private static boolean matchesPrefix(byte[] stream, byte[] prefix) {
        if (stream == null || stream.length < prefix.length)
        {
            return false;
        }
        int delta = 0;
        for (int i = 0; i < prefix.length; i++)
        {
            if ((i == 0) && (stream[i] == '\r'))
            {
                delta++;
            }
            else if (stream[i] != prefix[i - delta])
            {
                return false;
            }
        }
        return true;
    }

    private static final byte[] markerPrefix = new byte[]{};

    private static final byte[] markerLine1 = new byte[]{};

    private static final byte[] markerLine2 = new byte[]{};

    private static final byte[] markerLine3 = new byte[]{};

    private static final String linePattern1 = EncodedStrings.decode(new byte[]{});

    private static final String linePattern2 = EncodedStrings.decode(new byte[]{});

    private static final String linePattern3 = EncodedStrings.decode(new byte[]{});

    private static final String linePattern4 = EncodedStrings.decode(new byte[]{});
}
