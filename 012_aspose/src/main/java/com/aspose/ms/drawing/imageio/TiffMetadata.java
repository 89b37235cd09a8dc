/*
 * Read-only image metadata that binds a source TiffImage to a frame index, so the writer can reuse
 * that frame's options and tag set. create() and reset() give an empty instance with no source and
 * index -1, which the writer treats like absent metadata.
 */
package com.aspose.ms.drawing.imageio;

import com.aspose.ms.tiff.ifd.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata {
    private TiffImage source;
    private int imageIndex = -1;

    private TiffMetadata() {
    }

    TiffMetadata(TiffImage source, int imageIndex) {
        this.source = source;
        this.imageIndex = imageIndex;
    }

    public static TiffMetadata create() {
        return new TiffMetadata();
    }


    public TiffImage getSource() {
        return source;
    }

    public TiffFrame getImage() {
        // Needs a bound source and a valid index; on an empty instance the source is null.
        return source.getFrames()[imageIndex];
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        throw new IllegalStateException("Metadata is readonly");
    }

    @Override
    public void reset() {
        source = null;
        imageIndex = -1;
    }
}
