/*
 * Splits an image region along a tile grid and sends each tile row's byte pixels to a
 * ByteRowCallback. For each tile row it finds the vertical band inside that row and asks a
 * ByteTileSource for every touched tile's piece in tile-local coordinates. It then shifts each
 * piece back to image coordinates. A band that spans several tile columns is gathered into one
 * BytePixelLoader and written once. A band with one column is written straight through, and
 * options is passed to every write.
 */
package com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.pixels.BytePixelLoader;

public class ByteTileSplitter {
    private final int imageWidth;
    private final int tileWidth;
    private final int tileHeight;
    private final ByteRowCallback writer;
    private final RawDataSettings imageInfo;
    private final RenderState options;

    public ByteTileSplitter(int imageWidth, int tileWidth, int tileHeight, ByteRowCallback writer, RawDataSettings imageInfo, RenderState options) {
        this.imageWidth = imageWidth;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.writer = writer;
        this.imageInfo = imageInfo;
        this.options = options;
    }

    public final void split(Rectangle2 region, ByteTileSource reader) {
        // Tiles per row, rounded up: imageWidth 200 with tileWidth 64 gives 263 / 64 = 4, so tile
        // (2, 1) has linear index 4 * 1 + 2 = 6.
        int tileCountX = (this.imageWidth + this.tileWidth - 1) / this.tileWidth;
        int tileY1 = region.getY() / this.tileHeight;
        int tileY2 = ((region.getY() + region.getHeight()) - 1) / this.tileHeight;
        // First and last tile columns come from the first and last covered pixel: x 50 with width
        // 100 gives column 0 and column 149 / 64 = 2.
        int tileX1 = region.getX() / this.tileWidth;
        int tileX2 = ((region.getX() + region.getWidth()) - 1) / this.tileWidth;
        for (int tY = tileY1; tY <= tileY2; tY++) {
            int tileTopY = this.tileHeight * tY;
            // Only the first tile row starts partway into a tile, and only the last stops at the
            // region bottom; middle rows span the full tile height.
            int yInTile = tY == tileY1 ? region.getY() % this.tileHeight : 0;
            int segmentHeight = tY == tileY2 ? (region.getBottom() - tileTopY) - yInTile : this.tileHeight - yInTile;
            // When tileX2 is below tileX1, as happens with a zero width that starts on a tile
            // boundary, neither branch runs and this tile row writes nothing.
            if (tileX2 > tileX1) {
                // Several tiles in this row: assemble them first, then write the whole row at once
                Rectangle2 rowRegion = new Rectangle2(region.getX(), tileTopY + yInTile, region.getWidth(), segmentHeight);
                BytePixelLoader pixels = new BytePixelLoader(rowRegion.copy(), this.imageInfo);
                for (int tX = tileX1; tX <= tileX2; tX++) {
                    int tileLeftX = this.tileWidth * tX;
                    int xInTile = tX == tileX1 ? region.getX() % this.tileWidth : 0;
                    // In the example, column 0 starts at xInTile 50 and is 14 wide, column 1 is a
                    // full 64, and column 2 runs from 128 to the region's right edge.
                    int segmentWidth = tX == tileX2 ? (region.getRight() - tileLeftX) - xInTile : this.tileWidth - xInTile;
                    int tileIndex = (tileCountX * tY) + tX;
                    Rectangle2 tileRegion = new Rectangle2(xInTile, yInTile, segmentWidth, segmentHeight);
                    byte[] tPixels = reader.readByteTile(tileIndex, tX, tY, tileRegion.copy());
                    if (tPixels != null) {
                        // The source was given a copy in tile-local coordinates; only after that
                        // is the rectangle shifted by the tile origin to place the piece in the
                        // band.
                        tileRegion.offsetBy(tileLeftX, tileTopY);
                        pixels.loadBytePixels(tileRegion.copy(), tPixels, tileRegion.getLocation(), new Point2(tileRegion.getRight(), tileRegion.getBottom()));
                    }
                }
                if (pixels.getPixels() != null) {
                    this.writer.writeBytes(rowRegion.copy(), pixels.getPixels(), rowRegion.getLocation(), new Point2(rowRegion.getRight(), rowRegion.getBottom()), this.options);
                }
            } else if (tileX2 == tileX1) {
                // Single tile column: write the tile part directly
                int tX2 = tileX1;
                int tileLeftX2 = this.tileWidth * tX2;
                int xInTile2 = region.getX() % this.tileWidth;
                int segmentWidth2 = (region.getRight() - tileLeftX2) - xInTile2;
                int tileIndex2 = (tileCountX * tY) + tX2;
                Rectangle2 tileRegion2 = new Rectangle2(xInTile2, yInTile, segmentWidth2, segmentHeight);
                byte[] tPixels2 = reader.readByteTile(tileIndex2, tX2, tY, tileRegion2.copy());
                if (tPixels2 != null) {
                    tileRegion2.offsetBy(tileLeftX2, tileTopY);
                    this.writer.writeBytes(tileRegion2.copy(), tPixels2, tileRegion2.getLocation().copy(), new Point2(tileRegion2.getRight(), tileRegion2.getBottom()), this.options);
                }
            }
        }
    }
}
