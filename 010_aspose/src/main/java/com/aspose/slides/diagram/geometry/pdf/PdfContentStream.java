/*
 * Collects a PDF content stream's bytes in an in-memory buffer through a PdfStreamWriter, then
 * serializes them as an indirect stream object. The write and operator helpers all append to that
 * buffer. write() emits the dictionary, picks a compression filter from the document options, and
 * pushes the buffered bytes through the encryptor and filter into the writer's output. Because the
 * encoded size is only known afterwards, /Length is an indirect LengthObject that gets filled in
 * and written last.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.pdf.security.PdfEncryptor;
import com.aspose.slides.diagram.geometry.pdf.streams.FlateFilter;
import com.aspose.slides.diagram.geometry.pdf.streams.LengthObject;
import com.aspose.slides.diagram.geometry.pdf.filters.LzwFilter;
import com.aspose.slides.diagram.geometry.pdf.streams.RunLengthFilter;
import com.aspose.slides.diagram.geometry.pdf.streams.StreamFilter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class PdfContentStream extends PdfIndirectObject
{
    private final MemoryStream buffer;

    private final PdfStreamWriter writer;

    /**
     * Stays null until write() runs, so getLength() returns null for a stream that has not been
     * serialized.
     */
    private LengthObject lengthObject;

    public PdfContentStream(DocumentContext document)
    {
        super(document);

        this.buffer = new MemoryStream();
        this.writer = new PdfStreamWriter(buffer);
    }

    public SeekableStream getStream()
    {
        return buffer;
    }

    protected LengthObject getLength()
    {
        return lengthObject;
    }

    public PdfStreamWriter getWriter()
    {
        return writer;
    }

    public void writeName(String name)
    {
        writer.writeName(name);
    }

    public void writeText(String value)
    {
        writer.writeText(value);
    }

    public void writeNamePair(String name1, String name2)
    {
        writer.writeNamePair(name1, name2);
    }

    public void writeNameTriple(String name1, String name2, String name3)
    {
        writer.writeNameTriple(name1, name2, name3);
    }

    public void writeOperator(String operator)
    {
        writer.writeOperatorName(operator);
    }

    public void writeOperatorWithOperand(String operator, String name)
    {
        writer.writeOperatorWithOperand(operator, name);
        writer.writeSeparator();
    }

    public void writeOperatorWithOperands(String operator, String name1, String name2)
    {
        writer.writeOperatorWithOperands(operator, name1, name2);
        writer.writeSeparator();
    }

    public void writeBytes(byte[] data, int offset, int length)
    {
        writer.writeBytes(data, offset, length);
    }

    public void writeByte(byte data)
    {
        writer.writeByte(data);
    }

    /**
     * Writes X, a separator, then Y, with no trailing separator, unlike the operator helpers.
     */
    public void writeRange(PointF range)
    {
        writer.writeFloat(range.getX());
        writer.writeSeparator();
        writer.writeFloat(range.getY());
    }

    public void writeFloats(float[] values)
    {
        writer.writeFloats(values);
    }

    /**
     * Both the matrix and the font name get a trailing separator, so the caller can append the
     * operator directly.
     */
    public void writeFont(Matrix matrix, String fontName)
    {
        writer.writeMatrix(matrix);
        writer.writeSeparator();
        writer.writeName(fontName);
        writer.writeSeparator();
    }

    /**
     * Calls setOperatorName on the writer rather than a write method, despite its name.
     */
    public void writeOperatorName(String value)
    {
        writer.setOperatorName(value);
    }

    public void writeInt(int value)
    {
        writer.writeInt(value);
    }

    /**
     * Called inside the open dictionary just before /Length; empty here, so a subclass can
     * override it to add its own entries.
     */
    public void writePrefix(PdfWriter state)
    {
    }

    @Override
    public void write(PdfWriter state)
    {
        state.beginObject(this);
        state.beginDictionary();

        // A new length object is made on every write, so writing the same stream twice produces
        // two separate length objects.
        this.lengthObject = new LengthObject(document);

        writePrefix(state);
        state.writeEntry("/Length", lengthObject.getReference());

        StreamFilter filter = createFilter();
        if (filter != null)
            filter.writeParameters(state);

        state.endDictionary();
        state.writeKeyword("stream");

        SeekableStream output = state.getStream();

        PdfEncryptor encryptor = getEncryptor();
        // The filter stream is created over the encrypting stream, so written bytes go through the
        // filter first and are encrypted afterwards; swapping these steps would change what ends
        // up in the file.
        if (encryptor != null)
            output = encryptor.encrypt(output);

        if(filter != null)
            output = filter.createFilterStream(output);

        // Length is measured on the outermost stream, before and after the copy, so the value
        // counts the encoded bytes rather than the buffer's raw size.
        long prevPosition = output.getLength();

        output.write(buffer.toByteArray(), 0, (int)buffer.getLength());
        long bytesWritten = output.getLength() - prevPosition;
        state.writeNewLine();
        state.writeRaw("endstream");
        state.endObject();

        // Only now is the encoded size known; the length object is written after endobj, which the
        // indirect reference in the dictionary allows.
        lengthObject.setLength((int)bytesWritten);
        lengthObject.write(state);
    }

    public StreamFilter createFilter()
    {
        if (document.isCompressionDisabled())
            return null;

        // Small streams are written uncompressed.
        final int minImageDataSizeToCompress = 200;
        // For example, a 150-byte buffer gets no filter, so no filter parameters are written and
        // the bytes go out raw; 200 bytes or more uses the configured filter.
        if (buffer.getLength() < minImageDataSizeToCompress)
            return null;

        switch (document.getOptions().getTextCompression())
        {
            case (1): return new FlateFilter();
            case (2): return new LzwFilter();
            case (3): return new RunLengthFilter();
            case (0): return null;
            // Option values other than 0 to 3 stop serialization with an exception.
            default: throw new ApplicationException("Unknown text compression filter type.");
        }
    }
}
