package com.aspose.email.internal.codec;

/**
 * Creates a decoder for a stream container.
 */
public interface DecoderFactory {

    /**
     * Takes the same container and state pair as DecoderSelector.canDecode.
     */
    com.aspose.email.internal.imagedata.RasterImage2 createDecoder(com.aspose.email.internal.imagedata.StreamContainer container, com.aspose.email.internal.imagedata.PixelState state);
}
