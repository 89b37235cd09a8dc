/*
 * A read-only IIOMetadata that only carries JPEG save options between the readers and JpegWriter;
 * it has no tree form and ignores merge and reset.
 */
package com.aspose.email.internal.jpegimageio;

import com.aspose.email.internal.imaging2.ExtendedImageOptions;
import com.aspose.email.internal.imaging2.ImageSaveOptions;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class JpegMetadata extends IIOMetadata {
    private final ImageSaveOptions jpegData;

    public JpegMetadata(ImageSaveOptions jpgData) {
        super();
        // Builds a new options object of the same kind, extended or plain, from the given one
        // instead of keeping the caller's reference.
        this.jpegData = jpgData instanceof ExtendedImageOptions
                ? new ExtendedImageOptions(jpgData) : new ImageSaveOptions(jpgData);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        // No DOM tree is offered for any format name.
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root)
            throws IIOInvalidTreeException {

    }

    @Override
    public void reset() {
    }

    public ImageSaveOptions getJpegData() {
        return jpegData;
    }
}
