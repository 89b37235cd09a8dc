package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion.FallbackImageReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.ValueConversions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.ImageReader2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.Bitmap;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.imageoptions.BitmapOptions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to save image base64 bmp.
 */
public final class ImageHelper {
    /**
     * Converts image to byte array in bmp format.
     * @param image Image that should be converted.
     * @return Converted bytes in bmp format.
     */
    public static byte[] imageToBytes(Bitmap image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        ByteArrayStream stream = new ByteArrayStream();
        try {
            // The stream is disposed in finally even if saving throws. On success, the bytes are
            // copied out before disposal.
            image.save(stream, BitmapOptions.createDefault());
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    /**
     * Converts byte array to image.
     * @param imageBytes byte array in bmp format.
     * @return Converted image.
     */
    public static ImageReader2 bytesToImage(byte[] imageBytes) {
        if (imageBytes == null) {
            throw new ArgumentNullException("imageBytes");
        }

        ByteArrayStream stream = new ByteArrayStream(imageBytes);
        try {
            // Any exception from the primary reader falls through to the fallback. The stream is
            // rewound first, because the failed read may have advanced it.
            return ImageReader2.read(stream);
        } catch (Exception e) {
            stream.setPosition(0);
            return FallbackImageReader.read(stream);
        } finally {
            // The stream is closed whether a reader returns or throws, including after the
            // fallback.
            stream.close();
        }
    }

    /**
     * Converts byte array of bmp image to data url.
     * @param imageBytes byte array in bmp format.
     * @return Data url of image.
     */
    public static String bytesToDataUri(byte[] imageBytes) {
        if (imageBytes == null) {
            throw new ArgumentNullException("imageBytes");
        }

        // The MIME type is always bmp, whatever format the bytes actually hold.
        return Strings.concat("data:image/bmp;base64,", ValueConversions.toBase64(imageBytes));
    }
}
