/*
 * Turns row-major raw bytes into PNG scanlines, each a new array of width + 1 bytes whose first
 * byte is the filter type. Each row is passed to the next ImageOutput as a one-row rectangle at
 * its y. The configured filterType picks the filter through filterRow, and 5 selects adaptively.
 * Row y reads data from y*width for width bytes, and Up, Average and Paeth also read the row above
 * it.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.filters;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * PNG scanline filter; prefixes each row with its filter type byte.
 */
public class ScanlineFilter implements ImageOutput
{
	private final ImageOutput next;
	private final int height;
	/**
	 * Byte distance back to the left neighbour. The first bytesPerPixel bytes of a row have no
	 * left neighbour and predict from 0.
	 */
	private final int bytesPerPixel;
	private final int filterType;
	/**
	 * Counted in bytes, not pixels: row y starts at data[y*width].
	 */
	private final int width;

	public ScanlineFilter(ImageOutput next, int width,
			int height, int bytesPerPixel,
			int filterType)
	{
		this.next = next;
		this.width = width;
		this.height = height;
		this.bytesPerPixel = bytesPerPixel;
		this.filterType = filterType;
	}

	@Override
	public void encode(Rectangle2 rect, byte[] data, Point2 topLeft, Point2 bottomRight)
	{
		// If rect's height differs from the configured height, row 0 is always sent as type 0 and
		// filterRow starts at row 1. Otherwise every row goes through filterRow. In both paths the
		// row count comes from rect.getHeight(), and each forwarded rectangle starts at x 0 with
		// the stored width.
		if (this.height != rect.getHeight())
		{
			byte[] b = this.filterNone(data, 0);
			this.next.encode(new Rectangle2(0, 0, width, 1), b,
				topLeft.copy(), bottomRight.copy());

            for(int y = 1; y < rect.getHeight(); y++)
			{
				b = this.filterRow(data, y);
				this.next.encode(new Rectangle2(0, y, width, 1),
					b, topLeft.copy(), bottomRight.copy());
			}
		}
		else
		{
			for(int y = 0; y < rect.getHeight(); y++)
			{
				byte[] b = this.filterRow(data, y);
				this.next.encode(new Rectangle2(0, y, width, 1),
					b, topLeft.copy(), bottomRight.copy());
			}
		}
	}

    /**
     * Returns the candidate among indexes 0 to 3 whose bytes after the type byte have the smallest
     * unsigned sum; a difference of -1 counts as 255. Only a strictly smaller sum replaces the
     * current choice, so with sums 500, 300 and 300 index 1 wins.
     */
    private byte[] SelectAdaptive(byte[] data, int y)
	{
		byte[][] filters = new byte[5][];
		filters[0] = this.filterNone(data, y);
		filters[1] = this.filterSub(data, y);
		filters[2] = this.filterUp(data, y);
		filters[3] = this.filterAverage(data, y);
		filters[3] = this.filterPaeth(data, y);

        int minimalSum = 0;
		int index = 0;

        for(int k = 1; k < filters[0].length; ++k)
			minimalSum += filters[0][k] & 0xFF;

		// Pick the filtered row with the smallest byte sum.
		for (int i = 1; i < 4; ++i)
		{
			int sum = 0;
            for (int j = 1; j < filters[i].length; ++j)
				sum += filters[i][j] & 0xFF;
			if (sum < minimalSum)
			{
				minimalSum = sum;
				index = i;
			}
		}

		return filters[index];
	}

    private byte[] filterAverage(byte[] data, int y)
	{
        int width = this.width;
		int fbpp = this.bytesPerPixel;
		byte[] newData = new byte[1 + width];
		newData[0] = 3;

        if (y == 0)
		{
            // When top row - only use the bytes on the left.
			System.arraycopy(data, 0, newData, 1, fbpp);
			for (int i = fbpp; i < width; ++i)
			{
				// Average on row 0 treats the row above as zeros: current 10 with left 40 gives 10
				// - 20 = -10, stored as 246.
				newData[i + 1] = (byte)((data[i] & 0xFF) -
						((data[i - fbpp] & 0xFF) / 2));
            }
		}
		else
		{
			// Use both top & left; the first pixel has only the top.
			for (int i = 0; i < fbpp; ++i)
			{
				newData[i + 1] = (byte)((data[y * width + i] & 0xFF) -
						((data[(y - 1) * width + i] & 0xFF) / 2));
			}
			for (int i = fbpp; i < width; ++i)
			{
				// Subtracts the floored mean of left and up: current 100, left 50 and up 30 give
				// 100 - 40 = 60.
				newData[i + 1] = (byte)((data[y * width + i] & 0xFF) -
						((data[y * width + i - fbpp] & 0xFF) +
						(data[(y - 1) * width + i] & 0xFF)) / 2);
			}
		}

        return newData;
	}

	/**
	 * Filter the raw data based on the filter type and return the
	 * filtered row.
	 *
	 * @return A filtered Row
	 */
	private byte[] filterRow(byte[] data, int y)
	{
		// The constructor does not check filterType, so a value outside 0..5 throws here on the
		// first filtered row.
		switch (this.filterType)
		{
			case 0:
				return this.filterNone(data, y);
			case 1:
				return this.filterSub(data, y);
			case 2:
				return this.filterUp(data, y);
			case 3:
				return this.filterAverage(data, y);
			case 4:
				return this.filterPaeth(data, y);
			case 5:
				return SelectAdaptive(data, y);
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Filter Type 0 (No filtering)
	 *
	 * @return No filter applied, raw data copied.
	 */
	private byte[] filterNone(byte[] data, int y)
	{
		int startPos = width * y; int len = width;
		byte[] newData = new byte[1 + len];
		// Fails with an out-of-bounds exception when data holds fewer than (y+1)*width bytes.
		System.arraycopy(data, startPos, newData, 1, len);
		newData[0] = 0;

		return newData;
	}

	/**
	 * Filter Type 4 Paeth.
	 *
	 * @return filtered scanline
	 */
	private byte[] filterPaeth(byte[] data, int y)
	{
		int width = this.width;
		int bytesPerPixel = this.bytesPerPixel;
		byte[] newData = new byte[1 + width];
		newData[0] = 4;

		byte left;
		byte up;
		byte upLeft;
		if (y == 0)
		{
			// With up and upLeft both 0, paeth returns left, so row 0 acts like Sub and its first
			// pixel is copied unchanged.
			for (int i = 0; i < bytesPerPixel; i++)
			{
				newData[i + 1] = (byte)((data[i] & 0xFF) -
						(PaethPredictor.paeth((byte)0, (byte)0, (byte)0) & 0xFF));
			}
            for (int i = bytesPerPixel; i < width; i++)
			{
				left = (byte)data[y * width + i - bytesPerPixel];
				newData[i + 1] = (byte)((data[i] & 0xFF) -
						(PaethPredictor.paeth(left, (byte)0, (byte)0) & 0xFF));
			}
		}
		else
		{
            // With left and upLeft both 0, paeth returns up, so the first pixel of the row acts
            // like Up.
            for (int i = 0; i < bytesPerPixel; i++)
			{
				left = 0;
				up = (byte)data[(y - 1) * width + i];
				upLeft = 0;
                newData[i + 1] = (byte)((data[y * width + i] & 0xFF) -
						(PaethPredictor.paeth(left, up, upLeft) & 0xFF));
			}

            // For left 10, up 20 and upLeft 15, the estimate is 15 with distances 5, 5 and 0, so
            // upLeft is chosen and a current byte of 40 stores 25.
            for (int i = bytesPerPixel; i < width; i++)
			{
                left = (byte)data[y * width + i - bytesPerPixel];
                up = (byte)data[(y - 1) * width + i];
                upLeft = (byte)data[(y - 1) * width + i - bytesPerPixel];
                newData[i + 1] = (byte)((data[y * width + i] & 0xFF) -
						(PaethPredictor.paeth(left, up, upLeft) & 0xFF));
            }
		}

		return newData;
	}

	/**
	 * Filter Type 1 Sub.
	 *
	 * @return filtered scanline
	 */
	private byte[] filterSub(byte[] data, int y)
	{
		int width = this.width;
		int bytesPerPixel = this.bytesPerPixel;
		byte[] newData = new byte[1 + width];

		for (int i = 0; i < bytesPerPixel; i++)
		{
			newData[i + 1] = data[y * width + i];
		}
		// Each byte subtracts the one bytesPerPixel earlier: with 3, the row 10,20,30,15,25,35
		// becomes 10,20,30,5,5,5.
		for (int i = bytesPerPixel; i < width; i++)
		{
			int subtraction = data[y * width + i] & 0xFF;
			subtraction -= data[y * width + i - bytesPerPixel] & 0xFF;
			newData[i + 1] = (byte)subtraction;
		}
		newData[0] = 1;

		return newData;
	}

	/**
	 * Filter Type 2 Up.
	 *
	 * @return filtered scanline or raw data
	 */
	private byte[] filterUp(byte[] data, int y)
	{
		int len = this.width;
		byte[] newData = new byte[1 + len];

		newData[0] = 2;
		// Row 0 is copied unchanged but still tagged 2, which equals Up against a row of zeros. On
		// other rows, current 10 under 200 stores 66.
		if (y != 0)
		{
			for (int i = 0; i < len; ++i)
			{
				int subtraction = data[i + len * y] & 0xFF;
				subtraction -= data[i + len * (y - 1)] & 0xFF;
				newData[i + 1] = (byte)subtraction;
			}
		}
		else
		{
			System.arraycopy(data, len * y, newData, 1, len);
		}

		return newData;
	}
}
