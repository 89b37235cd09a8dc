/*
 * Holds one image as an in-memory byte copy, together with its format and rotation, and hands it
 * out as fresh streams, converted streams or saved files. The constructor copies the input stream
 * first. If the format is Unknown, it then detects the format by passing a stream over that copy
 * to Image2.getStreamLength and mapping the result through getFileType. The conversion paths open
 * the bytes with Image2 and save them with encoder options that getImageOptions chooses from the
 * requested ImageOptions format. Checked failures in these paths are rethrown wrapped in
 * RuntimeException.
 */
package com.belvovio.parser.data;

import com.belvovio.parser.internal.shaded.core.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shaded.core.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.FlagOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageSettings;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.ImageOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PageImageArea extends PageArea {
    private final byte[] image;
    private final FileType fileType;
    private final double rotation;

    public PageImageArea(InputStream imageStream, FileType imageFormat, double rotation) {
        // Leaves page and rectangle null.
        this(imageStream, imageFormat, rotation, null, null);
    }

    public PageImageArea(InputStream imageStream, FileType imageFormat, double rotation, Page page, Rectangle rectangle) {
        super(page, rectangle);
        if (imageStream == null) {
            throw new IllegalArgumentException("imageStream");
        }

        if (imageFormat == null) {
            throw new IllegalArgumentException("fileType");
        }

        // The copy must be made before format detection, because getImageStream reads from it.
        this.image = streamToByteArray(BinaryStream.fromInputStream(imageStream));
        this.rotation = rotation;
        FileType res = imageFormat;
        if (imageFormat.equals(FileType.Unknown)) {
            try (final InputStream stream = this.getImageStream()) {
                res = getFileType(Image2.getStreamLength(stream));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // An Unknown format that detection cannot map stays Unknown.
        this.fileType = res;
    }

    public FileType getFileType() {
        return fileType;
    }

    public double getRotation() {
        return rotation;
    }

    public InputStream getImageStream() {
        // Each call gets a new stream over the same bytes, so callers can read and close it
        // independently.
        return new ByteArrayInputStream(image);
    }

    public InputStream getImageStream(ImageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        try (final InputStream imageStream = getImageStream()) {
            try (final Image2 image = Image2.openStream(imageStream)) {
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // An unsupported requested format throws inside the try, so it reaches the caller
                // wrapped in RuntimeException.
                image.saveToStream(outputStream, getImageOptions(options));
                return new ByteArrayInputStream(outputStream.toByteArray());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void save(String fileName) {
        try (final InputStream imageStream = getImageStream()) {
            try (final Image2 image = Image2.openStream(imageStream)) {
                image.save(fileName);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void save(String fileName, ImageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        try (final InputStream imageStream = getImageStream()) {
            try (final Image2 image = Image2.openStream(imageStream)) {
                image.saveToFile(fileName, getImageOptions(options));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Codes missing from the table give Unknown; two different codes both map to JPEG.
     */
    private static FileType getFileType(long fileFormat) {
        final Map<Long, FileType> formats = new HashMap<Long, FileType>();
        formats.put(2L, FileType.BMP);
        formats.put(4L, FileType.GIF);
        formats.put(8L, FileType.JPEG);
        formats.put(16L, FileType.PNG);
        formats.put(32L, FileType.TIFF);
        formats.put(64L, FileType.PSD);
        formats.put(512L, FileType.JPEG);
        formats.put(1024L, FileType.DJVU);
        formats.put(2048L, FileType.WEBP);
        formats.put(4096L, FileType.EMF);
        formats.put(16384L, FileType.SVG);
        formats.put(32768L, FileType.WMF);

        return formats.containsKey(fileFormat) ? formats.get(fileFormat) : FileType.Unknown;
    }

    private ImageOptionsBase getImageOptions(ImageOptions options) {
        // Only the Bmp, Gif, Jpeg, Png and WebP choices have encoder options; any other value
        // throws UnsupportedOperationException.
        switch (options.getImageFormat()) {
            case Bmp: {
                return new DocumentSettings();
            }

            case Gif: {
                return new FlagOptions();
            }

            case Jpeg: {
                return new JpegEncoderOptions();
            }

            case Png: {
                return new PngOptions();
            }

            case WebP: {
                return new ImageSettings();
            }

            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static byte[] streamToByteArray(BinaryStream stream) {
        final MemoryStream memoryStream = new MemoryStream();
        try {
            // Rewinding first makes the whole stream get copied, whatever its current position.
            stream.setPosition(0);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Reads in 4096-byte chunks and stops when a read returns 0.
            while ((bytesRead = stream.read(buffer, 0, buffer.length)) != 0) {
                memoryStream.write(buffer, 0, bytesRead);
            }

            // The array is taken before the finally block disposes the memory stream.
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }
}
