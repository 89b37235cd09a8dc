/*
 * Encodes images as GIF data onto a SeekableStream through the ImageIO ImageWriter API, either as
 * one image with write or as several frames with prepareWriteSequence, writeToSequence and
 * endWriteSequence, called in that order. Without metadata, an image that is not one-band indexed
 * of at most 8 bits is first converted, its palette is read from the IndexColorModel and run
 * through PaletteBuilder, and then a header, a colour table, a graphic control block, the frame
 * and a trailer byte are written. When GifImageMetadata comes with an image, its stored header,
 * palette and frame are used instead of the image's pixels. In a sequence, the header and colour
 * table are written once, for the first frame, using the headerPending flag and the shared
 * sequenceStream.
 */
package com.aspose.ms.imaging.gif;

import com.aspose.ms.gif.GifBlockIO;
import com.aspose.ms.gif.GifFrame;
import com.aspose.ms.gif.GifGraphicsControlExtension;
import com.aspose.ms.gif.GifHeader;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelArray;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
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

/**
 * Sequence state lives in instance fields, while the header constants below are static and so are
 * shared by every writer instance.
 */
public class AbstractCodecInfoLoader extends ImageWriter {
	/**
	 * Passed to GifHeader.packFlags for every header this class builds itself; headers taken from
	 * metadata do not use it.
	 */
	private static byte colorResolution = 0;
	private static byte pixelAspectRatio = 0;
	/**
	 * Stored as the byte -1, whose bit pattern is 0xFF, so an unsigned reader sees index 255.
	 */
	private static byte backgroundColorIndex = (byte) -1;

	/**
	 * Passed to each GifFrame built from pixels; it is false for all of them because nothing here
	 * changes it.
	 */
	private static boolean sortedPalette = false;
	private SeekableStream output;
	/**
	 * True from prepareWriteSequence until the first writeToSequence has written the header and
	 * colour table, so later frames skip both.
	 */
	private boolean headerPending;
	/**
	 * Guards writeToSequence: frames are refused until prepareWriteSequence has run, and
	 * endWriteSequence clears it again.
	 */
	private boolean sequenceStarted;
	/**
	 * Wraps the output that was current when the sequence began; every header, table, frame and
	 * trailer of the sequence goes through it.
	 */
	private SubStream sequenceStream;

	/**
	 * A new writer has no output; setOutput must be called with a SeekableStream before either
	 * write path will accept an image.
	 */
	public AbstractCodecInfoLoader(ImageWriterSpi originatingProvider) {
		super(originatingProvider);
		output = null;
		headerPending = false;
		sequenceStarted = false;
	}

	/**
	 * Only a SeekableStream is taken; null or any other type is ignored and the previous output
	 * stays in place, so only reset clears it.
	 */
	@Override
	public void setOutput(Object output) {
		if (output != null) {
			if (output instanceof SeekableStream)
				this.output = (SeekableStream) output;
		}
	}

	/**
	 * Returning true lets ImageIO callers use the sequence methods below for multi-frame GIFs.
	 */
	@Override
	public boolean canWriteSequence() {
		return true;
	}

	/**
	 * The stream metadata is ignored; setOutput must come first, because the SubStream wraps
	 * whatever output holds now and a later setOutput does not redirect a sequence already
	 * started.
	 */
	@Override
	public void prepareWriteSequence(IIOMetadata streamMetadata)
			throws IOException {
		sequenceStarted = true;
		headerPending = true;
		sequenceStream = new SubStream(this.output);
	}

	@Override
	public void writeToSequence(IIOImage image, ImageWriteParam param)
			throws IOException {
		if (output == null)
			throw new IllegalStateException("output == null!");

		if (image == null)
			throw new IllegalArgumentException("image == null!");

		// Only RenderedImage content is handled; an IIOImage that carries a Raster is refused.
		if (image.hasRaster())
			throw new NotOverriddenException("canWriteRasters() == false!");

		if (!sequenceStarted)
			throw new IllegalStateException("prepareWriteSequence() was not invoked!");

		RenderedImage renderedImage = image.getRenderedImage();
		GifImageMetadata metadata = ValueConverter.cast(image.getMetadata(),
				GifImageMetadata.class);
		// Conversion must happen before resolvePalette, which casts the colour model to
		// IndexColorModel when there is no metadata.
		if (needsConversion(renderedImage)) {
			renderedImage = RenderedImageConverter.convert(renderedImage);
		}
		Palette palette = resolvePalette(renderedImage, metadata);

		// Only the first frame reaches this branch, so the header's width and height and the
		// colour table come from that frame alone; later frames' palettes go only into their own
		// frame blocks.
		if (headerPending) {
			writeHeader(renderedImage, metadata, palette, sequenceStream);
			writeColorTable(sequenceStream, palette);
			headerPending = false;
		}

		// With metadata this writes the metadata's stored frame, not the pixels of renderedImage.
		writeImageData(renderedImage, metadata, palette, sequenceStream);
	}

	/**
	 * Requires prepareWriteSequence to have run, since the trailer is written to sequenceStream
	 * before the null check below; headerPending is left as is because the next
	 * prepareWriteSequence sets it again.
	 */
	@Override
	public void endWriteSequence() throws IOException {
		writeTrailer(sequenceStream);

		if (sequenceStream != null)
			sequenceStream.dispose();

		sequenceStarted = false;
	}

	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return null;
	}

	/**
	 * Each call returns a fresh GifImageMetadata; the stream and conversion methods below return
	 * null and ignore their input.
	 */
	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
			ImageWriteParam param) {
		return new GifImageMetadata();
	}

	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData,
			ImageWriteParam param) {
		return null;
	}

	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData,
			ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	/**
	 * Writes a complete single GIF; streamMetadata and param are not read.
	 */
	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image,
			ImageWriteParam param) throws IOException {
		if (output == null)
			throw new IllegalStateException("output == null!");

		if (image == null)
			throw new IllegalArgumentException("iioimage == null!");

		if (image.hasRaster())
			throw new NotOverriddenException("canWriteRasters() == false!");

		RenderedImage renderedImage = image.getRenderedImage();
		GifImageMetadata metadata = ValueConverter.cast(image.getMetadata(),
				GifImageMetadata.class);

		// With metadata, the stored image data is copied to the output as it is and flushed, and
		// no header or trailer is added by this class.
		if (metadata != null) {
			metadata.getImageData().writeTo(output);
			output.flush();
		} else {
			if (needsConversion(renderedImage)) {
				renderedImage = RenderedImageConverter.convert(renderedImage);
			}
			// The SubStream is disposed in the finally block, so it is released even when encoding
			// throws part way through.
			SubStream outputSubStream = new SubStream(output);
			try {
				Palette palette = resolvePalette(renderedImage, null);
				writeHeader(renderedImage, null, palette, outputSubStream);
				writeColorTable(outputSubStream, palette);
				writeImageData(renderedImage, null, palette, outputSubStream);
				writeTrailer(outputSubStream);
			} finally {
				outputSubStream.dispose();
			}
		}
	}

	/**
	 * The palette that PaletteBuilder returns, not the input palette, is the one written to the
	 * colour table and frame.
	 */
	private Palette resolvePalette(RenderedImage targetImage,
								   GifImageMetadata metadata) {
		Palette palette = null;

		if (metadata != null) {

			palette = metadata.getImageData().getPalette();
		} else {
			// The cast holds for images that passed needsConversion or were converted before this
			// call; any other colour model throws ClassCastException here.
			IndexColorModel icm = (IndexColorModel) targetImage
					.getColorModel();
			int mapSize = icm.getMapSize();
			int[] rargb = new int[mapSize];

			// One ARGB entry is made per map slot, so a map of size 4 gives 4 entries; alpha is
			// forced to 255, and transparency is carried only by the graphic control block written
			// with the frame.
			for (int i = 0; i < rargb.length; i++) {
				int r = icm.getRed(i);
				int g = icm.getGreen(i);
				int b = icm.getBlue(i);

				rargb[i] = ColorUtils
						.toArgb(new Color(r, g, b, 255));
			}

			palette = new PixelArray(rargb);
		}

		// The builder gets this writer, a zero byte and the palette; its encode result supplies
		// the palette to write.
		PaletteBuilder builder = new PaletteBuilder(this, (byte) 0, palette);
		palette = builder.encode().getPalette();

		return palette;
	}

	/**
	 * getTransparentPixel returns -1 when there is none, which narrows to byte -1; an index such
	 * as 200 narrows to -56 but keeps the bit pattern 0xC8.
	 */
	private byte getTransparentIndex(RenderedImage image) {
		return (byte) ((IndexColorModel) image.getColorModel())
				.getTransparentPixel();
	}

	/**
	 * Runs the palette through a new PaletteBuilder again and takes the code size from its result,
	 * so this must get the same palette the frame is built with.
	 */
	private byte getCodeSize(Palette palette) {
		PaletteBuilder builder = new PaletteBuilder(this, (byte) 0, palette);

		return builder.encode().getCodeSize();
	}

	/**
	 * A header from metadata is written unchanged; otherwise one is built from the image size and
	 * the static constants.
	 */
	private void writeHeader(RenderedImage renderedImage,
							 GifImageMetadata metadata, Palette palette, SubStream outputSubStream) {
		GifHeader header = null;

		if (metadata != null)
			header = metadata.getHeader();

		if (header == null) {
			byte packedFields = 0;

			// With no palette the colour-table flag passes false with a count of 0, which matches
			// writeColorTable writing nothing in that case.
			if (palette == null) {
				packedFields = GifHeader.packFlags(0, false, false,
						colorResolution);
			} else {
				packedFields = GifHeader.packFlags(palette.getCount(), true, false,
						colorResolution);
			}

			header = new GifHeader(renderedImage.getWidth(),
					renderedImage.getHeight(), packedFields, backgroundColorIndex,
					pixelAspectRatio);
		}

		header.writeTo(outputSubStream);
	}

	/**
	 * Must run right after writeHeader so the table directly follows the header whose flags
	 * announce it.
	 */
	private void writeColorTable(SubStream outputSubStream, Palette palette) {
		if (palette != null) {
			GifBlockIO.writeColorTable(outputSubStream, palette);
		}
	}

	private void writeImageData(RenderedImage renderedImage,
								GifImageMetadata metadata, Palette palette, SubStream outputSubStream)
			throws IOException {
		// The metadata path writes an optional graphic control block and then the stored frame,
		// both through the base stream.
		if (metadata != null) {
			GifFrame frame = metadata.getFrame();
			GifGraphicsControlExtension graphicsControl = frame
					.getPrecedingGraphicControl();

			if (graphicsControl != null) {
				graphicsControl.writeTo(outputSubStream.getBaseStream());
			}

			frame.writeTo(outputSubStream.getBaseStream());
		} else {
			// Both the narrowed byte and the int form are kept: the byte goes into the block,
			// while the int decides the flag and the last argument.
			byte transparentIndex = getTransparentIndex(renderedImage);
			// The unnarrowed index, so 128 to 255 are not mistaken for -1 or negative values.
			int transparentPixel = ((IndexColorModel) renderedImage.getColorModel()).getTransparentPixel();

			// For transparent index 5 the call gets true, 5 and 2; with no transparent pixel it
			// gets false, -1 and 0.
			new GifGraphicsControlExtension(0, transparentPixel != -1,
					transparentIndex, false,
					transparentPixel >= 0 ? 2 : 0)
					.writeTo(outputSubStream.getBaseStream());

			// The frame sits at the image's minX and minY and has its full width and height.
			RasterImage img = new GifFrame(renderedImage.getMinX(),
					renderedImage.getMinY(), renderedImage.getWidth(),
					renderedImage.getHeight(), palette, false, sortedPalette,
					getCodeSize(palette));

			// Here the image must be a BufferedImage, or this cast throws ClassCastException.
			BufferedImage bi = (BufferedImage) renderedImage;

			// Pixels are stored row by row, so in a 3 by 2 image the pixel at x 2, y 1 goes to
			// index 2 + 1 * 3 = 5; getRGB gives each as a default sRGB ARGB int.
			int[] pixels = new int[renderedImage.getWidth() * renderedImage.getHeight()];
			for (int y = 0; y < renderedImage.getHeight(); y++) {
				for (int x = 0; x < renderedImage.getWidth(); x++) {
					int rgb = bi.getRGB(x, y);
					pixels[x + y * renderedImage.getWidth()] = rgb;
				}
			}

			// The array covers the frame's whole bounds, so its length width * height must match
			// them.
			img.writePixels(img.getBounds(), pixels);
			img.writeTo(outputSubStream.getBaseStream());
		}
	}

	private void writeTrailer(SubStream outputSubStream) {
		// GIF trailer byte, then truncate the stream at the current position
		outputSubStream.writeByte((byte) 0x3B);
		// If the stream held 1000 bytes and the new GIF ends at 600 after the trailer byte, the
		// length becomes 600, and stale bytes from earlier content are dropped.
		outputSubStream.setLength(outputSubStream.getPosition());
	}

	/**
	 * False only for one band of at most 8 bits with an IndexColorModel; TYPE_BYTE_INDEXED passes,
	 * TYPE_INT_RGB fails on band count, and TYPE_BYTE_GRAY fails because its model is not indexed.
	 */
	private boolean needsConversion(RenderedImage renderedImage) {
		SampleModel sampleModel = renderedImage.getSampleModel();
		ColorModel colorModel = renderedImage.getColorModel();

		return sampleModel.getNumBands() != 1
				|| sampleModel.getSampleSize()[0] > 8
				|| colorModel.getComponentSize()[0] > 8
				|| !(colorModel instanceof IndexColorModel);
	}

	private static Palette createDefaultPalette() {
		int[] colors = new int[] { ColorUtils
				.toArgb(makeColor(255, 0, 0, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 0, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 160)), ColorUtils
				.toArgb(makeColor(255, 240, 240, 240)), ColorUtils
				.toArgb(makeColor(255, 64, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 32, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 64, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 96, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 128, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 160, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 192, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 32, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 64, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 96, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 128, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 160, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 192, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 224, 224, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 0, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 32, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 64, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 96, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 128, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 160, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 192, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 32, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 64, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 96, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 128, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 160, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 192, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 224, 224, 64)), ColorUtils
				.toArgb(makeColor(255, 0, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 0, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 32, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 64, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 96, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 160, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 192, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 32, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 64, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 96, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 128, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 160, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 192, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 224, 224, 128)), ColorUtils
				.toArgb(makeColor(255, 0, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 0, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 32, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 64, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 96, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 128, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 192, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 224, 160, 192)), ColorUtils
				.toArgb(makeColor(255, 0, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 32, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 64, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 96, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 128, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 160, 192, 192)), ColorUtils
				.toArgb(makeColor(255, 255, 251, 240)), ColorUtils
				.toArgb(makeColor(255, 160, 160, 164)), ColorUtils
				.toArgb(makeColor(255, 128, 128, 128)), ColorUtils
				.toArgb(makeColor(255, 255, 0, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 255, 0)), ColorUtils
				.toArgb(makeColor(255, 255, 255, 0)), ColorUtils
				.toArgb(makeColor(255, 0, 0, 255)), ColorUtils
				.toArgb(makeColor(255, 255, 0, 255)), ColorUtils
				.toArgb(makeColor(255, 0, 255, 255)), ColorUtils
				.toArgb(makeColor(255, 255, 255, 255)) };

		return new PixelArray(colors);
	}

	private static Color makeColor(int a, int r, int g, int b) {
		return new Color(r, g, b, a);
	}


	private BufferedImage toIndexedImage(BufferedImage source) {
		ColorModel cm = source.getColorModel();
		if (cm instanceof DirectColorModel
				&& (source.getWidth() * source.getHeight() <= 256)) {
			DirectColorModel dcm = (DirectColorModel) cm;

			byte[] rd = new byte[source.getWidth() * source.getHeight()];
			byte[] gr = new byte[source.getWidth() * source.getHeight()];
			byte[] bl = new byte[source.getWidth() * source.getHeight()];

			for (int x = 0; x < source.getWidth(); x++) {
				for (int y = 0; y < source.getHeight(); y++) {
					int rgb = source.getRGB(x, y);
					int index = y * source.getWidth() + x;
					rd[index] = (byte) ((rgb >> 16) & 0xff);
					gr[index] = (byte) ((rgb >> 8) & 0xff);
					bl[index] = (byte) ((rgb >> 0) & 0xff);
				}
			}
			cm = new IndexColorModel(8, source.getWidth() * source.getHeight(),
					rd, gr, bl);
			BufferedImage bi = new BufferedImage(source.getWidth(),
					source.getHeight(),
					BufferedImage.TYPE_BYTE_INDEXED,
					(IndexColorModel) cm);
			Graphics2D g2 = bi.createGraphics();
			g2.drawImage(source, 0, 0, null);
			g2.dispose();
			return bi;
		} else {
			return source;
		}
	}

	/**
	 * Clears output, so setOutput is needed before the next write; sequenceStream is not disposed
	 * here, only by endWriteSequence.
	 */
	@Override
	public void reset() {
		sequenceStarted = false;
		headerPending = false;
		output = null;
	}
}
