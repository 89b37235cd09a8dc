/*
 * Builds reader and writer chains that decode text through a DecodingReader and write it with an
 * RtfWriter. createCodec stacks a BufferedCharSource, then a BufferedStage holding a PipelineStage
 * when encodingName or decoderName is set, and a StreamDecoder on top.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.io.Stream;

class TextFormatCodec
    extends PropertyHolder {
    private boolean autoDetect = true;
    private boolean strictMode = true;
    private CodecSettings options;
    private String encodingName;
    private int format;
    private String decoderName;

    private CodePage encoding;

    Stream stream;
    private int readBufferSize = 4096;


    private int writeBufferSize = 4096;
    private int chunkSize = 64;
    private int bufferSize = 4096;
    private int maxLength = 512;

    private Codec createCodec(ConverterBase converter, CodecOptions options) {
        inUse = true;
        PipelineStage stage = null;
        if (encodingName != null || decoderName != null)
            stage = new PipelineStage(encodingName, decoderName, format, false, null);
        // The RtfWriter arrives as the CodecOptions argument, which hides the options field inside
        // this method.
        return new StreamDecoder(
            new BufferedStage(
                new BufferedCharSource(converter, strictMode, false, maxLength, chunkSize), stage, false, readBufferSize
            ), options, false
        );
    }

    @Override
    Codec createReader(Stream sourceStream, TransformStream destStream) {
        // No encoding check is made here, so a null encoding is passed on as is.
        return createCodec(
            new DecodingReader(sourceStream, false, encoding, autoDetect, bufferSize, writeBufferSize, super.getSettings(), this, destStream),
            new RtfWriter(destStream, false, true, this, null, options, stream)
        );
    }

    @Override
    Codec createWriter(TransformStream sourceStream, Stream destStream) {
        return createCodec(
            new DecodingReader(sourceStream, true, encoding, autoDetect, bufferSize, writeBufferSize, super.getSettings(), this, null),
            new RtfWriter(destStream, true, true, this, sourceStream, options, stream)
        );
    }

    @Override
    void setProperty(int propertyId, Object obj) {
        // Only id 0 is cached locally; every id goes to the base holder.
        if (propertyId == 0) {
            encoding = (CodePage) obj;
        }
        super.setProperty(propertyId, obj);
    }

    void setEncoding(CodePage codePage) {
        this.encoding = codePage;
    }
}
