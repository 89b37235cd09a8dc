/*
 * Reads a PNG stream chunk by chunk and builds a PngImage from it. load checks the eight-byte
 * signature, then asks a shared handler registry for a reader of each next chunk. applyChunk
 * copies metadata chunks into a PngHeader, while data chunks are gathered in order. An end chunk,
 * or the end of the stream, turns the header and gathered data into an image backed by a
 * PngDataLoader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.base.ImageLoaderBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.Chunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.DataChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.GammaChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.HeaderChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.PaletteChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.PhysicalDimensionsChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.SrgbChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.ChunkHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.ChunkHandlerRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.logging.Log;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.metadata.XmlTagParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.palettes.PaletteHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.signatures.PngSignature;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.MathHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordIoException;

public class PngReader extends ImageLoaderBase implements ImageLoader {

    /**
     * One lock for all PngReader instances: registry lookups from parallel loads run under it one
     * at a time, and since it is public, other code holding it also blocks them.
     */
    public static final Object parseLock = new Object();

    /**
     * Compares the next eight bytes with the PNG signature and stops at the first mismatch. The
     * read advances the stream whatever the outcome, so a caller that needs the stream again must
     * reposition it.
     */
    public static boolean isPngSignature(OffsetStream stream) {
        boolean result = true;
        byte[] stgDoublePngSig = new byte[8];
        stream.read(stgDoublePngSig, 0, stgDoublePngSig.length);
        byte[] expected = PngSignature.getBytes();
        for (int index = 0; index < 8; index++) {
            if (stgDoublePngSig[index] != expected[index]) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions2) {
        // Resets the position first, so the signature is read from the start even when an earlier
        // probe has already moved the stream.
        stream.resetPosition();
        if (!isPngSignature(stream)) {
            throw new com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpLookupException("Not a valid png image.");
        }
        // All chunk reads go through this container over the base stream; the finally block closes
        // it on every exit, including a thrown exception.
        com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.pngdata.StreamContainer mStreamContainer = new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.pngdata.StreamContainer(stream.getBaseStream(), false);
        try {
            EntryList<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.DataChunk> dataChunks = new EntryList<com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.DataChunk>();
            com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.pngdata.PngHeader pngBlock = new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.pngdata.PngHeader();
            // Set once any data chunk is seen; it decides whether a stream without an end chunk
            // still yields an image.
            boolean flag = false;
            while (stream.getPosition() < stream.getLength()) {
                ChunkHandler handler;
                synchronized (parseLock) {
                    handler = ChunkHandlerRegistry.findHandler(mStreamContainer);
                }
                if (handler != null) {
                    com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.Chunk chunk = handler.readChunk(mStreamContainer, loadOptions2);
                    // Metadata chunks are consumed by applyChunk; only chunks it refuses are
                    // checked below, and a refused chunk that is neither data nor end is silently
                    // dropped.
                    if (!applyChunk(chunk, pngBlock)) {
                        if (ImageHelper.isOfType(chunk, com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.DataChunk.class)) {
                            if (!flag) {
                                flag = true;
                            }

                            // Data chunks are kept in the order they appear in the stream.
                            dataChunks.addItem((DataChunk) chunk);
                        } else if (ImageHelper.isOfType(chunk, EndChunk.class)) {
                            // The end chunk finishes parsing at once; any bytes after it are never
                            // read.
                            com.belvovio.parser.internal.pdf.annotations.pd.internal.pngimages.PngImage image = com.belvovio.parser.internal.pdf.annotations.pd.internal.pngimages.PngImage.create(pngBlock, new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.PngDataLoader(pngBlock, dataChunks, loadOptions2, getLoadContext()));
                            image.applyHeader(pngBlock);
                            return image;
                        }
                    }
                } else {
                    // no handler for this chunk: skip it
                    mStreamContainer.seek(mStreamContainer.getCurrentChunkLength() + 8L, 1);
                }
            }
            // Reached when the stream runs out without an end chunk: if data chunks were seen, the
            // image is built from what was read; otherwise null is returned.
            if (flag) {
                com.belvovio.parser.internal.pdf.annotations.pd.internal.pngimages.PngImage image = com.belvovio.parser.internal.pdf.annotations.pd.internal.pngimages.PngImage.create(pngBlock, new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.PngDataLoader(pngBlock, dataChunks, loadOptions2, getLoadContext()));
                image.applyHeader(pngBlock);
                return image;
            }
            return null;
        } finally {
            mStreamContainer.close();
        }
    }

    /**
     * Merges one metadata chunk into the header and returns true when it consumed the chunk. It
     * returns false for null and for any type it does not handle, such as data and end chunks,
     * leaving load to deal with them. A repeated chunk type overwrites the header values set
     * earlier.
     */
    public static boolean applyChunk(Chunk chunk, com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.pngdata.PngHeader header) {
        if (chunk == null) {
            return false;
        } else if (chunk instanceof HeaderChunk) {
            HeaderChunk ihdrChunk = (HeaderChunk) chunk;
            header.setColorType(ihdrChunk.getColorType());
            header.setWidth(ihdrChunk.getWidth());
            header.setBitDepth(ihdrChunk.getBitDepth());
            header.setInterlaceMethod(ihdrChunk.getInterlaceMethod());
            header.setHeight(ihdrChunk.getHeight());
        } else if (chunk instanceof SrgbChunk) {
            SrgbChunk srgbChunk = (SrgbChunk) chunk;
            header.setSrgbInfo(srgbChunk.getSrgbInfo());
        } else if (chunk instanceof ImagesProduct) {
            ImagesProduct ihdrChunk = (ImagesProduct) chunk;
            // Colour type 3 is palette based, so the transparency bytes are merged into the
            // palette only if at least one is below 255; the chunk counts as consumed either way.
            if (header.getColorType() == 3) {
                boolean hasTransparency = false;
                for (byte transByte : ihdrChunk.getData()) {
                    // Masking reads the byte as unsigned, so 0xFF compares as 255 rather than -1.
                    if ((transByte & 0xFF) != 255) {
                        hasTransparency = true;
                        break;
                    }
                }
                if (hasTransparency) {
                    header.setPalette(PaletteHelper.applyTransparency(header.getPalette(), ihdrChunk.getData()));
                }
                return true;
            }
            // Grey (0) and truecolour (2) take one transparent colour; other colour types skip
            // this block and still return true with the header unchanged.
            if (header.getColorType() == 0 || header.getColorType() == 2) {
                header.setTransparencyPresent(true);
                switch (header.getColorType()) {
                    case 0:
                        byte[] bytes = ihdrChunk.getData();
                        if (bytes.length != 2) {
                            throw new com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException(Strings.LOAD_ERROR, new RecordIoException("Corrupt transparency chunk."));
                        } else {
                            // Two bytes form one big-endian 16-bit grey level used for all three
                            // channels: 0x01 0x2C gives 300, so the colour is (300, 300, 300).
                            int c = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                            header.setTransparentColor(PaintSource.fromRgb(c, c, c));
                        }
                        break;

                    case 2:
                        byte[] bytes2 = ihdrChunk.getData();
                        if (bytes2.length != 6) {
                            throw new com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException(Strings.LOAD_ERROR, new RecordIoException("Corrupt transparency chunk."));
                        } else {
                            // Six bytes give three big-endian 16-bit samples in red, green, blue
                            // order: 00 FF 00 00 01 00 gives (255, 0, 256).
                            header.setTransparentColor(PaintSource.fromRgb(((bytes2[0] & 0xFF) << 8) | (bytes2[1] & 0xFF), ((bytes2[2] & 0xFF) << 8) | (bytes2[3] & 0xFF), ((bytes2[4] & 0xFF) << 8) | (bytes2[5] & 0xFF)));
                        }
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        } else if (chunk instanceof GammaChunk) {
            GammaChunk gammaChunk = (GammaChunk) chunk;
            header.setGammaPresent(true);
            // The integer value is stored as read, with no scaling here.
            header.setGamma(PaintSource.fromInt(gammaChunk.getValue()));
        } else if (chunk instanceof PhysicalDimensionsChunk) {
            PhysicalDimensionsChunk physChunk = (PhysicalDimensionsChunk) chunk;
            // Each axis is converted and rounded separately: 2835 divided by 39.3701 is about
            // 72.01, which rounds to 72.
            header.setResolutionPresent(true);
            // pixels per metre to pixels per inch
            header.setHorizontalResolution(MathHelper.round(physChunk.getPixelsPerUnitX() / 39.3701));
            header.setVerticalResolution(MathHelper.round(physChunk.getPixelsPerUnitY() / 39.3701));
        } else if (chunk instanceof com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.TextChunk) {
            com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.TextChunk itXtChunk = (com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.chunks.TextChunk) chunk;
            // Null or empty text is skipped, and a parse failure is only logged; either way the
            // chunk counts as consumed, so bad XMP does not stop the load.
            if (!Strings.isNullOrEmpty(itXtChunk.getText())) {
                try {
                    header.setXmpData(new XmlTagParser(itXtChunk.getText()).parseXmp());
                } catch (RuntimeException e) {
                    Log.write("Failed to read XMP data");
                }
            }
        } else if (chunk instanceof PaletteChunk) {
            header.setIdentifier(((PaletteChunk) chunk).getIdentifier().toString("G"));
        } else {
            return false;
        }
        return true;
    }
}
