package com.aspose.email.internal.codec;

/**
 * Selects a decoder factory for a given stream.
 */
public interface DecoderSelector {

    /**
     * Takes the same arguments that DecoderFactory.createDecoder accepts.
     */
    boolean canDecode(com.aspose.email.internal.imagedata.StreamContainer container, com.aspose.email.internal.imagedata.PixelState state);

    DecoderFactory getFactory();
}
