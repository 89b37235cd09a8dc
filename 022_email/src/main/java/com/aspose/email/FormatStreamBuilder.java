/*
 * Builds a FormatConverter that reads a stream with the current TextEncoding and writes through an
 * HtmlDocumentWriter, joining a FormatReader to a FormatWriter. The encoding comes from setFormat
 * or from event 0 delivered to onEvent. It must be in place before createProcessor runs, because
 * the StreamInput is given the field's value when it is constructed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class FormatStreamBuilder extends StreamCopier
{

    private final boolean constant = true;

    private final int bufferSize = 512;
    private boolean flag = true,
            trimWhitespace,
            preserveNewlines;
    private TextEncoding format;


    private FormatConverter buildWriter(InputSource input, FormatOutput output)
    {
        // Sets the inherited autoFlush flag each time a processor is built.
        autoFlush = true;
        FormatReader reader = new FormatReader(input, preserveNewlines, trimWhitespace, bufferSize);
        return new FormatWriter(reader, output);

    }



    @Override
    FormatConverter createProcessor(Stream stream,FormatConversionSettings parseOptions)
    {
        StreamInput input = new StreamInput(stream, false, format, true, 4*1024, 0, getBufferSize(), this, parseOptions);
        HtmlDocumentWriter output = new HtmlDocumentWriter(null,parseOptions, false, this, null, null, null);
        return buildWriter(input, output);
    }

    @Override

    void onEvent(int eventId, Object value)
    {
        if (eventId == 0)
        {
            format = (TextEncoding)value;
        }
        super.onEvent(eventId, value);
    }

    public final void setFormat(TextEncoding value)
    {
        format = value;
    }
}
