package com.aspose.email.internal.raster;

import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Error-diffusion dithering. It buffers incoming pixels until enough rows exist, snaps each pixel
 * to the palette, and spreads the error with weights 7/16 right, 3/16 below-left, 5/16 below and
 * 1/16 below-right. Finished rows go to target one at a time.
 */
public class FloydSteinbergDithering extends DitheredProcessor
{
	private final PixelProcessor target; 
	
	/**
	 * Holds pixels received but not yet emitted, not error values.
	 */
	private int[] errorBuffer;
	
	/**
	 * Row index of the next line sent to target, starting at 0.
	 */
	private Location cursor = new Location();
	
	private final Palette palette;
	
	public FloydSteinbergDithering(int width, int height, int bpp, Palette palette0, PixelProcessor target0)
	{
		super(width, height, target0);
		
		this.target = target0;
		
		// Without a palette, bpp selects the default: 1 gives black and white, 4 gives 16 grays, 8
		// gives 256 grays.
		if (palette0 == null)
		{
			switch (bpp)
			{
				case 1:
					palette = PaletteFactory.createBlackAndWhite();
					break;
				case 4:
					palette = PaletteFactory.createGrayscale16(false);
					break;
				case 8:
					palette = PaletteFactory.createGrayscale256(false);
					break;
				default:
					throw new ArgumentOutOfRangeException("bits");
			}
		}
		else
			palette = palette0;
		
		errorBuffer = null;
	}
	
	@Override
	public void processRegion(Region region, int[] pixels, Location sourceOrigin, Location targetOrigin)
	{
		int[] buffer = errorBuffer;
		
		// Join the pixels with the pending buffered pixels
		int[] destinationArray = new int[pixels.length + (errorBuffer == null ? 0 : errorBuffer.length)];
		int startPos = 0;
		
		if (buffer != null)
		{
			Array.copy(Array.boxing(buffer), 0, Array.boxing(destinationArray), 0, buffer.length);
			Array.copy(Array.boxing(pixels), 0, Array.boxing(destinationArray), buffer.length, pixels.length);
			
			// Keep collecting while there are less than two lines and this is not the last region
			if (destinationArray.length < 2 * getWidth() && 
				(region.getRight() != targetOrigin.getX() || region.getBottom() != targetOrigin.getY()))
			{
				errorBuffer = destinationArray;
				return;
			}
		}
		else
		{
			Array.copy(Array.boxing(pixels), 0, Array.boxing(destinationArray), 0, pixels.length);
		}
		
		// Process the data if it is large enough
		if (destinationArray.length >= 2 * getWidth())
		{
			// Create lines including additional zero pixels so we can dither usin startig at null coordinates
			int[] sourceLine = new int[getWidth() + 2];
			int[] targetLine = new int[getWidth() + 2];
			
			Array.copy(Array.boxing(destinationArray), 0, Array.boxing(sourceLine), 1, getWidth());
			
			// Each pass finishes the row before lineIdx using lineIdx as its next line.
			for (int lineIdx = 1; lineIdx < destinationArray.length / getWidth(); lineIdx++)
			{
				Array.copy(Array.boxing(destinationArray), lineIdx * getWidth(), Array.boxing(targetLine), 1, getWidth());
				
				// Diffuse the quantization errors to neighboors		
				int[][] processedLines = diffuseErrors(sourceLine, targetLine);
				
				// Create the scan line array of proper size
				int[] line = new int[getWidth()];
				
				Array.copy(Array.boxing(processedLines[0]), 1, Array.boxing(line), 0, getWidth());
				
				this.target.processRegion(
							new Region(cursor.copy(), new Dimensions(getWidth(), 1)),
							line,
							cursor.copy(),
							new Location(getWidth() - 1, cursor.getY()));
				
				// Advances one row per emitted line.
				cursor.setY(cursor.getY() + 1);
				
				// Increase the source pointer
				startPos += getWidth();
				
				// Keep the diffused next line in the buffer so the preserved pixels carry its errors
				Array.copy(Array.boxing(processedLines[1]), 1, Array.boxing(destinationArray), startPos, getWidth());
				
				// The next line with the diffused errors becomes the source line
				Array.copy(Array.boxing(processedLines[1]), 0, Array.boxing(sourceLine), 0, targetLine.length);
			}
		}
		
		// In the final region, the remaining row at startPos is dithered against an all-zero next
		// line and emitted as row height - 1.
		if (region.getRight() == targetOrigin.getX() && region.getBottom() == targetOrigin.getY())
		{
			// Here's the last line, process it now
			// Create lines including additional zero pixels so we can dither usin startig at null coordinates
			int[] sourceLine = new int[getWidth() + 2];
			int[] targetLine = new int[getWidth() + 2];
			
			Array.copy(Array.boxing(destinationArray), startPos, Array.boxing(sourceLine), 1, getWidth());
			
			// Diffuse the quantization errors to neighboors		
			int[][] processedLines = diffuseErrors(sourceLine, targetLine);
			
			// Create the scan line array of proper size
			int[] line = new int[getWidth()];
			
			Array.copy(Array.boxing(processedLines[0]), 1, Array.boxing(line), 0, getWidth());
			
			this.target.processRegion(
					new Region(0, getHeight() - 1, getWidth(), 1),
					line,
					cursor.copy(),
					targetOrigin.copy());
		}
		else
		{
			// Preserve the data for the future processing
			int[] buffer0 = new int[destinationArray.length - startPos];
			Array.copy(Array.boxing(destinationArray), startPos, Array.boxing(buffer0), 0, destinationArray.length - startPos);
			errorBuffer = buffer0;
		}
	}
	
	private int[][] diffuseErrors(int[] line, int[] nextLine)
	{
		for (int x = 1; x < this.getWidth() + 1; x++)
		{
			int curPx = line[x];
			int rightPx = line[x + 1];
			int bottomLeftPx = nextLine[x - 1];
			int bottomPx = nextLine[x];
			int bottomRightPx = nextLine[x + 1];
			
			// palettedColor is the palette entry indexOf maps the pixel to.
			int palettedColor = palette.colorAt(palette.indexOf(curPx));
			
			// calculate the color component quantization errors
			// R
			double quantErrR = ((ColorUtils.unpackColor(curPx).getRed() & 0xff) - (ColorUtils.unpackColor(palettedColor).getRed() & 0xff)) / 16.0;
			// G
			double quantErrG = ((ColorUtils.unpackColor(curPx).getGreen() & 0xff) - (ColorUtils.unpackColor(palettedColor).getGreen() & 0xff)) / 16.0;
			// B			
			double quantErrB = ((ColorUtils.unpackColor(curPx).getBlue() & 0xff) - (ColorUtils.unpackColor(palettedColor).getBlue() & 0xff)) / 16.0; 

			// Store the data back in result array
			line[x] = palettedColor;
			
			// Distribute the error
			
			// On the right side pixel
			line[x + 1] = ColorUtils.packColor(ColorUtils.makeRgbColor(
					(clampToByte((int)((ColorUtils.unpackColor(rightPx).getRed() & 0xff) + 7 * quantErrR))  & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(rightPx).getGreen() & 0xff) + 7 * quantErrG))  & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(rightPx).getBlue() & 0xff) + 7 * quantErrB))  & 0xff)));
				
			// On the bottom left pixel
			nextLine[x - 1] = ColorUtils.packColor(ColorUtils.makeRgbColor(
						(clampToByte((int)((ColorUtils.unpackColor(bottomLeftPx).getRed() & 0xff) + 3 * quantErrR)) & 0xff),
						(clampToByte((int)((ColorUtils.unpackColor(bottomLeftPx).getGreen() & 0xff) + 3 * quantErrG)) & 0xff),
						(clampToByte((int)((ColorUtils.unpackColor(bottomLeftPx).getBlue() & 0xff) + 3 * quantErrB)) & 0xff)));

			// On the bottom pixel
			nextLine[x] = ColorUtils.packColor(ColorUtils.makeRgbColor(
					(clampToByte((int)((ColorUtils.unpackColor(bottomPx).getRed() & 0xff) + 5 * quantErrR)) & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(bottomPx).getGreen() & 0xff) + 5 * quantErrG)) & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(bottomPx).getBlue() & 0xff) + 5 * quantErrB)) & 0xff)));

			// On the bottom right pixel
			nextLine[x + 1] = ColorUtils.packColor(ColorUtils.makeRgbColor(
					(clampToByte((int)((ColorUtils.unpackColor(bottomRightPx).getRed() & 0xff) + 1 * quantErrR)) & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(bottomRightPx).getGreen() & 0xff) + 1 * quantErrG)) & 0xff),
					(clampToByte((int)((ColorUtils.unpackColor(bottomRightPx).getBlue() & 0xff) + 1 * quantErrB)) & 0xff)));
		}
		// Returns the same two arrays, now modified in place.
		return new int[][] { line, nextLine };
	}

	/**
	 * Clamps to 0..255. The byte cast turns 128..255 negative, which is why callers mask with
	 * 0xff.
	 */
	private byte clampToByte(int dataArg2)
	{
		return (byte)MathUtil.max(0, MathUtil.min(255, dataArg2));
	}
}
