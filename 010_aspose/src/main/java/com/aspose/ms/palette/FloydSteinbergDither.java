package com.aspose.ms.palette;

import com.aspose.ms.imaging.palette.dithering.Ditherer;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

// Floyd-Steinberg algorithm implementation class.
public class FloydSteinbergDither extends Ditherer
{
	private final PixelSink rowWriter;
	/**
	 * Pixels received but not yet written, row-major with getWidth() pixels per row. Null before
	 * the first call.
	 */
	private int[] carryOver;
	private Point2 cursor = new Point2();
	private final Palette colorMapper;

	/**
	 * With no palette, bpp 1, 4 and 8 select black-and-white, 16-gray and 256-gray palettes. Any
	 * other bpp throws ArgumentOutOfRangeException.
	 */
	public FloydSteinbergDither(int offset, int length, int bpp, Palette validColor, PixelSink rowWriter)
	{
		super(offset, length, rowWriter);

		this.rowWriter = rowWriter;
		if (validColor == null)
		{
			switch (bpp)
			{
			case 1:
				this.colorMapper = Palettes.blackAndWhite();
				break;
			case 4:
				this.colorMapper = Palettes.grayscale16(false);
				break;
			case 8:
				this.colorMapper = Palettes.grayscale256(false);
				break;
			default:
				throw new ArgumentOutOfRangeException("bits");
			}
		}
		else
		{
			this.colorMapper = validColor;
		}

		carryOver = null;
	}

	public PixelSink getRowWriter()
	{
		return rowWriter;
	}

	/**
	 * Pixels arrive in chunks of any length. A row is written only once the row below is present,
	 * so its error has somewhere to go.
	 */
	@Override
	public void dither(Rectangle2 rect, int[] line, Point2 start, Point2 writeEnd)
	{
		// Pixels carried over from the previous call followed by the new line
		int[] mergedLine;
		int initialCursor = 0;
		if (carryOver != null)
		{
			mergedLine = new int[line.length + carryOver.length];

			ArrayUtil2.copy(ArrayUtil2.wrap(carryOver), 0,
				ArrayUtil2.wrap(mergedLine), 0, ArrayUtil2.wrap(carryOver).length());
			ArrayUtil2.copy(ArrayUtil2.wrap(line), 0,
				ArrayUtil2.wrap(mergedLine), ArrayUtil2.wrap(carryOver).length(),
				ArrayUtil2.wrap(line).length());

			// With fewer than two full rows and the end of rect not yet reached, everything is
			// buffered and nothing is written. Example: width 10 and 15 buffered pixels means
			// wait.
			if (ArrayUtil2.wrap(mergedLine).length() < 2 * getWidth()
				&& (rect.getRight() != writeEnd.getX() || rect.getBottom() != writeEnd.getY())
			)
			{
				carryOver = mergedLine;
				return;
			}
		}
		else
		{
			mergedLine = new int[line.length];
			ArrayUtil2.copy(ArrayUtil2.wrap(line), 0,
				ArrayUtil2.wrap(mergedLine), 0, ArrayUtil2.wrap(line).length());
		}

		if (ArrayUtil2.wrap(mergedLine).length() >= 2 * getWidth())
		{
			// New array to store two lines of pixel data represented as an array of ints,
			// with extra padding of 1 on each side.
			int[] topDitherLine;
			int[] bottomDitherLine;
			// One padding cell on each side lets x - 1 and x + 1 stay in bounds at the edges.
			// Error pushed into the padding is dropped.
			topDitherLine = new int[getWidth() + 2];
			bottomDitherLine = new int[getWidth() + 2];

			ArrayUtil2.copy(ArrayUtil2.wrap(mergedLine), 0,
				ArrayUtil2.wrap(topDitherLine),
				1,
				getWidth());

			// Writes row i - 1 using row i as the lower row. The row count truncates, so a partial
			// trailing row is kept. Example: width 10 and 25 pixels gives only i = 1; row 0 is
			// written and 15 pixels are kept.
			for (int i = 1; i < ArrayUtil2.wrap(mergedLine).length() / getWidth(); i += 1)
			{
				ArrayUtil2.copy(ArrayUtil2.wrap(mergedLine),
					(i) * getWidth(),
					ArrayUtil2.wrap(bottomDitherLine),
					1,
					getWidth());

				int[][] outputLine = diffuseErrors(topDitherLine, bottomDitherLine);

				int[] pixelByteBuffer;
				pixelByteBuffer = new int[getWidth()];
				ArrayUtil2.copy(ArrayUtil2.wrap(outputLine[0]),
					1, ArrayUtil2.wrap(pixelByteBuffer),
					0,
					getWidth());

				rowWriter.write(new Rectangle2(cursor.copy(), new Size(getWidth(), 1)),
					pixelByteBuffer, cursor.copy(),
					new Point2(getWidth() - 1, cursor.getY()));
				cursor.setY(cursor.getY() + 1);

				initialCursor = initialCursor + getWidth();
				// Keep the diffused lower row in the buffer so the kept pixels carry its error.
				ArrayUtil2.copy(ArrayUtil2.wrap(outputLine[1]), 1,
					ArrayUtil2.wrap(mergedLine), initialCursor, getWidth());
				// The diffused lower row becomes the next top row, so the error carries downward.
				ArrayUtil2.copy(ArrayUtil2.wrap(outputLine[1]),
					0,
					ArrayUtil2.wrap(topDitherLine),
					0,
					ArrayUtil2.wrap(bottomDitherLine).length());
			}
		}

		// Last line..
		if (rect.getRight() == writeEnd.getX() && rect.getBottom() == writeEnd.getY())
		{
			// New array to store two lines of pixel data represented as an array of ints, with extra padding of 1 on each side.
			int[] topDitherLine;
			int[] bottomDitherLine;
			topDitherLine = new int[getWidth() + 2];
			bottomDitherLine = new int[getWidth() + 2];

			ArrayUtil2.copy(ArrayUtil2.wrap(mergedLine), initialCursor,
				ArrayUtil2.wrap(topDitherLine),
				1,
				getWidth());

			// The lower row is all zeros, so error diffused into it is discarded.
			int[][] outputLine = diffuseErrors(topDitherLine, bottomDitherLine);

			int[] pixelByteBuffer;
			pixelByteBuffer = new int[getWidth()];
			ArrayUtil2.copy(ArrayUtil2.wrap(outputLine[0]),
				1, ArrayUtil2.wrap(pixelByteBuffer),
				0,
				getWidth());

			rowWriter.write(new Rectangle2(0, this.getOptions() - 1, this.getWidth(), 1), pixelByteBuffer, cursor.copy(), writeEnd.copy());
		}
		else // can't write it yet, save for later
		{
			int[] topDitherLine;
			// Everything from initialCursor onward is kept for the next call.
			topDitherLine = new int[ArrayUtil2.wrap(mergedLine).length() - initialCursor];
			ArrayUtil2.copy(ArrayUtil2.wrap(mergedLine), initialCursor, ArrayUtil2.wrap(topDitherLine), 0, ArrayUtil2.wrap(mergedLine).length() - initialCursor);
			carryOver = topDitherLine;
		}
	}

	// Distributes quantization errors for Floyd-Steinberg, given the new row and the row below.
	// Colours are specified as packed 32-bit ARGB int's.
	// Returns the quantized row and then the diffused row below.
	private int[][] diffuseErrors(int[] row, int[] lowerRow)
	{
		// Only iterate within the logical bounds of the padded array
		for (int x = 1; x < getWidth() + 1; x += 1)
		{
			int oldPixel = row[x];
			int nextPixel = row[x + 1];
			int lowerLeft = lowerRow[x - 1];
			int lowerCenter = lowerRow[x];
			int lowerRight = lowerRow[x + 1];

			// The per-channel error is the old value minus the quantized value, in -255..255.
			int newPixel = colorMapper.colorAt(colorMapper.indexOf(oldPixel)); // Quantize to the closest available colour
			int quantError_r = 0;
			int quantError_g = 0;
			int quantError_b = 0;

			quantError_r = (ColorUtils.fromArgb(oldPixel).getRed() & 0xFF)
				- (ColorUtils.fromArgb(newPixel).getRed() & 0xFF);
			quantError_g = (ColorUtils.fromArgb(oldPixel).getGreen() & 0xFF)
				- (ColorUtils.fromArgb(newPixel).getGreen() & 0xFF);
			quantError_b = (ColorUtils.fromArgb(oldPixel).getBlue() & 0xFF)
				- (ColorUtils.fromArgb(newPixel).getBlue() & 0xFF);

			// Divide myError into 16
			// Taking fractions of the error to diffuse it to neighbouring pixels
			double quantError16th_r = quantError_r / 16.0;
			double quantError16th_g = quantError_g / 16.0;
			double quantError16th_b = quantError_b / 16.0;
			// Apply 16th's to neighbouring pixels
			row[x] = newPixel;
			row[x + 1] = ColorUtils.toArgb(ColorUtils.rgb(
				clampToByte((int) ((ColorUtils.fromArgb(nextPixel).getRed() & 0xFF) + 7 * quantError16th_r)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(nextPixel).getGreen() & 0xFF) + 7 * quantError16th_g)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(nextPixel).getBlue() & 0xFF) + 7 * quantError16th_b)) & 0xFF
			));
			lowerRow[x - 1] = ColorUtils.toArgb(ColorUtils.rgb(
				clampToByte((int) ((ColorUtils.fromArgb(lowerLeft).getRed() & 0xFF) + 3 * quantError16th_r)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerLeft).getGreen() & 0xFF) + 3 * quantError16th_g)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerLeft).getBlue() & 0xFF) + 3 * quantError16th_b)) & 0xFF
			));
			lowerRow[x] = ColorUtils.toArgb(ColorUtils.rgb(
				clampToByte((int) ((ColorUtils.fromArgb(lowerCenter).getRed() & 0xFF) + 5 * quantError16th_r)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerCenter).getGreen() & 0xFF) + 5 * quantError16th_g)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerCenter).getBlue() & 0xFF) + 5 * quantError16th_b)) & 0xFF
			));
			lowerRow[x + 1] = ColorUtils.toArgb(ColorUtils.rgb(
				clampToByte((int) ((ColorUtils.fromArgb(lowerRight).getRed() & 0xFF) + 1 * quantError16th_r)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerRight).getGreen() & 0xFF) + 1 * quantError16th_g)) & 0xFF,
				clampToByte((int) ((ColorUtils.fromArgb(lowerRight).getBlue() & 0xFF) + 1 * quantError16th_b)) & 0xFF
			));
		}

		// Return both rows
		return new int[][]{row, lowerRow};
	}

	private byte clampToByte(int value)
	{
		// Clamps to 0..255 before narrowing. The byte cast turns values above 127 negative, and
		// the callers' & 0xFF restores them: 200 becomes -56, then 200.
		return (byte) MathHelper.max(0, MathHelper.min(255, value));
	}
}
