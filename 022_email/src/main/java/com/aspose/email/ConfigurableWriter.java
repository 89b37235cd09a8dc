/*
 * Builds a document processor that decodes a stream through a BufferedStreamReader, scans it with
 * a CharScanner and, if enabled, a LookaheadScanner, then writes it through a WrappingTextWriter
 * into a StyledSink. The decoding encoding comes from setEncoding or from an event of type 0, and
 * createProcessor refuses to run until one of these has set it. An event of type 1 sets the
 * fallback encoding, which the sink receives only when useSourceEncoding is false.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class ConfigurableWriter extends ProcessorFactory {
    private final boolean strictDecoding;
    private boolean closeOnEnd;
    private final boolean encodeOutput;
    private boolean preserveSpaces;
    private OutputSettings settings;
    private TextEncoding encodingValue;
    private boolean useLookahead;
    private TextEncoding fallbackEncoding;
    private boolean useSourceEncoding;
    private Stream stream;
    private final int lookaheadBufferSize;
    private final int charBufferSize;
    private final int scanChunkSize;
    private final int streamBufferSize;
    private final int scanBufferSize;
    private boolean insertBreaks;
    private boolean trackState;
    private boolean finalizeOutput;
    private boolean flowed;

    /**
     * Builds the scanner chain over the character source and hands it to a SequentialReader;
     * flowed is passed twice to the writer, together with the fixed arguments 72 and 78.
     */
    private DocumentProcessor buildProcessor(CharSource charSource, OutputTarget outputTarget) {
        // Sets the inherited autoFlush flag on every build, so every processor this factory
        // creates turns it on.
        this.autoFlush = true;
        CharScanner charScanner = new CharScanner(charSource, this.closeOnEnd, false, this.scanBufferSize, this.scanChunkSize);
        TokenSource tokenSource = charScanner;
        // Without lookahead, the plain scanner feeds the reader directly.
        if (this.useLookahead) {
            tokenSource = new LookaheadScanner(charScanner, false, this.lookaheadBufferSize);
        }
        return new SequentialReader(tokenSource, new WrappingTextWriter(outputTarget, this.flowed, this.flowed, 72, 78, this.settings, this.encodeOutput, this.preserveSpaces, this.insertBreaks, this.stream), null, false, false, this.finalizeOutput);
    }

    @Override
    DocumentProcessor createProcessor(Stream stream, ParseOptions parseOptions) {
        // Throws early when neither setEncoding nor a type 0 event has supplied an encoding,
        // rather than passing null into the stream reader.
        if (this.encodingValue == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // The sink gets the decoding encoding while useSourceEncoding holds, which the constructor
        // sets; otherwise it gets the fallback from event type 1.
        return buildProcessor(new BufferedStreamReader(stream, false, this.encodingValue, this.strictDecoding, this.streamBufferSize, this.charBufferSize, super.getBufferSize(), this, parseOptions), new StyledSink(parseOptions, true, this.useSourceEncoding ? this.encodingValue : this.fallbackEncoding, this.useSourceEncoding, this));
    }

    @Override
    void onEvent(int eventType, Object obj) {
        switch (eventType) {
            case 0:
                this.encodingValue = (TextEncoding) obj;
                break;
            case 1:
                this.fallbackEncoding = (TextEncoding) obj;
                break;
            default:
                break;
        }
        // Forwarded after recording, so the base factory also sees every event, including ones
        // this class ignores.
        super.onEvent(eventType, obj);
    }

    final void setCloseOnEnd(boolean closeOnEnd) {
        this.closeOnEnd = closeOnEnd;
    }

    final void setEncoding(TextEncoding encoding) {
        this.encodingValue = encoding;
    }

    /**
     * Defaults are strict decoding, closing at the end, source encoding for output and encoded
     * output, with sizes of 512 for the scan buffer, 64 for the scan chunk and 4096 for the other
     * buffers.
     */
    public ConfigurableWriter() {
        this.strictDecoding = true;
        this.closeOnEnd = true;
        this.useSourceEncoding = true;
        this.encodeOutput = true;
        this.scanBufferSize = 512;
        this.trackState = true;
        this.streamBufferSize = 4096;
        this.scanChunkSize = 64;
        this.charBufferSize = 4096;
        this.lookaheadBufferSize = 4096;
    }
}
