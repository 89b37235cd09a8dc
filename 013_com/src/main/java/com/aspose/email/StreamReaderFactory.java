package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class StreamReaderFactory extends BaseReaderFactory {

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

    private ReaderPipeline buildPipeline(CharSource source, MarkupWriter writer) {
        pipelineCreated = true;
        BufferedSource bufferedSource = new BufferedSource(source, sourceEnabled, false, initialSize, pendingLimit);
        SourceStage currentStage = bufferedSource;
        if (bufferSource) {
            currentStage = new ChunkedSource(bufferedSource, false, bufferSize);
        }

        OutputSink outputSink = new OutputSink(writer, wrapText, wrapText, 72, 78, fieldEvaluator, trimWhitespace, flushOnClose, trimOutput, stream);
        return new StagedPipeline(currentStage, outputSink, null, false, false, lenient);
    }

    @Override
    ReaderPipeline open(Stream stream, PipeStream pipeStream) {
        if (encoding == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        CharSource textReader = new TextStreamReader(stream, false, encoding, autoDetect, charBufferSize, readBufferSize, super.getOptions(), this, pipeStream);
        MarkupWriter textWriter = new TrackingMarkupWriter(pipeStream, true, sameEncoding ? encoding : outputEncoding, sameEncoding, this);
        return buildPipeline(textReader, textWriter);
    }

    @Override
    void setOption(int option, Object value) {
        switch (option) {
            case 0:
                encoding = (com.aspose.email.internal.text.EncodingProvider) value;
                break;
            case 1:
                outputEncoding = (com.aspose.email.internal.text.EncodingProvider) value;
                break;
        }
        super.setOption(option, value);
    }

    final void setEnabled(boolean value) {
        sourceEnabled = value;
    }

    final void setOutput(com.aspose.email.internal.text.EncodingProvider value) {
        encoding = value;
    }
}
