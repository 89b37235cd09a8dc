/*
 * Decodes a GIF held in a Stream into ImageIO frames. Input is set through setInput, and every
 * query (count, size, types, metadata, pixels) first calls parse. parse walks the blocks once and
 * fills the shared frame list, the per-frame transparent indices, the header and a GifImage
 * holding all blocks. read paints one frame onto an indexed canvas the size of the logical screen,
 * using a colour model built from the frame's local palette or else the global one.
 * getImageMetadata hands the parsed structures to GifMetadata so the writer in this package can
 * reproduce the source.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.gif.GenericExtension;
import com.aspose.email.internal.gif.GifBlockIO;
import com.aspose.email.internal.gif.GifBlockParsers;
import com.aspose.email.internal.gif.GifFrameBlock;
import com.aspose.email.internal.gif.GifHeader;
import com.aspose.email.internal.gif.GifImage;
import com.aspose.email.internal.gif.GraphicsControlExtension;
import com.aspose.email.internal.gif.ExtensionReader;
import com.aspose.email.internal.gif.ExtensionWriter;
import com.aspose.email.internal.raster.ByteStream;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

// ImageReader implementation.
public class GifImageReader extends ImageReader
{
	/**
	 * Source bytes; an ImageInputStream passed to setInput is first copied whole into a
	 * MemoryStream.
	 */
	private Stream stream = null;
	/**
	 * Guards parse so one input is decoded only once; setInput clears it.
	 */
	private boolean parsed = false;
	/**
	 * The whole decoded GIF, with every block in source order and the global palette; it supplies
	 * the fallback palette and the background index.
	 */
	private GifImage descriptor = null;
	private GifHeader screenDescriptor = null;
	/**
	 * Frame blocks in file order; a position in this list is the imageIndex that callers pass.
	 */
	private List<GifFrameBlock> images = new List<GifFrameBlock>();
	/**
	 * Grows together with images in parse, so it equals images.size().
	 */
	private int imageCount = 0;

	/**
	 * Maps a frame index to the transparent palette index from the graphics control extension seen
	 * before that frame; frames without one have no key.
	 */
	private Map<Integer, Byte> transparentIndices = new HashMap<Integer, Byte>();

	public GifImageReader(ImageReaderSpi originatingProvider)
	{
		super(originatingProvider);
	}

	@Override
	public void setInput(Object input)
	{
		// A Stream is used directly; an ImageInputStream is drained into memory, and a read
		// failure there leaves stream null so the call throws.
		if (input instanceof Stream)
		{
			stream = (Stream)input;
		}
		else if (input instanceof ImageInputStream)
		{
			try
			{
				stream = readStream((ImageInputStream)input);
			}
			catch (IOException ex)
			{
				stream = null;
			}
		}
		// Any other input type leaves the previous stream in place, so this throws only when no
		// stream has been set at all.
		if (stream == null)
		{
			throw new IllegalArgumentException("Incorrect input type!"); //$NON-NLS-1$
		}
		// Clearing the parse state makes the next query decode the new input instead of reusing
		// frames from an earlier one.
		parsed = false;
		images = new List<GifFrameBlock>();
		imageCount = 0;
		transparentIndices = new HashMap<Integer, Byte>();
	}

	private static Stream readStream(ImageInputStream input) throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Copies in 10240-byte chunks until read returns -1 at the end of input.
		byte[] bytes = new byte[10240];
		int bytesRead;
		while ((bytesRead = input.read(bytes)) >= 0)
			buffer.write(bytes, 0, bytesRead);
		buffer.close();
		byte[] buf = buffer.toByteArray();
		buffer = null;

		return new MemoryStream(buf);
	}

	@Override
	public int getNumImages(boolean allowSearch) throws IOException
	{
		// Always parses fully, whatever allowSearch says, so the count is the number of frame
		// blocks found.
		parse();
		return imageCount;
	}

	@Override
	public int getWidth(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);

		parse();

		// Size of the frame's own rectangle, which can be smaller than the logical screen that
		// read paints onto.
		return images.get_Item(imageIndex).getWidth();
	}

	@Override
	public int getHeight(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);

		parse();
		return images.get_Item(imageIndex).getHeight();

	}

	/**
	 * Calls parse first, so it may run before any other call.
	 */
	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		parse();
		Palette palette = null;
		java.util.List<ImageTypeSpecifier> l = new ArrayList<ImageTypeSpecifier>(1);
		// A frame's local palette wins over the global one; with neither, no colour model can be
		// built.
		if (images.get_Item(imageIndex).getPalette() != null) {
			palette = images.get_Item(imageIndex).getPalette();
		}
		else {
			palette = descriptor.getPalette();
		}

		if (palette == null)
		{
			throw new IllegalArgumentException("palette == null"); //$NON-NLS-1$
		}

		// The tables always hold 256 entries whatever the palette size, so entries past
		// palette.size() stay 0 (black). With size fixed at 256, the chain below yields 8 bits.
		int size = 0x100;
		byte[] r = new byte[size];
		byte[] g = new byte[size];
		byte[] b = new byte[size];
		for (int i = 0; i < palette.size(); i++)
		{
			int argb = palette.colorAt(i);
			r[i] = (byte)(ColorUtils.unpackColor(argb).getRed());
			g[i] = (byte)(ColorUtils.unpackColor(argb).getGreen());
			b[i] = (byte)(ColorUtils.unpackColor(argb).getBlue());
		}
		int bits = 0;
		if (size == 2)
		{
			bits = 1;
		}
		else if (size == 4)
		{
			bits = 2;
		}
		else if (size == 8 || size == 16)
		{
			bits = 4;
		}
		else
		{
			bits = 8;
		}
		boolean containsKey = transparentIndices.containsKey(imageIndex);

		byte[] transparency = null;
		// Only frames with a recorded index get an alpha table: all entries opaque and the chosen
		// one at alpha 0. When that index is 255, the background entry is cleared too, e.g.
		// transparent 255 and background 3 give alpha 0 at 3 and 255.
		if (containsKey)
		{
			transparency = new byte[size];
			java.util.Arrays.fill(transparency, (byte)0xff);
			int index = (containsKey ? (int)transparentIndices.get(imageIndex) : (int)0xff) & 0xFF;
			transparency[index] = (byte)0;
			int bi = descriptor.getBackgroundColorIndex() & 0xFF;
			if (index == 0xFF && bi != 0xFF)
			{
				transparency[bi] = (byte)0;
			}
		}

		// A single indexed type is offered, built by the same rules as the model that read uses.
		l.add(ImageTypeSpecifier.createIndexed(r, g, b, transparency, bits, DataBuffer.TYPE_BYTE));

		return l.iterator();

	}

	/**
	 * Same palette, transparency and table rules as getImageTypes, but returns the model itself;
	 * it reads images and descriptor directly, so parse must already have run.
	 */
	private IndexColorModel createColorModel(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		Palette palette = null;
		if (images.get_Item(imageIndex).getPalette() != null) {
			palette = images.get_Item(imageIndex).getPalette();
		}
		else {
			palette = descriptor.getPalette();
		}

		if (palette == null)
		{
			throw new IllegalArgumentException("palette == null"); //$NON-NLS-1$
		}

		int size = 0x100;
		byte[] r = new byte[size];
		byte[] g = new byte[size];
		byte[] b = new byte[size];
		for (int i = 0; i < palette.size(); i++)
		{
			int argb = palette.colorAt(i);
			r[i] = (byte)(ColorUtils.unpackColor(argb).getRed());
			g[i] = (byte)(ColorUtils.unpackColor(argb).getGreen());
			b[i] = (byte)(ColorUtils.unpackColor(argb).getBlue());
		}
		int bits = 0;
		if (size == 2)
		{
			bits = 1;
		}
		else if (size == 4)
		{
			bits = 2;
		}
		else if (size == 8 || size == 16)
		{
			bits = 4;
		}
		else
		{
			bits = 8;
		}
		boolean containsKey = transparentIndices.containsKey(imageIndex);

		byte[] transparency = null;
		if (containsKey)
		{
			transparency = new byte[size];
			java.util.Arrays.fill(transparency, (byte)0xff);
			int index = (containsKey ? (int)transparentIndices.get(imageIndex) : (int)0xff) & 0xFF;
			transparency[index] = (byte)0;
			int bi = descriptor.getBackgroundColorIndex() & 0xFF;
			if (index == 0xFF && bi != 0xFF)
			{
				transparency[bi] = (byte)0;
			}
		}

		return new IndexColorModel(bits, size, r, g, b, transparency);

	}

	@Override
	public IIOMetadata getStreamMetadata() throws IOException
	{
		// No stream-level metadata is offered; per-frame data comes from getImageMetadata.
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);

		parse();

		GifFrameBlock frame = images.get_Item(imageIndex);

		// frames without a transparent color get -1
		int transparentIndex = transparentIndices.containsKey(imageIndex) ? (transparentIndices.get(imageIndex) & 0xFF) : -1;
		// Passing the whole GifImage lets the writer replay the original extension blocks around
		// each frame.
		return new GifMetadata(transparentIndex, frame, screenDescriptor, descriptor);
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
		if (imageIndex >= images.size())
			return null;

		GifFrameBlock frame = images.get_Item(imageIndex);

		// Frame pixels come back for the frame's own rectangle, row after row of frame.getWidth()
		// values, and are used as ARGB.
		int[] frameDate = frame.getPixels(frame.getBounds());
		IndexColorModel palette = createColorModel(imageIndex);
		// The canvas spans the logical screen, not the frame, so areas outside the frame keep
		// pixel index 0.
		BufferedImage buffer = new BufferedImage(palette, palette.createCompatibleWritableRaster(screenDescriptor.getWidth(), screenDescriptor.getHeight()), false, null);

		int top = frame.getTop();
		// The frame is clipped to the canvas: left 30 and width 20 on a 40-wide screen give x from
		// 30 to 39, which reads frame columns 0 to 9 through x - left.
		int bottom = Math.min(top + frame.getHeight(), buffer.getHeight());
		int left = frame.getLeft();
		int right = Math.min(left + frame.getWidth(), buffer.getWidth());

		// Math.max skips rows or columns at negative offsets; setRGB maps each ARGB value to an
		// index through the indexed colour model.
		for (int y = Math.max(top, 0); y < bottom; y++)
		{
			for (int x = Math.max(left, 0); x < right; x++)
			{
				buffer.setRGB(x, y, frameDate[(x - left) + (y - top) * frame.getWidth()]);
			}
		}

		return buffer;
	}

	private void parse() throws IOException
	{
		if (!parsed)
		{
			// Every public query reaches here, so a missing input shows up on the first query.
			if (stream == null)
			{
				throw new IllegalArgumentException("input object was not set");
			}
			ByteStream stream = new ByteStream(this.stream);
			// The header and the optional global palette come first, and frame blocks are decoded
			// against that palette.
			GifHeader header = GifHeader.read(stream, false);
			com.aspose.email.internal.raster.Palette palette = null;
			if (header.hasGlobalPalette())
			{
				palette = GifBlockIO.readPalette(stream, header.getPaletteSize());
			}
			List<ExtensionWriter> blocks = new List<ExtensionWriter>();
			boolean trailer = false;
			GifFrameBlock image = null;

			while (stream.getPosition() < stream.getLength())
			{
				// The final byte is read on its own and marks the trailer when it equals 0x3B; it
				// never reaches a block parser.
				if (stream.getPosition() == stream.getLength() - 1)
				{
					trailer = (stream.readByte() == 0x3B);
					continue;
				}
				ExtensionReader ext = GifBlockParsers.detectBlock(stream.getStream());
				if (ext != null)
				{
					ExtensionWriter block = ext.read(stream, palette);
					// The first frame is also kept on its own for GifImage.
					if (block instanceof GifFrameBlock && image == null)
					{
						image = (GifFrameBlock)block;
					}
					blocks.addItem(block);

					// Frames and other blocks go into blocks in order, so GifImage keeps the
					// source layout that the writer replays.
					if (block instanceof GifFrameBlock)
					{
						images.addItem((GifFrameBlock)block);
						imageCount++;
					}
					else
					{
						// Keyed by imageCount before the next frame is counted, so an extension
						// applies to the frame that follows it; one before the first frame is
						// stored under 0.
						if (block instanceof GraphicsControlExtension && ((GraphicsControlExtension)block).hasTransparentColor())
						{
							transparentIndices.put(imageCount, ((GraphicsControlExtension)block).getTransparentColorIndex());
						}
					}
				}
				else
				{
					// An unrecognised block must open with 0x21 and a label byte; anything else
					// stops parsing and keeps the frames read so far.
					byte[] buffer = new byte[2];
					// unknown blocks must start with the extension introducer
					if (stream.read(buffer) != 2 || buffer[0] != 0x21)
					{
						break;
					}
					byte[] data = GifBlockIO.readApplicationData(stream);
					blocks.addItem(new GenericExtension(buffer[1], data));
				}
			}

			// parsed is set last, after the header and the full descriptor are stored.
			this.screenDescriptor = header;
			this.descriptor = new GifImage(header, (ExtensionWriter[])blocks.toArray(new ExtensionWriter[0]), palette, trailer, image);
			parsed = true;
		}
	}

	private void checkIndex(int imageIndex)
	{
		// Only negative indices are refused here; read checks the upper bound itself.
		if (imageIndex < 0)
		{
			throw new IndexOutOfBoundsException("imageIndex < 0!"); //$NON-NLS-1$
		}
	}
}
