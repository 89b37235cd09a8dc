/*
 * Reads GIF data for Java ImageIO by parsing the whole stream once into frames, extension blocks
 * and a document object, then answering size, image type, metadata and pixel queries from that
 * parsed state. setInput stores or buffers the input and clears the parsed state. Each query
 * method except getStreamMetadata calls parse, which does its work only on the first call after
 * each setInput. Graphics control extensions are matched to frames by their position in the
 * stream. Color models come from the frame's local palette or else the global one, and read draws
 * one frame onto a canvas the size of the logical screen.
 */
package com.aspose.ms.pbdb106a0.gif;

import com.aspose.ms.gif.GifBlock;
import com.aspose.ms.gif.GifBlockIO;
import com.aspose.ms.gif.GifExtensionBlock;
import com.aspose.ms.gif.GifFrame;
import com.aspose.ms.gif.GifGraphicsControlExtension;
import com.aspose.ms.gif.GifHeader;
import com.aspose.ms.gif.GifImage;
import com.aspose.ms.gif.ExtensionOpener;
import com.aspose.ms.gif.ExtensionRegistry;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class GifImageReader extends ImageReader
{
	/**
	 * Holds the whole GIF byte stream and is set only by setInput. An ImageInputStream is first
	 * copied into memory.
	 */
	private SeekableStream input = null;
	/**
	 * True once parse has filled frames, header and document for the current input. setInput
	 * resets it so the next query parses again.
	 */
	private boolean parsed = false;
	/**
	 * Built at the end of parse from the header, all blocks, the global palette, the trailer flag
	 * and the first frame. It supplies the fallback palette and the pixel aspect byte.
	 */
	private GifImage document = null;

	/**
	 * Logical screen descriptor from the last parse. Its width and height size the canvas in read.
	 */
	private GifHeader header;
	// Parsed frames
	private List<GifFrame> frames = new List<GifFrame>();
	// Number of parsed frames
	private int frameCount = 0;
	// Transparent color index per frame index
	private Map<Integer, Byte> transparentColors = new HashMap<Integer, Byte>();

	public GifImageReader(ImageReaderSpi ourReaderSpi)
	{
		super(ourReaderSpi);
	}

	@Override
	public void setInput(Object input)
	{
		// A SeekableStream is used as is, and an ImageInputStream is read to its end into memory.
		// A read failure sets the field to null, so the check below throws.
		if (input instanceof SeekableStream)
			this.input = (SeekableStream) input;
		else if (input instanceof ImageInputStream)
		{
			try
			{
				this.input = readAll((ImageInputStream) input);
			}
			catch (IOException e)
			{
				this.input = null;
			}
		}

		if (this.input == null)
			throw new IllegalArgumentException("Incorrect input type!");
		// Clearing the parse state here keeps frames and transparency keys from an earlier input
		// out of the new one.
		parsed = false;
		frames = new List<GifFrame>();
		frameCount = 0;
		transparentColors = new HashMap<Integer, Byte>();
	}

	/**
	 * Copies the rest of an ImageInputStream into a byte array in 10240-byte chunks until read
	 * returns -1. The bytes are then wrapped in a MemoryStream so that parsing can seek freely.
	 */
	private static SeekableStream readAll(ImageInputStream stream)
		throws IOException
	{
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		byte[] buffer = new byte[10240];
		int length;

		while ((length = stream.read(buffer)) >= 0)
			bytesOut.write(buffer, 0, length);

		bytesOut.close();
		byte[] bytes = bytesOut.toByteArray();

		Object cache = null;
		return new MemoryStream(bytes);
	}

	@Override
	public int getNumImages(boolean allowSearch)
		throws IOException
	{
		parse();
		// Counts only image frames, not extension or control blocks.
		return frameCount;
	}

	/**
	 * Returns the frame's own width, which can differ from the logical screen width that read uses
	 * for its canvas.
	 */
	@Override
	public int getWidth(int imageIndex)
		throws IOException
	{
		checkIndex(imageIndex);
		parse();
		return frames.get_Item(imageIndex).getWidth();
	}

	@Override
	public int getHeight(int imageIndex)
		throws IOException
	{
		checkIndex(imageIndex);
		parse();
		return frames.get_Item(imageIndex).getHeight();
	}

	/**
	 * Offers one indexed 8-bit type, built the same way as buildColorModel, so callers see the
	 * color model that read will use.
	 */
	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex)
		throws IOException
	{
		checkIndex(imageIndex);
		parse();

		java.util.List<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);

		// The frame's local color table wins and the global table is the fallback. With neither
		// table, the call fails below.
		Palette palette = null;
		if (frames.get_Item(imageIndex).getPalette() != null)
		{
			palette = frames.get_Item(imageIndex).getPalette();
		}
		else
		{
			palette = this.document.getPalette();
		}
		int bitsPerPixel;
		final int colorCount = 256;

		if (palette == null)
			throw new IllegalArgumentException("palette == null");

		// The arrays always hold 256 entries, and entries past palette.getCount() stay 0, which is
		// black. For example, a 4-color palette fills indexes 0 to 3 and leaves 4 to 255 black.
		byte[] r = new byte[colorCount];
		byte[] g = new byte[colorCount];
		byte[] b = new byte[colorCount];
		for (int i = 0; i < palette.getCount(); i++)
		{
			int color = palette.getColor(i);
			r[i] = (byte)ColorUtils.fromArgb(color).getRed();
			g[i] = (byte)ColorUtils.fromArgb(color).getGreen();
			b[i] = (byte)ColorUtils.fromArgb(color).getBlue();
		}

		// colorCount is fixed at 256, so this chain always ends with 8 bits per pixel.
		if (colorCount == 2)
			bitsPerPixel = 1;
		else if (colorCount == 4)
			bitsPerPixel = 2;
		else if (colorCount == 8)
			bitsPerPixel = 4;
		else if (colorCount == 16)
			bitsPerPixel = 4;
		else
			bitsPerPixel = 8;

		// With no transparent index recorded for this frame, transparency stays null and the model
		// is fully opaque.
		byte[] transparency = null;
		if (transparentColors.containsKey(imageIndex))
		{
			transparency = new byte[colorCount];
			// Every entry starts opaque at 255 and only the named index drops to 0. For example,
			// index 3 gives alpha 0 at entry 3 and 255 everywhere else.
			Arrays.fill(transparency, (byte)255);

			// Masking with 0xff turns the signed byte into the range 0 to 255, so a stored byte of
			// -1 maps to entry 255.
			int transparentIndex = (transparentColors.containsKey(imageIndex)
				? transparentColors.get(imageIndex)
				: (byte)255) & 0xff;
			transparency[transparentIndex] = 0;

			// A transparent index of 255 also clears the entry named by the header's pixel aspect byte
			int pixelAspectIndex = document.getPixelAspectRatio() & 0xff;
			if (transparentIndex == 255)
			{
				if (pixelAspectIndex != 255)
					transparency[pixelAspectIndex] = 0;
			}
		}
		ImageTypeSpecifier spec = ImageTypeSpecifier.createIndexed(r, g, b, transparency, new int[] { bitsPerPixel }[0],
			0/* DataBuffer.TYPE_BYTE */);

		list.add(spec);
		return list.iterator();
	}

	/**
	 * Builds the same palette and alpha table as getImageTypes, but as a 256-entry IndexColorModel
	 * for the raster that read creates. It relies on parse having already run.
	 */
	private IndexColorModel buildColorModel(int imageIndex)
		throws IOException
	{
		checkIndex(imageIndex);

		int bitsPerPixel;
		Palette palette = null;
		if (frames.get_Item(imageIndex).getPalette() != null)
		{
			palette = frames.get_Item(imageIndex).getPalette();
		}
		else
		{
			palette = this.document.getPalette();
		}
		final int colorCount = 256;

		if (palette == null)
			throw new IllegalArgumentException("palette == null");
		byte[] r = new byte[colorCount];
		byte[] g = new byte[colorCount];
		byte[] b = new byte[colorCount];
		for (int i = 0; i < palette.getCount(); i++)
		{
			int color = palette.getColor(i);
			r[i] = (byte)ColorUtils.fromArgb(color).getRed();
			g[i] = (byte)ColorUtils.fromArgb(color).getGreen();
			b[i] = (byte)ColorUtils.fromArgb(color).getBlue();
		}

		if (colorCount == 2)
			bitsPerPixel = 1;
		else if (colorCount == 4)
			bitsPerPixel = 2;
		else if (colorCount == 8)
			bitsPerPixel = 4;
		else if (colorCount == 16)
			bitsPerPixel = 4;
		else
			bitsPerPixel = 8;

		byte[] transparency = null;
		if (transparentColors.containsKey(imageIndex))
		{
			transparency = new byte[colorCount];
			Arrays.fill(transparency, (byte)255);

			int transparentIndex = (transparentColors.containsKey(imageIndex) ? transparentColors.get(imageIndex) : (byte)255) & 255;
			transparency[transparentIndex] = 0;

			// A transparent index of 255 also clears the entry named by the header's pixel aspect byte
			int pixelAspectIndex = document.getPixelAspectRatio() & 255;
			if (transparentIndex == 255)
			{
				if (pixelAspectIndex != 255)
					transparency[pixelAspectIndex] = 0;
			}
		}

		// A map size of 256 matches the arrays, so every 8-bit pixel value has an entry.
		return new IndexColorModel(new int[] { bitsPerPixel }[0], 256, r, g, b, transparency);
	}

	@Override
	public IIOMetadata getStreamMetadata()
		throws IOException
	{
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex)
		throws IOException
	{
		checkIndex(imageIndex);
		parse();

		GifFrame frame = frames.get_Item(imageIndex);
		// Wraps this frame's transparent index together with the frame, the header and the parsed
		// document.
		return new GifImageMetadata(
			transparentColors.get(imageIndex).byteValue(),
			frame,
			header,
			document);
	}

	@Override
	public BufferedImage read(int imageIndex, ImageReadParam param)
		throws IOException
	{
		checkIndex(imageIndex);
		parse();

		if (param == null)
			param = getDefaultReadParam();

		// An index past the last parsed frame yields null rather than an exception.
		if (imageIndex >= frames.size())
			return null;

		GifFrame frame = frames.get_Item(imageIndex);
		// Decodes the frame's data with its own decoder into one int per pixel, laid out row by
		// row across the frame's width.
		int[] pixels = frame.readPixels(frame.getDecoder());

		IndexColorModel colorModel = buildColorModel(imageIndex);

		// The canvas spans the logical screen from the header, not the frame. The frame is placed
		// at its offset, and the rest of the canvas stays at pixel value 0.
		BufferedImage bi = new BufferedImage(colorModel,
			colorModel.createCompatibleWritableRaster(
				header.getWidth(),
				header.getHeight()),
			false,
			null);

		int top = frame.getTop();
		int bottom = frame.getHeight() + top;
		int left = frame.getLeft();
		int right = frame.getWidth() + left;

		// Clips the frame rectangle to the canvas. For example, a frame at left -2 with width 10
		// on a 5-wide canvas gives xStart 0 and xEnd min(8, 5) = 5.
		int yStart = Math.max(top, 0);
		int yEnd = Math.min(bottom, bi.getHeight());
		int xStart = Math.max(left, 0);
		int xEnd = Math.min(right, bi.getWidth());

		for (int y = yStart; y < yEnd; y++)
		{
			for (int x = xStart; x < xEnd; x++)
			{
				// Maps canvas point (x, y) back into the frame's pixel array, using long math so
				// the product cannot overflow an int. In the example above, x 0 on frame row 1
				// reads index 2 + 10 = 12.
				long index = (long)(x - left) + ((long)(y - top) * frame.getWidth());
				if (index < 0 || index >= pixels.length)
					continue;
				// setRGB takes the value as ARGB, and the indexed color model converts it to a
				// palette index.
				bi.setRGB(x, y, pixels[(int)index]);
			}
		}

		return bi;
	}

	/**
	 * Reads the header, then the optional global color table, then blocks until the stream ends or
	 * an unrecognized block appears. Frames, transparentColors and blocks fill up along the way,
	 * and the header and document fields are assigned only at the end.
	 */
	private void parse()
		throws IOException
	{
		if (parsed)
			return;

		if (input == null)
			throw new IllegalArgumentException("input object was not set");

		SubStream stream = new SubStream(input);
		GifHeader header = GifHeader.readHeader(stream, false);
		// The global palette stays null unless the header declares a global color table
		Palette global = null;
		if (header.hasGlobalColorTable()) {
			global = GifBlockIO.readColorTable(stream, header.getGlobalColorCount());
		}

		List<GifBlock> blocks = new List<GifBlock>();
		boolean hasTrailer = false;
		GifFrame firstFrame = null;
		// Each pass consumes one block. The final byte is checked on its own so that a trailing
		// ';' sets hasTrailer instead of being read as a block.
		while (stream.getPosition() < stream.getLength())
		{
			if (stream.getPosition() == stream.getLength() - 1)
			{
				// 59 is the GIF trailer byte ';'
				hasTrailer = stream.readByte() == 59;
				continue;
			}

			// detectOpener inspects the base stream to choose a reader for a recognized block.
			// Null means the block is handled as a raw extension below.
			ExtensionOpener extension = ExtensionRegistry.detectOpener(stream.getBaseStream());
			if (extension != null)
			{
				GifBlock block =  extension.read(stream, global);
				// Only the first frame is kept for the document, while every frame also goes into
				// frames in stream order.
				if (block instanceof GifFrame && firstFrame == null)
				{
					firstFrame = (GifFrame)block;
				}
				blocks.addItem(block);
				if (block instanceof GifFrame)
				{
					frames.addItem((GifFrame)block);
					frameCount++;
				}
				else if (block instanceof GifGraphicsControlExtension)
				{
					// The key is frameCount before the next frame is added, so a control extension
					// ahead of the first frame applies to index 0. A later one for the same index
					// overwrites it.
					if (((GifGraphicsControlExtension)block).hasTransparentColor())
						transparentColors.put(frameCount, ((GifGraphicsControlExtension)block).getTransparentIndex());
				}
			}
			else
			{
				// The two bytes must be the extension introducer and a label. Otherwise parsing
				// stops, and the blocks read so far are kept.
				byte[] block = new byte[2];
				// 33 is the GIF extension introducer '!'
				if (stream.readBuffer(block) != 2 || block[0] != 33)
					break;

				// The label and its data sub-blocks are kept together as an opaque extension
				// block.
				byte[] data = GifBlockIO.readDataBlocks(stream);
				blocks.addItem(new GifExtensionBlock(block[1], data));
			}
		}

		this.header = header;
		this.document = new GifImage(header, blocks.toArray(new GifBlock[0]), global, hasTrailer, firstFrame);
		parsed = true;
	}

	/**
	 * Rejects only negative indexes and does not check indexes past the frame count.
	 */
	private void checkIndex(int imageIndex)
	{
		if (imageIndex < 0)
			throw new IndexOutOfBoundsException("imageIndex < 0!");
	}
}
