/*
 * Builds a processor that decodes a stream, scans it with a CharScanner topped by a
 * LookaheadScanner, and writes the tokens through a TokenWriter into an HtmlDocumentWriter. The
 * decoding encoding comes from setEncoding or from an event with id 0, and createProcessor passes
 * it on even when neither has set it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class HtmlOutputFactory extends ProcessorFactory {
    private final boolean strictDecoding = true;
    private final boolean encodeOutput = true;
    private OutputSettings settings;
    private TextEncoding encoding;
    Stream stream;
    private final int streamBufferSize = 4096;
    private final int charBufferSize = 4096;
    private final int scanChunkSize = 64;
    private final int lookaheadBufferSize = 4096;
    private final int scanBufferSize = 512;

    private DocumentProcessor buildProcessor(CharSource charSource, FormatOutput formatOutput) {
        // Sets the inherited autoFlush flag each time a processor is built.
        this.autoFlush = true;
        // The scanner is given true, whereas ConfigurableWriter passes its closeOnEnd setting in
        // the same position.
        CharScanner charScanner = new CharScanner(charSource, true, false, this.scanBufferSize, this.scanChunkSize);
        LookaheadScanner lookaheadScanner = new LookaheadScanner(charScanner, false, this.lookaheadBufferSize);
        return new TokenWriter(lookaheadScanner, formatOutput, false);
    }

    @Override
    DocumentProcessor createProcessor(Stream stream, ParseOptions parseOptions) {
        TextEncoding encoding = this.encoding;
        return buildProcessor(new BufferedStreamReader(stream, false, encoding, this.strictDecoding, this.streamBufferSize, this.charBufferSize, super.getBufferSize(), this, parseOptions), new HtmlDocumentWriter(null, parseOptions, this.encodeOutput, this, null, this.settings, this.stream));
    }

    @Override
    void onEvent(int eventId, Object obj) {
        if (eventId == 0) {
            this.encoding = (TextEncoding) obj;
        }
        // Every event reaches the base factory, whether or not it changed the encoding.
        super.onEvent(eventId, obj);
    }

    final void setEncoding(TextEncoding encoding) {
        this.encoding = encoding;
    }
}
