package com.aspose.email.internal.imaging;

import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.imageio.ImageIO;

/**
 * A decoded raster image: loaded from a stream in any format javax.imageio reads, saved in a given format.
 */
public final class Image {
    private BufferedImage image;

    private Image(BufferedImage image) {
        this.image = image;
    }

    /** Decodes the image in the stream; throws IllegalArgumentException when the bytes are no readable image. */
    public static Image load(Stream stream) {
        try {
            InputStream in = stream.toInputStream();
            BufferedImage decoded = ImageIO.read(in);
            if (decoded == null) {
                throw new IllegalArgumentException("The stream holds no image in a supported format");
            }
            return new Image(decoded);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Decodes the image in the stream, as {@link #load(Stream)}. */
    public static Image fromStream(Stream stream) {
        return load(stream);
    }

    /** Encodes the image into the stream in the given format (alpha is dropped for formats without it, e.g. JPEG). */
    public void save(Stream stream, ImageFormat format) {
        BufferedImage toWrite = image;
        if (toWrite.getColorModel().hasAlpha() && "jpeg".equals(format.getFormatName())) {
            toWrite = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            toWrite.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
        }
        try {
            OutputStream out = stream.toOutputStream();
            if (!ImageIO.write(toWrite, format.getFormatName(), out)) {
                throw new IllegalArgumentException("No writer for image format " + format.getFormatName());
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** A copy of the image drawn at the given size in pixels (smoothly resampled). */
    public Image scale(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("The width and height of a scaled image must be positive");
        }
        int type = image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        BufferedImage scaled = new BufferedImage(width, height, type);
        java.awt.Graphics2D g = scaled.createGraphics();
        try {
            g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, width, height, null);
        } finally {
            g.dispose();
        }
        return new Image(scaled);
    }

    /** Releases the decoded pixels. */
    public void dispose() {
        image = null;
    }
}
