/*
 * Holds the settings for a text conversion and builds the codec chain for reading or writing.
 * createReader and createWriter both require an input encoding, set through setProperty id 0 or
 * setEncoding. Both pair a DecodingReader with an EncodingWriter before createStreamCodec
 * assembles the chain. Mode 1 yields a BufferedTokenWriter directly over the character source;
 * otherwise the source feeds an optional BufferedStage and then a TextDecoder writing to a
 * ResultSink.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class TextCodecConfig
    extends PropertyHolder {
    private boolean autoDetect = true;
    private boolean validate = true;

    private CodecSettings options;

    private boolean skipBom = true,
        endOfInput,
        useBuffer,
        sameEncoding = true,
        ownsStream,
        preserveLines,
        useBom = true,
        ownsInput;


    private String encodingName, decoderName;
    /* INT FIELDS */

    private int maxLength = 512;
    private int decodeBufferSize = 4096;
    private int chunkSize = 64;
    private int bufferSize = 4096;

    private int format;

    private int readSize = 4096;
    private int mode = 0;
    private int position;

    private CodePage encoding, outputEncoding;

    private Stream writeStream, stream;

    public TextCodecConfig() {
    }

    private Codec createStreamCodec(ConverterBase converter, CharWriterBase charWriter) {
        inUse = true;
        StreamCodecBase streamCodec = null;
        BufferedCharSource charSource = new BufferedCharSource(converter, validate, false, maxLength, chunkSize);
        // Mode 1 skips the stream codec and buffered stage entirely; useBom and position fill the
        // lazyFlush and charSize arguments.
        if (mode == 1) return new BufferedTokenWriter(charSource, charWriter, writeStream, useBom, position);
        // A stream codec is made only when encodingName or decoderName is set: a PipelineStage for
        // format 1 and a Decoder for any other format.
        if (encodingName != null || decoderName != null)
            streamCodec = format == 1
                ? new PipelineStage(encodingName, decoderName, format, false, null)
                : new Decoder(encodingName, decoderName);
        TokenSource tokenSource = charSource;
        if (useBuffer) {
            BufferedStage stage = new BufferedStage(charSource,
                format == 1 ? TypeUtils.<PipelineStage>tryCast(streamCodec, PipelineStage.class) : null, false, bufferSize);

            tokenSource = stage;
        }
        return new TextDecoder(tokenSource,
            new ResultSink(charWriter, ownsInput, ownsInput, 72, 78, options, skipBom, endOfInput, preserveLines, stream),
            format == 1 && useBuffer ? null : streamCodec, false, false, ownsStream);
    }

    @Override
    Codec createReader(Stream sourceStream, TransformStream destStream) {
        if (encoding == null)
            throw new InvalidOperationException("InputEncodingRequired");
        // The output encoding equals the input encoding when sameEncoding is true, which is the
        // default; otherwise outputEncoding is used.
        return createStreamCodec(
            new DecodingReader(sourceStream, false, encoding, autoDetect, decodeBufferSize, readSize, super.getSettings(), this, destStream),
            new EncodingWriter(destStream, false, true, sameEncoding ? encoding : outputEncoding, sameEncoding, this, null)
        );
    }

    @Override
    Codec createWriter(TransformStream sourceStream, Stream destStream) {
        if (encoding == null)
            throw new InvalidOperationException("InputEncodingRequired");

        return createStreamCodec(
            new DecodingReader(sourceStream, true, encoding, autoDetect, decodeBufferSize, readSize, super.getSettings(), this, null),
            new EncodingWriter(destStream, true, true, sameEncoding ? encoding : outputEncoding, sameEncoding, this, sourceStream)
        );
    }

    @Override
    void setProperty(int propertyId, Object obj) {
        switch (propertyId) {
            case 0:
            {
                this.encoding = (CodePage) obj;
                break;
            }
            case 1:
            {
                this.outputEncoding = (CodePage) obj;
                break;
            }
        }
        // Ids 0 and 1 are cached here, and every id is still forwarded to the base holder.
        super.setProperty(propertyId, obj);
    }

    void setEncoding(CodePage codePage) {
        this.encoding = codePage;
    }
}
