/*
 * Read-only image metadata that ties a loaded TIFF image to one frame index, so the writer can use
 * that frame as a template. The instance from create has no TIFF, which the writer treats as no
 * template; reset returns an instance to that state.
 */
package com.aspose.ms.imaging.tiff.reader;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata {

    private TiffImage tiff;
    private int imageIndex = -1;

    private TiffMetadata() {}

    TiffMetadata(TiffImage tiff, int imageIndex)
    {
        this.tiff = tiff;
        this.imageIndex = imageIndex;
    }

    public static TiffMetadata create() {
        return new TiffMetadata();
    }


    public TiffImage getTiff()
    {
        return tiff;
    }

    public TiffFrame getImage()
    {
        // The index is not checked here; it must name one of the TIFF's frames.
        return tiff.getFrames() [ imageIndex ];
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
        tiff = null;
        imageIndex = -1;
    }
}
