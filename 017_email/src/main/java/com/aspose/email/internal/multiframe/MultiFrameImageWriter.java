/*
 * Adapts a multi-frame encoder to the javax.imageio ImageWriter contract. A sequence write runs as
 * prepareWriteSequence, then writeToSequence once per frame, then endWriteSequence. Frames are
 * only buffered until the end call, which encodes them all in one pass through MultiFrameEncoder
 * and flushes the stream. The single-image write method encodes and flushes at once. Output must
 * be an ImageOutputStream, which is switched to little-endian byte order, and no metadata is
 * produced or converted.
 */
package com.aspose.email.internal.multiframe;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

public class MultiFrameImageWriter extends ImageWriter {


    public MultiFrameImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * True between prepareWriteSequence and either endWriteSequence or reset; writeToSequence
     * refuses frames while it is false.
     */
    private boolean sequenceStarted = false;

    @Override
    public void setOutput(Object output) {
        if (!(output instanceof ImageOutputStream)) {
            throw new IllegalArgumentException("Illegal output type!");
        }
        ((ImageOutputStream) output).setByteOrder(ByteOrder.LITTLE_ENDIAN);
        super.setOutput(output);

    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    /**
     * Frames collected during a sequence; a fresh list is created by prepareWriteSequence, and the
     * field is set to null at the end of the sequence or on reset.
     */
    List<BufferedImage> pendingImages;

    @Override
    public boolean canWriteSequence() {
        return true;
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        if(getOutput() == null) {
            throw new IllegalStateException("Output is not set.");
        }
        this.sequenceStarted = true;
        pendingImages = new ArrayList<BufferedImage>();
    }

    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (image == null) {
            throw new IllegalArgumentException("image == null!");

        }
        if (!this.sequenceStarted) {
            throw new IllegalStateException("prepareWriteSequence() was not invoked!");
        }

        // Only the frame is kept and param is ignored; a rendered image that is not a
        // BufferedImage fails this cast with a ClassCastException.
        pendingImages.add((BufferedImage) image.getRenderedImage());

    }

    @Override
    public void endWriteSequence() throws IOException {
        MultiFrameEncoder.writeSequence(pendingImages, (ImageOutputStream) this.output);

        ((ImageOutputStream) this.output).flush();

        // Because the state is cleared after encoding, a new sequence needs another
        // prepareWriteSequence call.
        this.sequenceStarted = false;
        pendingImages = null;
    }

    @Override
    public void reset() {
        this.sequenceStarted = false;
        pendingImages = null;
        super.reset();
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        MultiFrameEncoder.writeImage((BufferedImage) image.getRenderedImage(), (ImageOutputStream) getOutput());

        ((ImageOutputStream) this.output).flush();
    }
}
