/*
 * Decodes JPEG images through the JDK's internal JPEGImageReader and changes only the destination
 * types it offers, so a caller that picks its destination from getImageTypes gets a three-byte BGR
 * image.
 */
package com.aspose.email.internal.jpegreader;

import com.sun.imageio.plugins.jpeg.JPEGImageReader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageTypeSpecifier;

public class JpegImageTypeReader extends JPEGImageReader {

    /**
     * The provider is passed unchanged to the superclass, which records it as this reader's
     * originating service provider.
     */
    public JpegImageTypeReader(javax.imageio.spi.ImageReaderSpi originator) {
        super(originator);
    }

    /**
     * Always reports exactly one type, TYPE_3BYTE_BGR, whatever the index or the file's own color
     * space.
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        ArrayList<ImageTypeSpecifier> imageTypes = new ArrayList<ImageTypeSpecifier>(1);
        imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
        return imageTypes.iterator();
    }
}
