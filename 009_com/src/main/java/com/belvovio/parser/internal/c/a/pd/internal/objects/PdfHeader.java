/*
 * Models the header line of a PDF or FDF document and stores its text without the leading '%', for
 * example "PDF-1.7". The constructor requires a "PDF-" or "FDF-" prefix, but the scanner check
 * recognises only bytes that begin with "%PDF-". Reading runs through the nested serializer's
 * handleBatch. It calls readHeader to skip bytes up to the first "%PDF-" or "%FDF-" marker, takes
 * the rest of that line and overwrites the stored text. Writing emits '%', the stored text, a
 * carriage return and a fixed nine-byte sequence, and getVersion parses the version from the
 * stored text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.objects;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.text.PdfEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.OperatorContext;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerializationException;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents PdfHeader.
 */
public final class PdfHeader extends PdfPrimitive implements OperatorContext, PdfVersion {

    /**
     * Shared by the nested serializer, which logs any ClassCastException here before rethrowing it
     * as a SerializationException.
     */
    private static final Logger log = LoggerFactory.getLogger(PdfHeader.class.getName());

    /**
     * Holds the text without the '%' marker. handleBatch overwrites this field directly, so the
     * prefix check in the constructor does not apply to text read from a stream.
     */
    private String header;

    /**
     * Initializes a new instance of the {@link PdfHeader} class.
     *
     * @param header The PDF header text.
     */
    public PdfHeader(String header) {
        // The prefix is tested without '%', so callers pass "PDF-1.4" and not "%PDF-1.4"; any
        // other start throws PathException with the rejected text.
        if (!CharClassifier.startsWith(header, "PDF-") && !CharClassifier.startsWith(header, "FDF-"))
            throw new PathException(header);

        this.header = header;
    }

    /**
     * Gets the PDF header text.
     *
     * @return The PDF header text.
     */
    @Override
    public String getHeader() {
        return header;
    }

    /**
     * Gets the unique type identifier instance for the header.
     *
     * @return The unique type identifier instance for the header.
     */
    @Override
    public int getTypeId() {
        return 13;
    }

    @Override
    protected PdfObject createPrimitive() {
        // The factory copy is built from the current header text, including any text that
        // handleBatch stored after construction.
        return PdfObjectFactory.createHeader(this.header);
    }

    @Override
    public boolean accepts(ContentScanner scanner) {
        // Looks at the next five bytes, the length of "%PDF-", through a peek, so the header is
        // left in the stream for handleBatch to read.
        return matches(scanner.peekBytes(5));
    }

    @Override
    public boolean matches(byte[] data) {
        return CharClassifier.startsWithBytes(data, "%PDF-");
    }

    @Override
    public int getOperator() {
        return 13;
    }

    /**
     * Gets the document version based on the header.
     */
    @Override
    public final double getVersion() {
        try {
            // Takes the three characters after "PDF-" and parses them with a dot separator, so
            // "PDF-1.7" gives 1.7. Only UnsupportedOperationException falls back to 1.0; any other
            // exception propagates.
            return Double.parseDouble(StringUtils.substring(this.header, 4, 3));
        } catch (UnsupportedOperationException ex) {
            return 1.0;
        }
    }

    @Override
    public CommandHandler getSerializer() {
        // Each call returns a new stateless serializer instance.
        return new HeaderSerializer();
    }

    @Override
    public String toString() {
        return this.header;
    }

    /**
     * Returns the first "%PDF-" or "%FDF-" line with its '%' removed, and leaves the scanner just
     * past that line's end-of-line bytes.
     */
    private static String readHeader(ContentScanner scanner) {
        final String tokenPDF = "%PDF-";
        final String tokenFDF = "%FDF-";
        final byte[] bytesPDF = PdfEncoding.getInstance().getBytes(tokenPDF);
        final byte[] bytesFDF = PdfEncoding.getInstance().getBytes(tokenFDF);

        byte b = 0;
        TextBuilder line = new TextBuilder();
        // Both markers are five bytes long, so a single peek of this length serves both
        // comparisons.
        int length = bytesPDF.length;

        // Discards one byte at a time until the next five bytes match a marker; when neither
        // appears, the whole stream is consumed.
        while (!scanner.isEndOfStream()) {
            byte[] bytes = scanner.peekBytes(length);
            if (CharClassifier.matchesPrefix(bytes, bytesPDF, length))
                break;
            if (CharClassifier.matchesPrefix(bytes, bytesFDF, length))
                break;
            scanner.readByte();
        }

        // Collects bytes up to the first CR or LF, and consumes that byte without keeping it.
        while (!scanner.isEndOfStream()) {
            b = scanner.readByte();
            if ((b & 0xff) == '\r' || (b & 0xff) == '\n')
                break;
            line.append((char) (b & 0xff));
        }

        // Consumes a second end-of-line byte only when it differs from the first, so a CRLF or
        // LFCR pair counts as one line end while CRLF CR keeps the last CR.
        byte next = scanner.peekByte();
        if (((next & 0xff) == '\r' || (next & 0xff) == '\n') && (b & 0xff) != (next & 0xff))
            scanner.readByte();

        if (line.getLength() > 0) {
            // Drops the leading '%', so "%PDF-1.4" followed by CR LF yields "PDF-1.4".
            return line.toString().substring(1);
        }
        // An empty string results when no byte was collected, for example when the stream ended
        // before any marker was found.
        return StringUtils.EMPTY;
    }

    /**
     * Writes and reads PdfHeader elements. Any other element type causes a ClassCastException,
     * which is rethrown as SerializationException.
     */
    private static class HeaderSerializer implements CommandHandler {

        @Override
        public void handleSimple(ByteWriter writer, PdfObject element) {
            long length = 0;
            long[] val = new long[]{length};
            // The position captured through val is discarded, because this entry point does not
            // report it.
            write(writer, element, false, val);
            length = val[0];
        }

        @Override
        public void handle(ByteWriter writer, PdfObject element, long[] length) {
            length[0] = 0;
            write(writer, element, true, length);
        }

        public void write(ByteWriter writer, PdfObject element, boolean calculateLength, long[] length) {
            try {
                PdfHeader header = (PdfHeader) element;
                if (calculateLength)
                    length[0] = writer.getPosition();
                // Writes '%', the stored text and a single carriage return.
                writer.writeString(StringUtils.concatWith(StringUtils.repeat('%', 1), header.getHeader(), '\r'));
                writer.writeBytes(new byte[]{37, -56, -56, -56, -56, -56, -56, -56, 13});
            } catch (ClassCastException ex) {
                log.log(Level.INFO, "Exception occur", ex);
                throw new SerializationException(ex.getMessage());
            }
        }

        @Override
        public void handleBatch(ContentScanner scanner, PdfObject[] elements) {
            try {
                PdfHeader header = (PdfHeader) elements[0];
                // The element passed in is updated in place, and no new PdfHeader is created.
                header.header = readHeader(scanner);
                // Text longer than three characters that does not start with "PDF" gets "PDF"
                // prepended; shorter text, including an empty result, is kept as read.
                if (header.header.length() > 3 && !StringUtils.startsWith(header.header, "PDF"))
                    header.header = StringUtils.concat("PDF", header.header);

                scanner.skipBlanks();
                // When the tokenizer reports kind 4, text from a '%' marker up to CR LF, CR or LF
                // is read and discarded.
                if (scanner.getTokenizer().getKind() == 4) {
                    scanner.readBetweenMarkers(new String[]{StringUtils.repeat('%', 1)}, new String[]{"\r\n", StringUtils.repeat('\r', 1), StringUtils.repeat('\n', 1)}, false);
                }

                // Skips the blanks that follow, so the scanner is left at the next token.
                scanner.skipBlanks();

            } catch (ClassCastException ex) {
                log.log(Level.INFO, "Exception occur", ex);
                throw new SerializationException(ex.getMessage());
            }
        }
    }
}
