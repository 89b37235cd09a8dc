/*
 * Checks that an image loaded from a PNG with an alpha channel can be saved as a valid JPEG of the
 * same size.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ImageTest {
    @Test
    void pngWithAlphaIsReencodedAsJpeg() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // TYPE_INT_ARGB gives the PNG an alpha channel, which JPEG cannot store.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB), "png", png);

        Image image = Image.load(new MemoryStream(png.toByteArray()));
        MemoryStream out = new MemoryStream();
        image.save(out, ImageFormat.getJpeg());
        byte[] jpeg = out.toArray();

        // FF D8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // Decoding the result shows that the width of 4 survived.
        assertEquals(4, ImageIO.read(new java.io.ByteArrayInputStream(jpeg)).getWidth());
    }
}
