/*
 * Encodes images as GIF into a Stream, either as one image through write or frame by frame through
 * prepareWriteSequence, writeToSequence and endWriteSequence, in that order. Images carrying
 * GifMetadata from the reader are re-encoded from the source structures: header fields, global and
 * local palettes, frame descriptors, and extension blocks replayed at their original place between
 * frames. Other images are converted by OctreeQuantizer when GIF cannot hold them. They then get a
 * palette padded to a power of two and a generated graphics control extension. frameIndex,
 * transparentIndex, lastMetadata and firstFrame carry state across the calls of one sequence.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.gif.GifBlockIO;
import com.aspose.email.internal.gif.GifFrameBlock;
import com.aspose.email.internal.gif.GifHeader;
import com.aspose.email.internal.gif.GraphicsControlExtension;
import com.aspose.email.internal.gif.ExtensionWriter;
import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.ByteStream;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.Region;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class GifImageWriter extends ImageWriter
{

	/**
	 * Pairs a palette with its LZW code size; adjust resizes the palette to a size a GIF colour
	 * table can have.
	 */
	private class PaletteInfo
	{
		private byte codeSize;
		private Palette palette;

		public PaletteInfo(byte codeSize, Palette palette)
		{
			this.codeSize = codeSize;
			this.palette = palette;
		}

		public byte getCodeSize()
		{
			return codeSize;
		}

		public Palette getPalette()
		{
			return palette;
		}

		/**
		 * Finds the smallest power of two, from 2 up, that holds the palette, and its bit count.
		 * With 5 entries, i goes 2, 4, 8 and codeSize ends at 3, so the palette is resized to 8
		 * entries. A null palette is returned untouched with the code size it was given.
		 */
		public PaletteInfo adjust()
		{
			if (palette != null)
			{
				codeSize = 1;
				int i = 2;
				for (;;)
				{
					if (i < palette.size())
					{
						i <<= 1;
						codeSize++;
					}
					else
						break;
				}

				//
				// the code size is limited to 8 bits (256 colors)
				//
				if ((byte)(codeSize & 0xFF) > 8)
				{
					// More than 256 entries are cut to the first 256.
					codeSize = 8;
					i = 256;
				}

				// Resizes by copying into a new array of i entries; extra slots keep what
				// ArrayCopier.newArray holds, and surplus entries are dropped.
				if (i != palette.size())
				{
					int[] entries = palette.copyEntries();
					int[] newEntries = ArrayCopier.newArray(i);
					System.arraycopy(entries, 0, newEntries, 0, Math.min(newEntries.length, entries.length));
					palette = new ArrayPalette(newEntries);
				}

				//
				// The minimum LZW code size is 2.
				//
				if ((byte)(codeSize & 0xFF) < 2)
				{
					// A 1- or 2-entry palette keeps 2 entries but is coded with 2 bits.
					codeSize = 2;
				}
			}
			return this;
		}
	}

	/**
	 * Target set by setOutput; objects that are not a Stream are ignored.
	 */
	private Stream output = null;
	/**
	 * Set by prepareWriteSequence; writeToSequence refuses to run without it.
	 */
	private boolean sequenceStarted = false;
	/**
	 * True until the first frame of a sequence has written the header and global palette.
	 */
	private boolean firstFrame = false;

	/**
	 * Wraps output for the current sequence and is disposed by endWriteSequence.
	 */
	private ByteStream imageOutput;
	/**
	 * Metadata of the first frame written with GifMetadata; endWriteSequence walks its block list
	 * to append the blocks after the last frame.
	 */
	private GifMetadata lastMetadata;
	/**
	 * Transparent index for generated control extensions: taken from the first frame, then
	 * overwritten by any replayed control extension, -1 for none.
	 */
	private int transparentIndex = -1;
	/**
	 * Zero-based index of the frame being written, advanced at the start of each writeToSequence;
	 * it matches the source frame order used to pick extension blocks.
	 */
	private int frameIndex = -1;


	public GifImageWriter(ImageWriterSpi originatingProvider)
	{
		super(originatingProvider);
	}

	@Override
	public void setOutput(Object output)
	{
		if (output != null && output instanceof Stream)
		{
			this.output = (Stream)output;
		}
	}

	@Override
	public boolean canWriteSequence()
	{
		return true;
	}

	@Override
	public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException
	{
		sequenceStarted = true;
		firstFrame = true;
		// All frames of one sequence go through this one wrapper until endWriteSequence.
		imageOutput = new ByteStream(output);
	}

	@Override
	public void writeToSequence(IIOImage image, ImageWriteParam param)
		throws IOException
	{
		frameIndex++;
		if (output == null)
		{
			throw new IllegalStateException("output == null!"); //$NON-NLS-1$
		}
		if (image == null)
		{
			throw new IllegalArgumentException("image == null!"); //$NON-NLS-1$
		}
		// Only RenderedImage input is handled; raster-only images are refused.
		if (image.hasRaster())
		{
			throw new NotSupportedException("canWriteRasters() == false!"); //$NON-NLS-1$
		}
		if (!sequenceStarted)
		{
			throw new IllegalStateException("prepareWriteSequence() was not invoked!");
		}

		RenderedImage ri = image.getRenderedImage();
		IIOMetadata metadata = image.getMetadata();
		GifMetadata gifMeta = null;
		Palette palette, imgPalette;
		byte backgroundColor = -1;
		byte colorResolution = 0;
		byte pixelAspectRatio = 0;
		int transparentColor = -1;
		boolean interlaced = false;

		// Images that GIF cannot hold directly are replaced by a quantised indexed image, so the
		// IndexColorModel cast below holds.
		if (needsConversion(ri))
		{
			ri = OctreeQuantizer.quantize(ri);
		}

		if (metadata != null && metadata instanceof GifMetadata)
		{
			// Palettes and screen fields come from the source: palette is the global table and
			// imgPalette the frame's local one, and either may be null.
			gifMeta = (GifMetadata)metadata;
			// Only the first frame's metadata is kept, and its block list is the one
			// endWriteSequence walks.
			if (lastMetadata == null) lastMetadata = gifMeta;
			palette = gifMeta.getImageData().getPalette();
			imgPalette = gifMeta.getFrame().getPalette();
			transparentColor = gifMeta.getTransparentIndex();
			backgroundColor = gifMeta.getScreenDescriptor().getBackgroundColorIndex();
			colorResolution = gifMeta.getScreenDescriptor().getColorResolution();
			pixelAspectRatio = gifMeta.getScreenDescriptor().getPixelAspectRatio();
		}
		else
		{
			// Without metadata the palette is rebuilt from the colour model, with the transparent
			// entry at alpha 0 and all others opaque; no local palette is written.
			IndexColorModel model = (IndexColorModel)ri.getColorModel();
			transparentColor = model.getTransparentPixel();
			int[] entries = new int[model.getMapSize()];
			for (int i = 0; i < entries.length; i++)
			{
				int r = model.getRed(i);
				int g = model.getGreen(i);
				int b = model.getBlue(i);
				entries[i] = ColorUtils.packColor(new Color(r, g, b, model.getTransparentPixel() == i ? 0 : 255));
			}

			palette = new ArrayPalette(entries);
			imgPalette = null;
		}

		// The first frame's transparent colour seeds the sequence value; after that it changes
		// only through replayed extensions.
		if (transparentIndex == -1)
			transparentIndex = transparentColor;

		//
		// Round the palette size up to a power of two and compute its code size
		//
		byte imgCodeSize = 0;
		// Yields the padded global palette and its code size; with a null palette the code size
		// stays 0.
		PaletteInfo paletteInfo = new PaletteInfo(imgCodeSize, palette).adjust();
		Palette adjustedPalette = paletteInfo.getPalette();

		byte colorCodeSize = paletteInfo.getCodeSize();

		//
		// write the header and global palette if needed
		//
		if (firstFrame)
		{
			// The header uses this first frame's size as the logical screen; a null palette clears
			// the global-table flag and no table follows.
			byte packed;
			if (adjustedPalette == null)
			{
				packed = GifHeader.packFields(0, false, false, colorResolution);
			}
			else
			{
				packed = GifHeader.packFields(adjustedPalette.size(), true, false, colorResolution);
			}

			GifHeader header = new GifHeader(ri.getWidth(), ri.getHeight(), packed, backgroundColor, pixelAspectRatio);
			header.write(imageOutput);

			if (adjustedPalette != null)
			{
				GifBlockIO.writePalette(imageOutput, adjustedPalette);
			}

			// Later frames skip the header; next, writeExtensions replays the blocks between the
			// previous frame and this one.
			firstFrame = false;
		}

		//
		// Write any extended blocks preceding this frame
		//
		writeExtensions(gifMeta);

		//
		// Write the image descriptor and the frame data
		//
		GifFrameBlock frame = null;
		// In the metadata path the descriptor, local palette, LZW code size, interlacing and
		// pixels all come from the source frame, so ri only sets the screen size when it is the
		// first frame.
		byte lzwCodeSize = colorCodeSize;
		if (gifMeta != null)
		{
			frame = gifMeta.getFrame();
			byte packed = frame.getPackedFields();
			imgCodeSize = frame.getLzwCodeSize();

			GifFrameBlock.writeImageDescriptor(imageOutput, new Region(frame.getLeft(), frame.getTop(), frame.getWidth(), frame.getHeight()), packed);

			if (frame.getPalette() != null)
			{
				GifBlockIO.writePalette(imageOutput, imgPalette);
			}

			// Pixels are encoded against the local palette when the frame had one, otherwise
			// against the unpadded global palette.
			GifFrameBlock.writeFrameData(frame, imageOutput, (frame.getPalette() != null) ? imgPalette : palette, imgCodeSize, frame.isInterlaced());
		}
		else
		{
			// Generated control extension: the transparency flag is set whenever a transparent
			// index is known.
			GraphicsControlExtension gce = new GraphicsControlExtension(0, transparentIndex != -1, (byte)transparentIndex, false, transparentIndex >= 0 ? 2 : 0);
			gce.write(imageOutput.getStream());

			byte packed = GifFrameBlock.buildPackedFields(null, false, interlaced);

			// The frame covers the screen from offset 0,0 and carries no local palette.
			GifFrameBlock.writeImageDescriptor(imageOutput, new Region(0, 0, ri.getWidth(), ri.getHeight()), packed);

			frame = new GifFrameBlock(ri.getMinX(), ri.getMinY(), ri.getWidth(), ri.getHeight(), imgPalette, false, interlaced, lzwCodeSize);
			// This path needs a BufferedImage; any other RenderedImage makes the cast throw
			// ClassCastException.
			BufferedImage image0 = (BufferedImage)ri;
			// Pixels are copied row by row as ARGB at x + y * width, then encoded against the
			// padded palette with its code size.
			int[] frameData = new int[ri.getWidth() * ri.getHeight()];
			for (int y = 0; y < ri.getHeight(); y++)
			{
				for (int x = 0; x < ri.getWidth(); x++)
				{
					int color = image0.getRGB(x, y);
					frameData[x + y * ri.getWidth()] = color;
				}
			}
			frame.setPixels(frame.getBounds(), frameData);

			GifFrameBlock.writeFrameData(frame, imageOutput, adjustedPalette, lzwCodeSize, interlaced);
		}
	}

	private void writeExtensions(GifMetadata gifMeta) throws IOException
	{
		if (gifMeta != null)
		{
			int frameOrd = -1;
			// Walks the source blocks counting frames in frameOrd, and writes only the non-frame
			// blocks after frame frameIndex - 1 and before frame frameIndex. For frameIndex 0
			// those are the blocks ahead of the first frame, for 1 the blocks between frames 0 and
			// 1.
			ExtensionWriter[] blocks = gifMeta.getImageData().getBlocks();
			for (int i = 0; i < blocks.length; i++)
			{
				ExtensionWriter block = blocks[i];
				if (block instanceof GifFrameBlock)
				{
					if (++frameOrd == frameIndex)
					{
						// Stops at this frame's own block, since later blocks belong to later
						// frames.
						break;
					}
				}
				else if (frameOrd == frameIndex - 1)
				{
					block.write(imageOutput.getStream());
					if (block instanceof GraphicsControlExtension)
					{
						// A replayed control extension also sets the index used by later generated
						// extensions.
						transparentIndex = ((GraphicsControlExtension)block).getTransparentColorIndex() & 0xFF;
					}
				}
			}
		}

	}

	/**
	 * With metadata, writes the source blocks that follow the last written frame. Then it writes
	 * the trailer.
	 */
	@Override
	public void endWriteSequence() throws IOException
	{
		// Blocks whose count of preceding frames is at least frameIndex are appended: after three
		// frames, with frameIndex 2, that is every block after the third frame block.
		int frameOrd = -1;
		if (lastMetadata != null)
		{
			for (ExtensionWriter block : lastMetadata.getImageData().getBlocks())
			{
				if (block instanceof GifFrameBlock)
				{
					frameOrd++;
				}
				else if (frameOrd >= frameIndex)
				{
					block.write(imageOutput.getStream());
				}
			}
		}

		//
		// trailer block
		//
		imageOutput.writeByte((byte)0x3B);
		// After the 0x3B trailer the stream is cut at the current position, so bytes from longer
		// earlier content do not follow the GIF.
		imageOutput.setLength(imageOutput.getPosition());
		if (imageOutput != null)
		{
			imageOutput.dispose();
		}

		// Clears the sequence state so another prepareWriteSequence starts fresh; output stays
		// set.
		sequenceStarted = false;
		lastMetadata = null;
		transparentIndex = -1;
		frameIndex = -1;
	}

	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param)
	{
		return null;
	}

	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param)
	{
		// An empty GifMetadata with no frame, header or image data.
		return new GifMetadata();
	}

	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param)
	{
		return null;
	}

	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param)
	{
		return null;
	}

	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param)
		throws IOException
	{
		if (output == null)
		{
			throw new IllegalStateException("output == null!"); //$NON-NLS-1$
		}
		if (image == null)
		{
			throw new IllegalArgumentException("iioimage == null!"); //$NON-NLS-1$
		}
		if (image.hasRaster())
		{
			throw new NotSupportedException("canWriteRasters() == false!"); //$NON-NLS-1$
		}
		RenderedImage ri = image.getRenderedImage();
		IIOMetadata metadata = image.getMetadata();
		if (metadata instanceof GifMetadata)
		{
			// With metadata the whole source GIF, every frame and block, is written as stored, and
			// ri is not consulted.
			GifMetadata gifMetadata = (GifMetadata)metadata;
			gifMetadata.getImageData().write(output);
			output.flush();
		}
		else
		{
			if (needsConversion(ri))
			{
				ri = OctreeQuantizer.quantize(ri);
			}
			IndexColorModel model = (IndexColorModel)ri.getColorModel();
			// Palette entries are all written opaque; transparency is carried only by the control
			// extension below.
			transparentIndex = model.getTransparentPixel();
			int[] entries = new int[model.getMapSize()];
			for (int i = 0; i < entries.length; i++)
			{
				int r = model.getRed(i);
				int g = model.getGreen(i);
				int b = model.getBlue(i);
				entries[i] = ColorUtils.packColor(new Color(r, g, b, 255));
			}
			Palette palette = new ArrayPalette(entries);
			ByteStream outputStream = null;
			try
			{
				outputStream = new ByteStream(output);
				byte colorCodeSize = 1;
				int i = 2;
				// Same rounding as PaletteInfo.adjust: the smallest power of two from 2 up and its
				// bit count, capped at 256 entries, with a code size of at least 2.
				for (; i < palette.size(); colorCodeSize++)
					i <<= 1;
				//
				// the code size is limited to 8 bits (256 colors)
				//
				if ((byte)(colorCodeSize & 0xFF) > 8)
				{
					colorCodeSize = 8;
					i = 256;
				}
				if (i != palette.size())
				{
					int[] palEntries = palette.copyEntries();
					int[] newEntries = ArrayCopier.newArray(i);
					System.arraycopy(palEntries, 0, newEntries, 0, Math.min(newEntries.length, palEntries.length));
					palette = new ArrayPalette(newEntries);
				}

				//
				// The minimum LZW code size is 2.
				//
				if ((byte)(colorCodeSize & 0xFF) < 2)
				{
					colorCodeSize = 2;
				}

				byte headerfields = GifHeader.packFields(palette.size(), true, false, (byte)0);

				// A generated header always has background index -1 and aspect ratio 0.
				GifHeader header = new GifHeader(ri.getWidth(), ri.getHeight(), headerfields, (byte)-1, (byte)0);
				header.write(outputStream);

				GifBlockIO.writePalette(outputStream, palette);
				byte packed = GifFrameBlock.buildPackedFields(null, false, false);

				GifFrameBlock frame = new GifFrameBlock(ri.getMinX(), ri.getMinY(), ri.getWidth(), ri.getHeight(), palette, false, false, colorCodeSize);
				int[] frameData = new int[ri.getWidth() * ri.getHeight()];
				boolean alphaDetected = false;
				for (int y = 0; y < ri.getHeight(); y++)
				{
					for (int x = 0; x < ri.getWidth(); x++)
					{
						int color = ((BufferedImage)ri).getRGB(x, y);
						frameData[x + y * ri.getWidth()] = color;
						// Any fully transparent pixel turns on the transparency flag of the
						// control extension, which points at the model's transparent entry.
						if (((color >> 24) & 0xFF) == 0) alphaDetected = true;
					}
				}
				frame.setPixels(frame.getBounds(), frameData);

				// Blocks are written in the order header, global palette, control extension,
				// descriptor, frame data, trailer.
				GraphicsControlExtension gce = new GraphicsControlExtension(0, alphaDetected, (byte)transparentIndex, false, transparentIndex >= 0 ? 2 : 0);
				gce.setTransparentColorIndex((byte)transparentIndex);
				gce.write(outputStream.getStream());

				GifFrameBlock.writeImageDescriptor(outputStream, new Region(0, 0, ri.getWidth(), ri.getHeight()), packed);

				GifFrameBlock.writeFrameData(frame, outputStream, palette, colorCodeSize, false);

				outputStream.writeByte((byte)0x3b);
				// Cuts the stream after the trailer, as endWriteSequence does.
				outputStream.setLength(outputStream.getPosition());
			}
			finally
			{
				if (outputStream != null)
				{
					outputStream.dispose();
				}
			}
		}
	}

	/**
	 * True for images with more than one band, more than 8 bits per sample or a colour model that
	 * is not indexed, which GIF cannot hold directly.
	 */
	private boolean needsConversion(RenderedImage ri)
	{
		SampleModel sm = ri.getSampleModel();
		ColorModel cm = ri.getColorModel();
		return sm.getNumBands() != 1 || sm.getSampleSize()[0] > 8 || cm.getComponentSize()[0] > 8
			|| !(cm instanceof IndexColorModel);
	}

	@Override
	public void reset()
	{
		// Only the output and the sequence flags are cleared; frameIndex, transparentIndex and
		// lastMetadata are reset by endWriteSequence.
		sequenceStarted = false;
		firstFrame = false;
		output = null;
	}
}
