package com.aspose.email.internal.xmp.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Encoded stream reader
 */
public class XmpStreamReader {
    /**
     * Stream encoding
     */
    private final TextEncoding encoding;

    /**
     * Initializes new instance of XMPStreamReader
     *
     * @param encoding Stream encoding
     */
    public XmpStreamReader(TextEncoding encoding) {
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }

        this.encoding = encoding;
    }

    /**
     * Reads a specified count of bytes from the current position of the stream
     *
     * @param input Stream for reading
     * @param count Count of bytes for reading
     * @return Readed bytes
     */
    public final byte[] readBytes(Stream input, int count) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }

        // count must not be negative, because allocating the array fails for a negative size.
        byte[] hresult = new byte[count];

        // One read call must return all count bytes. A shorter read throws XmpException and never
        // returns a partly filled array.
        if (input.read(hresult, 0, count) != hresult.length) {
            throw new XmpException("Invalid bytes count.");
        }

        return hresult;
    }

    /**
     * Reads specified count of string from stream.
     * String encoding should be correspond to current encoding.
     *
     * @param input Source stream
     * @param count Count of bytes to be readed
     * @return String representation of encoded array of bytes
     */
    public final String readString(Stream input, int count) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = readBytes(input, count);
        // Decodes with the encoding given at construction, which the constructor guarantees is not
        // null.
        return encoding.decode(bytes, 0, bytes.length);
    }
}
