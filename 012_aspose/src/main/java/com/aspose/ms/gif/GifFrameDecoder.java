/*
 * Decodes one frame's coded pixel data region by region and passes it to a BlockSink. When the
 * descriptor has no dithering options, it passes raw index bytes. When it has them, the pixels
 * become colors that go through a Ditherer, which reaches the sink through a GifColorMapper. The
 * constructor prepares the transparency tables once. Each processRegion call then reads width
 * times height index bytes from the code stream that every call shares.
 */
package com.aspose.ms.gif;

import com.aspose.ms.common.drawing.drawing.DeflateReader;
import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.NamedOption;
import com.aspose.ms.drawing.core.ReadOnlyIntArray;
import com.aspose.ms.common.drawing.RegionConsumer;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.imaging.Ditherer;
import com.aspose.ms.drawing.core.imaging.DitheringOptions;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.util.common.ArrayUtil;

class GifFrameDecoder implements RegionConsumer
{
	private final DitheringOptions decoder;
	private final DeflateReader codeStream;
	private final BlockSink consumer;
	private ImageSource palette;
	/**
	 * Holds the opaque palette colors in their original order. keptIndices holds, at the same
	 * positions, each color's index in the full palette; e.g. with transparent index 2 in a
	 * 4-color palette, keptIndices is {0, 1, 3}.
	 */
	private ReadOnlyIntArray keptColors;
	private int[] keptIndices;
	private byte transparentIndex;
	private int initialCode;
	private int endCode = 0;
	private boolean hasTransparency;

	public GifFrameDecoder(ImageSource palette, GifImageDescriptor descriptor, DeflateReader codeStream,
		BlockSink sink)
	{
		decoder = descriptor.getDitheringOptions();
		// Without dithering options, none of the palette or transparency fields are set, and
		// processRegion writes raw bytes.
		if (decoder != null)
		{
			this.palette = palette;
			hasTransparency = descriptor.getGraphicControl() != null && descriptor.getGraphicControl()
				.hasTransparency();
			if (hasTransparency)
			{
				// Split the palette into the opaque colors and their original indices.
				List<Integer> colors = new List();
				List<Integer> indices = new List();
				for (int i = 0; i < palette.getSize(); i++)
				{
					// The transparent index is compared as an unsigned value with each palette
					// position, and the matching entry is left out of both lists.
					if (hasTransparency && (descriptor.getGraphicControl().getTransparentIndex() & 0xFF) == i)
					{
						transparentIndex = descriptor.getGraphicControl().getTransparentIndex();
					}
					else
					{
						colors.addItem(palette.getColors()[i]);
						indices.addItem(i);
					}
				}
				keptColors = new ReadOnlyIntArray(toIntArray(colors.toArray(new Integer[0])));
				// The transparent color from the full palette becomes initialCode. endCode is the
				// kept color at the position findIndex reports for that color. Both values are
				// handed to the Ditherer.
				int transparentColor = palette.getColor(transparentIndex & 0xFF);
				int transparentCode = ((byte) keptColors.findIndex(transparentColor)) & 0xFF;
				endCode = keptColors.getColor(transparentCode);
				initialCode = transparentColor;
				keptIndices = toIntArray(indices.toArray(new Integer[0]));
			}
		}
		this.codeStream = codeStream;
		this.consumer = sink;
	}

	private int[] toIntArray(Integer[] integers)
	{
		int[] result = new int[integers.length];
		for (int i = 0; i < integers.length; i++)
		{
			result[i] = integers[i];
		}
		return result;
	}

	@Override
	public void processRegion(Rectangle2 rect)
	{
		Ditherer ditherer = null;
		if (decoder != null)
		{
			if (hasTransparency)
			{
				ditherer = Ditherer.createDitherer(decoder.getColorKey(), decoder.getBitsPerPixel(), decoder
						.getPalette(),
					rect.getWidth(), rect.getHeight(), new GifColorMapper(consumer, keptColors, keptIndices,
						transparentIndex, initialCode), true, initialCode, endCode);
			}
			else
			{
				ditherer = Ditherer.createDefaultDitherer(decoder
						.getColorKey(),
					decoder.getBitsPerPixel(), decoder.getPalette(), rect.getWidth(), rect.getHeight(),
					new GifColorMapper(consumer, palette, null, (byte) 0, 0));
			}
		}
		// Holds one byte per pixel of the region. decodeInto must report exactly this many bytes
		// and an enabled result, or the image data is rejected.
		byte[] pixels = new byte[rect.getWidth() * rect.getHeight()];
		NamedOption check = codeStream.decodeInto(pixels, ArrayUtil.wrap(pixels).length()).duplicate();
		int expected = check.level;
		if (ArrayUtil.wrap(pixels).length() != expected || !check.enabled)
		{
			throw new JpegDecoder("Found inconsistency in image data. The image data contained has incorrect " +
				"pixels count.");
		}
		if (decoder != null && ditherer != null)
		{
			// Each index byte is expanded to its palette color so the ditherer works on colors;
			// the location passed is the region's lower-right corner.
			int[] latent = ArrayAllocator.allocateInts(rect.getWidth() * rect.getHeight());
			for (int i = 0; i < pixels.length; i++)
			{
				latent[i] = palette.getColor(pixels[i] & 0xFF);
			}
			ditherer.dither(rect.unwrap(), latent, rect.dimensions().copy(), new IntDimensions(rect.getMaxX(), rect
				.getMaxY()));
		}
		else
		{
			// Without a ditherer, the decoded index bytes go to the sink unchanged, with the
			// region size as the location.
			consumer.writeBytes(rect.unwrap(), pixels, rect.dimensions().copy(), new IntDimensions(rect.getWidth(),
				rect.getHeight()));
		}
	}
}
