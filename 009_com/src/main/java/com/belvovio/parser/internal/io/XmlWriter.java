package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.api.impl.tools.writers.TextWriter;
import com.belvovio.parser.internal.drawing.convert.TextWriterFactory;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Represents the minimal XML writer accordingly to the specification.
 */
public class XmlWriter
{
    private final TextWriter encoder;
    private final TextBuffer buffer;

    /**
     * Constructs the stream encoder.
     *
     * @param stream The stream to write to.
     * @param encoding The encoding to be used.
     * @param indent Use indents for pretty printing.
     */
    public XmlWriter(Stream stream, EncodingProvider encoding, boolean indent) {
        // This applies when the encoding reports code page 65000 but supplies no preamble. The
        // UTF-7 preamble bytes are then written straight to the stream before the text writer
        // exists, so they come first.
        if (encoding.getCodePage() == 65000 && (encoding.getPreamble()).length == 0) {
            byte[] bytes = EncodingUtils.getUtf7Preamble();
            stream.write(bytes, 0, bytes.length);
        }

        this.encoder = TextWriterFactory.createTextWriter(stream, encoding);
        // Scratch buffer shared by every escape call. One writer must therefore not escape text
        // from several threads at once.
        this.buffer = new TextBuffer(2048);

        // With indent off, no indent settings are applied. With indent on, each level is one tab,
        // starting at level one.
        this.encoder.setAutoIndent(false);
        if (indent) {
            this.encoder.setIndentLevel(1);
            this.encoder.setIndentSize(1);
            this.encoder.setIndentChar('\t');
        }
    }

    /**
     * Initializes the stream encoder using UTF-8 encoding.
     *
     * @param stream The stream to write to.
     * @param indent Use indents for pretty printing.
     */
    public XmlWriter(Stream stream, boolean indent)
    {
        this(stream, EncodingProvider.utf8(), indent);
    }

    /**
     * Writes the line.
     *
     * @param value The value.
     */
    public void writeLine(String value)
    {
        this.encoder.setNewLine(true);
        this.write(value);
    }

    /**
     * Finishes the document write.
     */
    public void finish()
    {
        // Buffered text is flushed to the stream before the writer is closed and released.
        this.encoder.flushBuffer();
        this.encoder.close();
        this.encoder.release();
    }

    /**
     * Writes the string to the body of the output stream.
     *
     * @param value The string to write to the output stream.
     */
    public void write(String value)
    {
        this.encoder.writeText(value);
    }

    /**
     * Flushes the written data to the underlying stream.
     */
    public void flush()
    {
        this.encoder.flushBuffer();
    }

    /**
     * Writes the attribute.
     *
     * @param name The name.
     * @param value The value.
     */
    public void writeAttribute(String name, String value)
    {
        this.encoder.writeAttribute(name, this.escapeText(value));
    }

    /**
     * Escapes the XML fragment from the invalid characters.
     *
     * @param xmlFragment    The XML fragment.
     * @param spaceChardata Whether invalid characters are replaced with spaces instead of being dropped.
     *
     * @return The XML fragment with the replaced invalid characters.
     */
    public String escape(String xmlFragment, boolean spaceChardata)
    {
        // Strings with nothing to drop are returned as the same instance, without touching the
        // buffer.
        if (!XmlWriter.needsEscape(xmlFragment))
        {
            return xmlFragment;
        }

        // Clears text left over from the previous call.
        this.buffer.setLength(0);
        int length = xmlFragment.length();
        for (int i = 0; i < length; i++)
        {
            char ch = xmlFragment.charAt(i);
            if (Character.isHighSurrogate(ch) && i + 1 < length && Character.isLowSurrogate(xmlFragment.charAt(i + 1)))
            {
                this.buffer.appendChar(ch);
                this.buffer.appendChar(xmlFragment.charAt(++i));
            }
            else if (XmlWriter.isValidChar(ch))
            {
                this.buffer.appendChar(ch);
            }
            else
            {
                if (spaceChardata)
                {
                    this.buffer.appendString(" ");
                }
            }
        }

        return this.buffer.toString();
    }

    /**
     * Escapes the text from XML invalid characters.
     *
     * @param value The source text.
     *
     * @return The text from the invalid XML characters.
     */
    public String escapeText(String value)
    {
        // Drops invalid chars rather than replacing them with spaces.
        return this.escape(value, false);
    }

    /**
     * Writes the escaped string.
     *
     * @param value The string to write to the stream.
     */
    public void writeEscaped(String value)
    {
        // Only chars invalid in XML are removed. Markup characters such as '<' and '&' pass
        // through to raw output unchanged.
        this.encoder.writeRaw(this.escapeText(value));
    }

    /**
     * Determines whether the string needs escaping.
     *
     * @param xml The source string.
     *
     * @return {@code true} if escaping is needed; otherwise, {@code false}.
     */
    private static boolean needsEscape(String xml)
    {
        // Strings for which CommonUtils.hasText is false are never escaped.
        if (!CommonUtils.hasText(xml))
        {
            return false;
        }

        int length = xml.length();
        for (int i = 0; i < length; i++)
        {
            if (!XmlWriter.isValidChar(xml.charAt(i)))
            {
                return true;
            }
        }

        return false;
    }
    /**
     * Determines whether the specified Unicode character valid according to XML specification 1.0.
     *
     * @param c The character
     *
     * @return {@code true} if the Unicode character is valid; otherwise, {@code false}.
     */
    private static boolean isValidChar(char c)
    {
        // Accepts tab, LF, CR and the XML 1.0 ranges that fit in one char. Surrogates
        // 0xD800-0xDFFF fail, so escape keeps them only as a high-low pair and removes or spaces
        // a lone half. 0xFFFE and 0xFFFF also fail.
        return c == 9 || c == 10 || c == 13 || c >= 0x20 && c <= 0xd7ff || c >= 0xe000 && c <= 0xfffd;
    }
}
