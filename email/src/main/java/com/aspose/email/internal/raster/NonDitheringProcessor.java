package com.aspose.email.internal.raster;

/**
 * Maps each pixel to the nearest color of the default palette for the bit depth (1 gives black and
 * white, 4 gives 16 grays, 8 gives 256 grays) without spreading the error, and passes the pixels on.
 * Other bit depths pass the pixels on unchanged.
 */
public class NonDitheringProcessor extends DitheredProcessor
{
	private final PixelProcessor target;
	
	private final Palette palette;
	
	public NonDitheringProcessor(int width, int height, int bpp, PixelProcessor target0)
	{
		super(width, height, target0);
		
		this.target = target0;
		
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
				palette = null;
				break;
		}
	}
	
	@Override
	public void processRegion(Region region, int[] pixels, Location sourceOrigin, Location targetOrigin)
	{
		if (palette != null)
		{
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = palette.colorAt(palette.indexOf(pixels[i]));
		}
		
		this.target.processRegion(region, pixels, sourceOrigin, targetOrigin);
	}
}
