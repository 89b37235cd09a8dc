/*
 * Models a PDF name object whose stored value is the decoded text, without the leading '/'. The
 * nested NameSerializer converts between the two forms. Writing calls escape, which prefixes '/'
 * and turns each character that is irregular or above 127 into '#' plus two hex digits. Reading
 * requires a '/' at the scanner, reads the name token and decodes '#xx' sequences with unescape.
 * Both accepts and matches check only for a leading '/' byte.
 */
package com.belvovio.parser.internal.c.a.pd.internal.objects;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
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
 * Represents PDF name object.
 */
public final class PdfName extends PdfPrimitive implements OperatorContext, FontGlyphInfo {
    /**
     * The name value represented by PDF name.
     */
    private String name;

    /**
     * Used only in the serializer's catch blocks to log a failed cast before it is rethrown.
     */
    private static final Logger log = LoggerFactory.getLogger(PdfName.class.getName());

    /**
     * Initializes a new instance of the {@link PdfName} class with noname name.
     */
    public PdfName() {
        // "noname" is the placeholder value used when no name is supplied.
        this("noname");
    }

    /**
     * Initializes a new instance of the {@link PdfName} class.
     *
     * @param name The name.
     */
    public PdfName(String name) {
        if (name == null) {
            // Only construction rejects null; setName and handleBatch assign the field without
            // this check.
            throw new ArgumentNullException("name");
        }
        this.name = name;
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
        // Flags the object as changed. handleBatch writes the field directly and does not raise
        // this flag.
        setDirty(true);
    }

    @Override
    public int getTypeId() {
        return 3;
    }

    @Override
    public boolean isName() {
        return true;
    }

     @Override
    public FontGlyphInfo asName() {
        return this;
    }

    @Override
    protected PdfObject createPrimitive() {
        return PdfObjectFactory.createName(name);
    }

    public static String escape(PdfName name) {
        // Returns the written form with the leading '/' and '#xx' escapes, so a name "A B" gives
        // "/A#20B".
        return NameSerializer.escape(name.name);
    }

    @Override
    public boolean accepts(ContentScanner scanner) {
        // Peeks one byte without consuming it; a name token always begins with '/'.
        return ((scanner.peekByte() & 0xff) == '/');
    }

    @Override
    public boolean matches(byte[] data) {
        return ((data[0] & 0xff) == '/');
    }

    @Override
    public int getOperator() {
        return 3;
    }
  
     @Override
    public String getValueText() {
        // The value text is the decoded name, without the '/' prefix or escapes.
        return getName();
    }

    @Override
    public CommandHandler getSerializer() {
        return new NameSerializer();
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Handles PdfName elements in both directions; other element types fail the cast and are
     * rethrown as SerializationException.
     */
    private static class NameSerializer implements CommandHandler {

        @Override
        public void handleSimple(ByteWriter writer, PdfObject element) {
            long length = 0;
            long[] val = new long[]{length};
            // The start position collected through val is dropped because callers of this entry
            // point do not need it.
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
                PdfName nameNode = (PdfName) element;
                if (calculateLength) {
                    // length[0] is the writer position before the name is written, so it marks
                    // where the name begins.
                    length[0] = writer.getPosition();
                }
                writer.writeString(escape(nameNode.name));
            } catch (ClassCastException ex) {
                log.log(Level.INFO, "Exception occur", ex);
                throw new SerializationException(ex.getMessage());
            }
        }

        @Override
        public void handleBatch(ContentScanner scanner, PdfObject[] element) {
            try {
                // Consumes the '/' that accepts only peeked, and stops with "Wrong format" if
                // anything else is found.
                char ch = scanner.readChar();
                if (ch != '/') {
                    throw new SerializationException("Wrong format");
                }
                String s = scanner.readName();
                PdfName nameNode = ((PdfName) element[0]);
                // Decoding here means escaped characters such as "#28" are stored as '('.
                nameNode.name = unescape(s);
            } catch (ClassCastException ex) {
                log.log(Level.INFO, "Exception occur", ex);
                throw new SerializationException(ex.getMessage());
            }
        }

        /**
         * Order matters: any character that CharClassifier reports as a delimiter is rejected
         * first, even though it falls in the printable range checked next.
         */
        private static boolean isRegularChar(char ch) {
            if (CharClassifier.isDelimiter(ch)) {
                return false;
            }

            if (ch >= '!' && ch <= '~') {
                return true;
            }

            // Characters outside '!'..'~' count as regular unless they are whitespace; escape
            // still encodes any of them above 127.
            return !CharNames.isWhitespace(ch);
        }

        /**
         * Builds '/' plus each character, writing a regular ASCII character as it is and anything
         * else as '#' plus its code in hex; a space becomes "#20".
         */
        public static String escape(String name) {
            StringBuilder builder = new StringBuilder();
            builder.append('/');
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                if (isRegularChar(ch) && (int) ch <= 127) {
                    builder.append(ch);
                } else {
                    builder.append(StringUtils.concat("#", CharClassifier.toHex(ch, 2)));
                }
            }
            return builder.toString();
        }

        private static boolean isHexAt(String s, int pos) {
            // True only when two characters exist at pos and pos+1 and both are hex digits.
            return ((pos + 1) < s.length())
                    && CharClassifier.isHexDigit(s.charAt(pos))
                    && CharClassifier.isHexDigit(s.charAt(pos + 1));
        }

        private static String unescape(String text) {
            TextBuilder buffer = new TextBuilder();
            int pos = 0;
            int textLength = text.length();

            // Strip '/' prefix
            while ((pos < textLength) && (text.charAt(pos) == '/')) {
                ++pos;
            }

            // Remaining part
            while (pos < textLength) {
                char ch = text.charAt(pos);
                // A '#' not followed by two hex digits is copied literally, so "A#G1" stays
                // "A#G1".
                if (ch == '#' && isHexAt(text, pos + 1)) {
                    int charCode = 0;
                    ++pos;

                    // Consumes exactly two digits, because isHexAt has already checked both.
                    for (int i = 0; i < 2 && pos < textLength; ++i) {
                        char c = text.charAt(pos);
                        if (!CharClassifier.isHexDigit(c)) {
                            break;
                        }

                        ++pos;

                        // Decodes one hexadecimal digit.
                        int n = 0;
                        if (c >= 'A' && c <= 'F') {
                            n = c - 'A' + 10;
                        } else if (c >= 'a' && c <= 'f') {
                            n = c - 'a' + 10;
                        } else {
                            n = c - '0';
                        }

                        // Shifts earlier digits up four bits; "#4a" gives 4 then 4*16+10 = 74,
                        // which is 'J'.
                        charCode = (charCode << 4) + n;
                    }

                    buffer.append((char) charCode);
                } else {
                    buffer.append(ch);
                    ++pos;
                }
            }

            return buffer.toString();
        }
    }
}
