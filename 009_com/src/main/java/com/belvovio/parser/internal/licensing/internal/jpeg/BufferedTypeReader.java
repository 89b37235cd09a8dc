/*
 * Restricts a JPEG reader so that it offers only 3-byte BGR as the image type for every index, so
 * callers that take its listed types decode into that layout.
 */
package com.belvovio.parser.internal.licensing.internal.jpeg;

import com.sun.imageio.plugins.jpeg.JPEGImageReader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageTypeSpecifier;

public class BufferedTypeReader extends JPEGImageReader {
	@Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int index) throws IOException {
		ArrayList<ImageTypeSpecifier> types = new ArrayList<ImageTypeSpecifier>(1);
        types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
        return types.iterator();
    }
}
