/*
 * Does the same tile-grid walk as ByteTileSplitter, but for int pixels. It fetches each tile's
 * piece from an IntTileSource and writes to a PixelSink. A band that spans several tile columns is
 * assembled in a RegionPixelBuffer and written once, and a single column is written directly.
 * Rectangles are passed to writeRegion and writePixels without copying. In the single-column
 * branch the reader receives the same rectangle that is shifted to image coordinates afterwards.
 */
package com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.RegionPixelBuffer;

public class IntTileSplitter {
    private final int imageWidth;
    private final int tileWidth;
    private final int tileHeight;
    private final PixelSink sink;

    public IntTileSplitter(int imageWidth, int tileWidth, int tileHeight, PixelSink sink) {
        this.imageWidth = imageWidth;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.sink = sink;
    }

    public void split(Rectangle2 region, IntTileSource reader) {
        int tileCountX = (this.imageWidth + this.tileWidth - 1) / this.tileWidth;
        int tileY1 = region.getY() / this.tileHeight;
        // Vertical example with tileHeight 32, y 40 and height 50: tile rows 1 and 89 / 32 = 2.
        // Row 1 starts at yInTile 8 and is 24 tall. Row 2 starts at 0 and runs to the region
        // bottom, giving 26 rows if that bottom is 90.
        int tileY2 = ((region.getY() + region.getHeight()) - 1) / this.tileHeight;
        int tileX1 = region.getX() / this.tileWidth;
        int tileX2 = ((region.getX() + region.getWidth()) - 1) / this.tileWidth;
        for (int tY = tileY1; tY <= tileY2; tY++) {
            int tileTopY = this.tileHeight * tY;
            int yInTile = tY == tileY1 ? region.getY() % this.tileHeight : 0;
            int segmentHeight = tY == tileY2 ? (region.getBottom() - tileTopY) - yInTile : this.tileHeight - yInTile;
            if (tileX2 > tileX1) {
                // Several tiles in this row: assemble them first, then write the whole row at once
                Rectangle2 rowRegion = new Rectangle2(region.getX(), tileTopY + yInTile, region.getWidth(), segmentHeight);
                RegionPixelBuffer rowImage = new RegionPixelBuffer(rowRegion.copy());
                for (int tX = tileX1; tX <= tileX2; tX++) {
                    int tileLeftX = this.tileWidth * tX;
                    int xInTile = tX == tileX1 ? region.getX() % this.tileWidth : 0;
                    int segmentWidth = tX == tileX2 ? (region.getRight() - tileLeftX) - xInTile : this.tileWidth - xInTile;
                    // Row-major tile index: tile (2, 1) in a grid 4 tiles wide is 4 * 1 + 2 = 6.
                    int tileIndex = (tileCountX * tY) + tX;
                    Rectangle2 tileRegion = new Rectangle2(xInTile, yInTile, segmentWidth, segmentHeight);
                    int[] tIntPixels = reader.readIntTile(tileIndex, tX, tY, tileRegion.copy());
                    if (tIntPixels != null) {
                        tileRegion.offsetBy(tileLeftX, tileTopY);
                        rowImage.writeRegion(tileRegion, tIntPixels, tileRegion.getLocation(), new Point2(tileRegion.getRight(), tileRegion.getBottom()));
                    }
                }
                if (rowImage.getPixels() != null) {
                    this.sink.writePixels(rowRegion, rowImage.getPixels(), rowRegion.getLocation(), new Point2(rowRegion.getRight(), rowRegion.getBottom()));
                }
            } else if (tileX2 == tileX1) {
                // Single tile column: write the tile part directly
                int tX2 = tileX1;
                int tileLeftX2 = this.tileWidth * tX2;
                // With a single column the tile is both first and last, so the piece starts at x
                // modulo tileWidth and ends at the region's right edge.
                int xInTile2 = region.getX() % this.tileWidth;
                int segmentWidth2 = (region.getRight() - tileLeftX2) - xInTile2;
                int tileIndex2 = (tileCountX * tY) + tX2;
                Rectangle2 tileRegion2 = new Rectangle2(xInTile2, yInTile, segmentWidth2, segmentHeight);
                int[] tPixels = reader.readIntTile(tileIndex2, tX2, tY, tileRegion2);
                if (tPixels != null) {
                    tileRegion2.offsetBy(tileLeftX2, tileTopY);
                    this.sink.writePixels(tileRegion2, tPixels, tileRegion2.getLocation(), new Point2(tileRegion2.getRight(), tileRegion2.getBottom()));
                }
            }
        }
    }
}
