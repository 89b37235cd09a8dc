/*
 * Decodes a PNG stream chunk by chunk into a PngImage, and supplies the signature check that
 * PngSignatureDetector also uses. load checks the eight-byte signature, then repeatedly asks the
 * shared ChunkReaderRegistry for a reader of the next chunk. processChunk copies header, palette,
 * transparency, background, density, XMP and colour-profile chunks into one ImageEncoder, while
 * image data chunks are buffered in the order they arrive. When the end chunk arrives, the encoder
 * and the buffered data are handed to a PngPixelDecoder and the image is returned. Registry
 * lookups from all instances are serialized on the static syncLock.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngImage;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngio.ImageEncoder;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngio.UnderlyingStream;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.BackgroundColorChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.EndChunkWriter;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.ImageDataChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.ImageHeaderChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.PaletteChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.PixelSizeChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.ProfileChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.pngchunks.TransparencyChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.XmpChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders.ChunkReader;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders.ChunkReaderRegistry;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pngsignature.PngSignature;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.AlphaPacker;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.png.PngPixelDecoder;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.xmpio.XmpReader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.vendor.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class PngReaderFactory extends ContextHolder implements ImageLoader
{

    /**
     * Returns null when the stream runs out before an end chunk, and throws
     * UnsupportedFormatException when the first eight bytes are not the PNG signature. The reading
     * wrapper is closed in the finally block whether decoding returns, throws or falls through.
     */
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        // The signature check reads from the current position, so the stream must first be at its
        // start.
        stream.rewind();
        if (!hasPngSignature(stream))
            throw new UnsupportedFormatException("Not a valid png image.");
        UnderlyingStream underlyingStream = new UnderlyingStream(stream.getBaseStream(), false);
        try {
            ItemList<ImageDataChunk> listBuffer = new ItemList<ImageDataChunk>();
            ImageEncoder imageEncoder = new ImageEncoder();
            while (stream.getPosition() < stream.getLength()) {

                ChunkReader chunkReader;
                synchronized (syncLock) {
                    chunkReader = ChunkReaderRegistry.find(underlyingStream);
                }
                if (chunkReader != null) {

                    Chunk chunk = chunkReader.readChunk(underlyingStream, state);
                    // processChunk returns false for null and for chunk types it does not store,
                    // which lets image data and end chunks reach the checks below.
                    if (!processChunk(chunk, imageEncoder)) {

                        if (TypeHelper.isInstance(chunk, ImageDataChunk.class))
                            listBuffer.addItem((ImageDataChunk) chunk);

                        else if (TypeHelper.isInstance(chunk, EndChunkWriter.class)) {
                            // The image is built only here, so every data chunk read earlier is
                            // included, in the order it appeared.
                            PngImage img = PngImage.create(imageEncoder, new PngPixelDecoder(imageEncoder, listBuffer, state, getContext()));
                            img.setPixelData(imageEncoder);
                            return img;
                        }

                    }

                } else {
                    // No reader for this chunk: skip its length field, then its type, data and CRC
                    underlyingStream.seek((underlyingStream.readInt32() & 0xFFFFFFFFL) + 8L, 1);
                }

            }
        } finally {
            underlyingStream.close();
        }

        return null;
    }

    /**
     * Stores a chunk's content in the encoder and returns true when it did so; returns false for
     * null and for any type other than the ones handled here. Transparency handling reads the
     * colour type from the encoder, so the header chunk must have been processed first, and for
     * indexed images the palette as well.
     */
    public static boolean processChunk(Chunk chunk, ImageEncoder imageEncoder) {
        if (chunk == null)
            return false;

        if (chunk instanceof ImageHeaderChunk) {
            ImageHeaderChunk imageHeaderChunk = (ImageHeaderChunk) chunk;
            imageEncoder.setWidth(imageHeaderChunk.getWidth());
            imageEncoder.setHeight(imageHeaderChunk.getHeight());
            imageEncoder.setBitDepth(imageHeaderChunk.getBitDepth());
            imageEncoder.setColorType(imageHeaderChunk.getColorType());
            imageEncoder.setInterlaceMethod(imageHeaderChunk.getInterlaceMethod());
        } else if (chunk instanceof PaletteChunk) {
            imageEncoder.setPaletteData(((PaletteChunk) chunk).getData());
        } else if (chunk instanceof TransparencyChunk) {
            TransparencyChunk transparencyChunk = (TransparencyChunk) chunk;

            // Indexed colour: the chunk holds one alpha value per palette entry
            if (imageEncoder.getColorType() == 3) {
                boolean hasAlpha = false;
                byte[] alphas = transparencyChunk.getData();
                for (byte alpha : alphas) {
                    if ((alpha & 0xff) != 255) {
                        hasAlpha = true;
                        break;
                    }
                }

                if (hasAlpha) {
                    imageEncoder.setPaletteData(AlphaPacker.packAlpha(imageEncoder.getPalette(), transparencyChunk.getData()));
                }

                return true;
            }

            // For the remaining colour types the chunk is not stored, yet the method still returns
            // true.
            if (imageEncoder.getColorType() == 0 || imageEncoder.getColorType() == 2) {
                imageEncoder.setTransparencyEnabled(true);
                switch (imageEncoder.getColorType()) {
                    case 0: {
                        byte[] bytes = transparencyChunk.getData();
                        if (bytes.length != 2)
                            throw new ImageException2(StringHelper.empty, new ExifException("Corrupt transparency chunk."));

                        // The two bytes form one big-endian sample used for all three channels;
                        // bytes 0x01, 0x2C give 300.
                        short gray = (short) ((bytes[0] & 0xff) << 8 | (bytes[1] & 0xff));
                        imageEncoder.setTransparentColor(Color2.fromRgb(gray, gray, gray));
                        break;
                    }
                    case 2: {
                        byte[] bytes = transparencyChunk.getData();
                        if (bytes.length != 6)
                            throw new ImageException2(StringHelper.empty, new ExifException("Corrupt transparency chunk."));

                        // Six bytes form three big-endian 16-bit samples for red, green and blue;
                        // 0x00 0xFF 0x00 0x80 0x00 0x10 gives 255, 128, 16.
                        imageEncoder.setTransparentColor(Color2.fromRgb(
                                (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff),
                                (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff),
                                (bytes[4] & 0xff) << 8 | (bytes[5] & 0xff)));
                        break;
                    }
                    default:
                        throw new ArgumentOutOfRangeException2();
                }
            }
        } else if (chunk instanceof BackgroundColorChunk) {
            BackgroundColorChunk backgroundColorChunk = (BackgroundColorChunk) chunk;
            imageEncoder.setBackgroundEnabled(true);
            imageEncoder.setBackgroundColor(Color2.fromArgb(backgroundColorChunk.getValue()));
        } else if (chunk instanceof PixelSizeChunk) {
            PixelSizeChunk pixelSizeChunk = (PixelSizeChunk) chunk;
            // Rounding is half to even: 3780 pixels per metre / 39.3701 is about 96.01, which is
            // stored as 96.
            imageEncoder.setPhysicalEnabled(true);
            // pixels per metre to pixels per inch
            imageEncoder.setPhysicalX(MathHelper.roundHalfEven(pixelSizeChunk.getHorizontalDensity() / 39.3701));
            imageEncoder.setPhysicalY(MathHelper.roundHalfEven(pixelSizeChunk.getVerticalDensity() / 39.3701));
        } else if (chunk instanceof XmpChunk) {
            XmpChunk xmpChunk = (XmpChunk) chunk;
            // A null or empty XMP string is skipped, and a runtime failure while parsing is only
            // logged, leaving the encoder's metadata unset while decoding goes on.
            if (!StringHelper.isNullOrEmpty(xmpChunk.getXmp())) {
                try {
                    imageEncoder.setMetadata(new XmpReader(xmpChunk.getXmp()).read());
                } catch (RuntimeException ignored) {
                    DebugLog.logText("Failed to read XMP data");
                }
            }
        } else {
            // Only a profile chunk is left to handle here; anything else reports false to the
            // caller.
            if (!(chunk instanceof ProfileChunk))
                return false;
            imageEncoder.setColorProfile(((ProfileChunk) chunk).getProfile().getEntry("G"));
        }

        return true;
    }


    /**
     * Reads eight bytes from the current position, advancing the stream, and compares them with
     * PngSignature byte for byte. If fewer bytes arrive, the rest of the buffer stays zero and the
     * comparison goes on against those zeros.
     */
    public static boolean hasPngSignature(OffsetStream stream) {
        byte[] buffer = new byte[8];
        stream.read(buffer, 0, buffer.length);
        boolean result = true;

        byte[] signature = PngSignature.getSignature();
        for (int i = 0; i < 8; i++) {
            if (buffer[i] != signature[i]) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Static, so every PngReaderFactory shares it and only one registry lookup runs at a time
     * across all of them.
     */
    public static final Object syncLock = new Object();
}
