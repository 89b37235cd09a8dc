package com.belvovio.parser.internal.imaging.stream;

/**
 * Provides functionality for iterating over pixel data blocks and invoking visitors.
 *
 */
public class BlockScanner
{
	/**
	 * Horizontal starting position in the raster, in pixels.
	 */
	private int offsetX;

	/**
	 * Vertical starting position in the raster, in pixels.
	 */
	private int offsetY;

	/**
	 * Number of blocks to scan horizontally.
	 */
	private int width;

	/**
	 * Number of blocks to scan vertically.
	 */
	private int height;

	/**
	 * Raster cursor used to access and modify the underlying image data.
	 */
	private RasterCursor cursor;

	/**
	 * Byte stream used for reading or writing block data.
	 */
	private ByteStream stream;

	/**
	 * Initializes a new instance of the {@link BlockScanner} class.
	 *
	 * @param offset_x the horizontal starting position in the raster, in pixels.
	 * @param offset_y the vertical starting position in the raster, in pixels.
	 * @param width the number of blocks to scan horizontally.
	 * @param height the number of blocks to scan vertically.
	 * @param cursor the raster cursor used to access and modify the underlying image data.
	 * @param stream the byte stream used for reading or writing block data.
	 */
	public BlockScanner(int offset_x, int offset_y, int width, int height, RasterCursor cursor, ByteStream stream)
	{
		this.offsetX = offset_x;
		this.offsetY = offset_y;
		this.width = width;
		this.height = height;
		this.cursor = cursor;
		this.stream = stream;
	}

	/**
	 * Scans all blocks row by row.
	 *
	 * @param visitor the visitor invoked for each block with the provided
	 *        cursor and the byte stream used for I/O operations.
	 */
	public void scan(BlockVisitor visitor)
	{
		// A width or height of zero or less visits no blocks; a zero width with positive height
		// still skips the padding once per row.
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// The scanner only counts blocks. The visitor decides how many cursor elements and
				// stream bytes one block uses.
				visitor.visitBlock(cursor, stream);
			}
			// Both skips are needed at each row end. Leaving out either one misaligns the cursor
			// or the stream for every later row.
			cursor.skipRow();
			stream.skipBytes();
		}
	}

	/**
	 * Defines a visitor which allows callers to access each block.
	 */
	public static interface BlockVisitor
	{
		/**
		 * Visits a block of pixel sample data.
		 *
		 * @param cursor the cursor used to read or write sample values.
		 * @param ms the stream used to read or write block data.
		 */
		void visitBlock(RasterCursor cursor, ByteStream ms);
	}
}
