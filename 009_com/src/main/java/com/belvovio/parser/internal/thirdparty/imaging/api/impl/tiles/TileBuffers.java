/*
 * Static helpers that move byte pixel data between full tiles and rectangular sub-regions, taking
 * every offset from the pixel format's total bits per pixel. compactRows packs rows in place
 * inside a tile buffer. extractTile copies a region out of a ByteBuffer2, and cropTile does the
 * same from a byte array. A region at least as wide and tall as the tile comes back whole, and a
 * full-width region is copied in one block because its rows are contiguous.
 */
package com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles;

import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiffwriter.TileLayout;

public final class TileBuffers {
    // Packs the rows of a partial-width region to the start of the buffer, in place
    public static void compactRows(byte[] buffer, Rectangle2 region, RawDataSettings imageInfo, TileLayout tileInfo) {
        // A region at least as wide as the tile is left where it is, so nothing moves.
        if (region.getWidth() >= tileInfo.getTileWidth()) {
            return;
        }
        int bitsPerPixel = imageInfo.getPixelFormat().getTotalBitsPerPixel();
        int left = (region.getLeft() * bitsPerPixel) / 8;
        // Counts the bytes from the one holding the first pixel to the one holding the last. At 1
        // bpp from 3 to 20 this is (20 - 1) / 8 - 0 + 1 = 3; at 24 bpp from 2 to 5 it is 14 - 6 +
        // 1 = 9.
        int tempRowBytes = (((region.getRight() * bitsPerPixel) - 1) / 8) - left + 1;
        byte[] tempRow = new byte[tempRowBytes];
        // Row pitch takes the buffer to hold exactly tileHeight rows of equal length.
        int pitch = buffer.length / tileInfo.getTileHeight();
        int height = region.getHeight();
        // Row 0 may start at a nonzero left offset, so packing begins at row 0.
        for (int i = 0; i < height; i++) {
            int rowStartOffset = i * pitch + left;
            int outRowStartOffset = i * tempRowBytes;
            // If the packed row ends at or before the start of the source row, the spans cannot
            // overlap and one direct copy suffices; otherwise the row is staged through tempRow.
            if (outRowStartOffset + tempRowBytes <= rowStartOffset) {
                System.arraycopy(buffer, rowStartOffset, buffer, outRowStartOffset, tempRowBytes);
            } else {
                System.arraycopy(buffer, rowStartOffset, tempRow, 0, tempRowBytes);
                System.arraycopy(tempRow, 0, buffer, outRowStartOffset, tempRowBytes);
            }
        }
    }

    public static byte[] extractTile(ByteBuffer2 compressedTile, Rectangle2 region, RawDataSettings imageInfo, TileLayout tileInfo) {
        byte[] result;
        if (region.getWidth() >= tileInfo.getTileWidth() && region.getHeight() >= tileInfo.getTileHeight()) {
            // For a ByteArrayStorage the result is whatever getArray returns, with no copy made
            // here.
            if (compressedTile instanceof ByteArrayStorage) {
                result = (byte[]) compressedTile.getArray();
            } else {
                result = (byte[]) AllocatorFactory.getAllocator(2).allocate(Byte.TYPE, compressedTile.getLength());
                ByteRectBuffer.copyToArray(compressedTile, 0L, result, 0L, result.length);
            }
        } else {
            int bitsPerPixel = imageInfo.getPixelFormat().getTotalBitsPerPixel();
            result = (byte[]) AllocatorFactory.getAllocator(2).allocate(Byte.TYPE, ((region.getWidth() * region.getHeight()) * bitsPerPixel) / 8);
            if (region.getWidth() == tileInfo.getTileWidth()) {
                // Full-width rows are contiguous, so one copy starting at top * tileWidth * bpp /
                // 8 fills the result.
                ByteRectBuffer.copyToArray(compressedTile, ((region.getTop() * tileInfo.getTileWidth()) * bitsPerPixel) / 8, result, 0L, result.length);
            } else {
                int destOffset = (region.getWidth() * bitsPerPixel) / 8;
                int bottom = region.getBottom();
                for (int i = region.getTop(); i < bottom; i++) {
                    // Example with tileWidth 256 and 8 bpp, region left 10, top 4, width 100: row
                    // 4 copies 100 bytes from offset 1034 to 0, and row 5 from 1290 to 100.
                    ByteRectBuffer.copyToArray(compressedTile, ((long) ((i * tileInfo.getTileWidth()) + region.getLeft()) * bitsPerPixel) / 8L, result, (long) (i - region.getTop()) * destOffset, destOffset);
                }
            }
        }
        return result;
    }

    public static byte[] cropTile(byte[] parsedTile, Rectangle2 region, RawDataSettings imageInfo, TileLayout tileInfo) {
        byte[] result;
        if (region.getWidth() >= tileInfo.getTileWidth() && region.getHeight() >= tileInfo.getTileHeight()) {
            // When the region covers the whole tile, the caller's array itself is returned.
            result = parsedTile;
        } else {
            int bitsPerPixel = imageInfo.getPixelFormat().getTotalBitsPerPixel();
            result = (byte[]) AllocatorFactory.getAllocator(2).allocate(Byte.TYPE, ((region.getWidth() * region.getHeight()) * bitsPerPixel) / 8);
            if (region.getWidth() == tileInfo.getTileWidth()) {
                System.arraycopy(parsedTile, ((region.getTop() * tileInfo.getTileWidth()) * bitsPerPixel) / 8, result, 0, result.length);
            } else {
                int destOffset = (region.getWidth() * bitsPerPixel) / 8;
                int bottom = region.getBottom();
                for (int i = region.getTop(); i < bottom; i++) {
                    // Same per-row copy as extractTile, but in int arithmetic using
                    // System.arraycopy.
                    System.arraycopy(parsedTile, (((i * tileInfo.getTileWidth()) + region.getLeft()) * bitsPerPixel) / 8, result, (i - region.getTop()) * destOffset, destOffset);
                }
            }
        }
        return result;
    }
}
