/*
 * Converts between bitmaps, byte arrays and data URIs. encodeImage saves a bitmap as JPEG into a
 * memory stream and returns its bytes. loadImage reads an image from bytes and turns to
 * ImageFallbackLoader when the normal load throws. toDataUri wraps bytes in base64 text with a
 * fixed image/bmp header, whatever format the bytes hold.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.io2.MemoryStream;

public final class ImageHelper {
    public static byte[] encodeImage(Bitmap image) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        MemoryStream stream = new MemoryStream();
        try {
            image.save(stream, ImageFormat.getJpeg());
            // The bytes are copied out before the finally block disposes the stream.
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    public static ImageBase loadImage(byte[] imageBytes) {
        if (imageBytes == null) {
            throw new ArgumentNullException2("imageBytes");
        }
        MemoryStream stream = new MemoryStream(imageBytes);
        try {
            // Any exception, not only a format error, sends the same stream to the fallback
            // loader. The stream is closed after either path returns or throws.
            return ImageBase.load(stream);
        } catch (Exception ex) {
            return ImageFallbackLoader.load(stream);
        } finally {
            stream.close();
        }
    }

    public static String toDataUri(byte[] imageBytes) {
        if (imageBytes == null) {
            throw new ArgumentNullException2("imageBytes");
        }
        return StringHelper.concatAll(new String[]{"data:image/bmp;base64,", ValueConverter.toBase64String(imageBytes)});
    }
}
