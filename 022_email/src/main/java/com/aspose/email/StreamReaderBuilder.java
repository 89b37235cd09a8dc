/*
 * Builds a FormatConverter that decodes a stream with inputFormat and re-encodes it through a
 * StreamOutput, chaining FormatReader, TextBuffer and FormatBuilder into a FormatWriter. Encodings
 * arrive through the setters or through onEvent ids 0 and 1. createProcessor refuses to run
 * without an input encoding. The output encoding is inputFormat unless a non-null altFormat was
 * set through setAltFormat.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class StreamReaderBuilder extends StreamCopier
{
    private final boolean constant = true;
    private final FormatHandler handler = null;
    private final int bufferSize = 512;

    private boolean useInputFormat = true, detailed, indentEnabled, trimWhitespace, preserveNewlines;

    private TextEncoding inputFormat;
    private TextEncoding altFormat;


    @Override

    FormatConverter createProcessor(Stream stream,FormatConversionSettings parseOptions)
    {
        // Checked before any stream wrapper is created, so nothing is built when no input encoding
        // is known.
        if (inputFormat == null)
        {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        StreamInput input = new StreamInput(stream, false, inputFormat, true, 4*1024, 0, getBufferSize(), this, parseOptions);
        // useInputFormat both picks the output encoding and is passed on to StreamOutput as a
        // flag.
        StreamOutput output = new StreamOutput(parseOptions, true, useInputFormat ? inputFormat : altFormat, useInputFormat, this);
        return createReader(input, output);
    }

    private FormatConverter createReader(InputSource input, OutputTarget output)
    {
        autoFlush = true;
        FormatReader reader = new FormatReader(input, preserveNewlines, trimWhitespace, bufferSize);
        TextBuffer textBuffer = new TextBuffer(output, detailed, false);
        FormatBuilder builder = new FormatBuilder(textBuffer, indentEnabled, handler);
        return new FormatWriter(reader, builder);
    }



    @Override

    void onEvent(int eventId, Object value)
    {
        switch (eventId)
        {
            case 0:
                inputFormat = (TextEncoding)value;
                break;

            // Event 1 stores altFormat directly and leaves useInputFormat unchanged, unlike
            // setAltFormat.
            case 1:
                altFormat = (TextEncoding)value;
                break;

            default:
                break;
        }

        super.onEvent(eventId, value);
    }

    public final void setInputFormat(TextEncoding value)
    {
        inputFormat = value;
    }

    public final TextEncoding getAltFormat()
    {
        return altFormat;
    }

    public final void setAltFormat(TextEncoding value)
    {
        altFormat = value;
        // Passing null sends output back to inputFormat; any non-null value switches output to
        // altFormat.
        useInputFormat = (value == null);
    }
}
