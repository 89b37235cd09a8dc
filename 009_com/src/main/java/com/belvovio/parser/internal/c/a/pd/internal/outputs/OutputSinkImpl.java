/*
 * Keeps a stream or a file name plus an encoding name, and rebuilds the writer whenever one of
 * them changes. A stream gets a TextStreamReader using the named code page or the default decoder,
 * and a file name gets a TiffRgbFrame. Setting the encoding after a stream re-wraps that stream;
 * with only a file name it recreates the file writer; with neither it just stores the name for
 * later. Disposing drops the stream, then disposes and clears the writer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.outputs;

import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.LengthResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Default implementation of OutputSink abstraction.
 */
public class OutputSinkImpl implements OutputSink {
    /**
     * The underlying stream
     */
    private Stream stream;

    /**
     * The target fileName
     */
    private String fileName;

    /**
     * The writer
     */
    private LengthResolver writer;

    /**
     * The encoding name
     */
    private String encodingName;

    @Override
    public LengthResolver getWriter() {
        return writer;
    }

    @Override
    public Stream getStream() {
        return stream;
    }

    @Override
    public void setStream(Stream value) {
        stream = value;
        // A null or empty encoding name falls back to HtmlTags.defaultDecoder.
        CodePageDecoder encoding = StringUtils.isNullOrEmpty(encodingName) ? HtmlTags.defaultDecoder : CodePageDecoder.forName(encodingName);
        writer = new TextStreamReader(stream, encoding);
    }

    @Override
    public void setFileName(String value) {
        fileName = value;
        writer = new TiffRgbFrame(fileName);
    }

    @Override
    public void setEncodingName(String value) {
        encodingName = value;
        // The stream is checked first, so when both a stream and a file name were set, the stream
        // writer wins.
        if (this.stream != null) {
            CodePageDecoder encoding = StringUtils.isNullOrEmpty(encodingName) ? HtmlTags.defaultDecoder : CodePageDecoder.forName(encodingName);
            writer = new TextStreamReader(this.stream, encoding);
        } else if (this.fileName != null) {
            writer = new TiffRgbFrame(this.fileName);
        }
    }

    @Override
    public void dispose() {
        disposeResources(true);
    }

    /**
     * With disposing false nothing is released.
     */
    protected void disposeResources(boolean disposing) {
        if (disposing) {
            this.stream = null;
            if (this.writer != null) {
                this.writer.dispose();
            }
            this.writer = null;
        }
    }
}
