/*
 * Builds a transcoding pipeline for a stream transform. createTransformer decodes the input stream
 * with the configured encoding and re-encodes the text into the pipe stream. buildPipeline links a
 * buffered source, an optional chunked stage and a text output sink into a staged pipeline. The
 * input encoding comes from onEvent option 0 or setOutput, and one of these must run before
 * createTransformer. Flag fields are copied into the stages when a pipeline is built, so later
 * setter calls affect only pipelines built after them.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.Stream;

class StreamReaderFactory extends StreamTransformBase {

    private final boolean autoDetect;

    private boolean sourceEnabled = true;

    private final boolean trimWhitespace;

    private boolean flushOnClose;

    private FieldEvaluator fieldEvaluator;

    private com.aspose.email.internal.text.EncodingProvider encoding;

    private boolean bufferSource;

    private com.aspose.email.internal.text.EncodingProvider outputEncoding;

    private boolean sameEncoding = true;

    private Stream stream;

    private final int bufferSize = 4096;

    private final int readBufferSize = 4096;

    private final int pendingLimit = 64;

    private final int charBufferSize = 4096;

    private final int initialSize = 512;

    private boolean trimOutput;

    private boolean trackOutput = true;

    private boolean lenient;

    private boolean wrapText;

    public StreamReaderFactory() {
        super();
        autoDetect = true;
        sourceEnabled = true;
        sameEncoding = true;
        trimWhitespace = true;
    }

    /**
     * Sets leaveOpen, then wraps the source in a BufferedSource, and also in a ChunkedSource of
     * bufferSize chars when bufferSource is set, before joining it to the output sink. wrapText
     * fills both wrapping flags of the sink.
     */
    private ThreadTask buildPipeline(Encoder source, BaseTextWriter writer) {
        leaveOpen = true;
        BufferedSource bufferedSource = new BufferedSource(source, sourceEnabled, false, initialSize, pendingLimit);
        SourceStage currentStage = bufferedSource;
        if (bufferSource) {
            currentStage = new ChunkedSource(bufferedSource, false, bufferSize);
        }

        TextOutputSink outputSink = new TextOutputSink(writer, wrapText, wrapText, 72, 78, fieldEvaluator, trimWhitespace, flushOnClose, trimOutput, stream);
        return new StagedPipeline(currentStage, outputSink, null, false, false, lenient);
    }

    @Override
    ThreadTask createTransformer(Stream stream, BufferedByteStream pipeStream) {
        // The input encoding is required because both the reader and, while sameEncoding holds,
        // the writer take their code page from it.
        if (encoding == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        Encoder textReader = new EncodingStreamReader(stream, false, Encodings.getEncoding(encoding.getCodePage()), autoDetect, charBufferSize, readBufferSize, super.getBufferSize(), this, pipeStream);
        // While sameEncoding holds, output reuses the input encoding and outputEncoding is
        // ignored; otherwise outputEncoding must be non-null for getCodePage to succeed.
        BaseTextWriter textWriter = new EncodingStreamWriter(pipeStream, true, Encodings.getEncoding((sameEncoding ? encoding : outputEncoding).getCodePage()), sameEncoding, this);
        return buildPipeline(textReader, textWriter);
    }

    @Override
    void onEvent(int option, Object value) {
        // Option 0 sets the input encoding and option 1 the output encoding, each rebuilt from the
        // code page of the Encodings value; every option is then also passed to the base class.
        switch (option) {
            case 0:
                encoding = com.aspose.email.internal.text.EncodingProvider.getEncoding(((Encodings) value).getCodePage());
                break;
            case 1:
                outputEncoding = com.aspose.email.internal.text.EncodingProvider.getEncoding(((Encodings) value).getCodePage());
                break;
        }
        super.onEvent(option, value);
    }

    /**
     * Read only in buildPipeline, so a change reaches only pipelines built afterwards.
     */
    final void setEnabled(boolean value) {
        sourceEnabled = value;
    }

    /**
     * Sets the input encoding that createTransformer checks, which also serves as the output
     * encoding while sameEncoding holds.
     */
    final void setOutput(com.aspose.email.internal.text.EncodingProvider value) {
        encoding = value;
    }
}
