/*
 * Adapts a TIFF decoder to the javax.imageio ImageReader contract. setInput takes a SeekableStream
 * as is, or drains an ImageInputStream into memory, and clears all cached state. The first query
 * (frame count, size, types, metadata or read) parses the stream once through ensureLoaded. After
 * that, every accessor indexes the parsed frame array. read copies a frame's ARGB pixels into the
 * destination image, unless the reader came from forMetadata, and then attaches resolution
 * properties.
 */
package com.aspose.ms.imaging.tiff.reader;

import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;
import com.aspose.ms.system.drawing.readers.TiffReader;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class TiffImageReader extends ImageReader {
	/**
	 * Stays null until setInput succeeds; ensureLoaded refuses to parse without it.
	 */
	private SeekableStream source = null;
	private boolean loaded = false;
	private TiffImage image = null;
	private int pageCount = 0;

	// when set, read() only allocates the destination image and skips decoding the pixels
	private boolean metadataOnly = false;
	/**
	 * Holds a one-element specifier list per frame index, built on first request and cleared by
	 * setInput.
	 */
	private Map<Integer, List<ImageTypeSpecifier>> imageTypeCache = new HashMap<Integer, List<ImageTypeSpecifier>>();

	public TiffImageReader(ImageReaderSpi originatingProvider) {
		super(originatingProvider);
	}

	@Override
	public void setInput(Object input) {
		// Resets parse state so a reused reader parses the new input instead of reporting the
		// previous frames.
		this.loaded = false;
		this.image = null;
		this.pageCount = 0;
		this.imageTypeCache.clear();
		if (input instanceof SeekableStream)
			this.source = (SeekableStream) input;
		else if (input instanceof ImageInputStream) {
			try {
				// If copying fails, source becomes null, so the check below turns the IOException
				// into an IllegalArgumentException.
				this.source = readStream((ImageInputStream) input);
			} catch (IOException e) {
				this.source = null;
			}
		}

		if (this.source == null) {
			throw new IllegalArgumentException("Incorrect input type!");
		}
	}

	/**
	 * The reader has no provider, and its read() returns correctly sized, typed images with
	 * unpainted pixels but still carrying dpi properties.
	 */
	public static TiffImageReader forMetadata()
	{
		TiffImageReader reader = new TiffImageReader(null);
		reader.metadataOnly = true;
		return reader;
	}

	private static SeekableStream readStream(ImageInputStream input)throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		final byte[] buffer = new byte[1024 * 10];
		int len = 0;

		// Copies in 10 KB chunks until read returns -1, so the whole input is held in memory at
		// once.
		while ((len = input.read(buffer)) >= 0)
			out.write(buffer, 0, len);

		out.close();

		byte[] data = out.toByteArray();
		out = null;
		return new MemoryStream(data);
	}

	@Override
	public int getNumImages(boolean allowSearch) throws IOException {
		ensureLoaded();
		return image.getFrames().length;
	}

	private void ensureLoaded() throws IOException {
		if (this.loaded)
			return;

		if (source == null)
			throw new IllegalArgumentException("input object was not set");

		// Runs once per input; pageCount is cached here for checkIndex.
		image = TiffReader.parse(source);
		if (image == null)
			throw new IOException("Unable to read tiff Image");
		pageCount = image.getFrames().length;
		this.loaded = true;
	}

	@Override
	public int getWidth(int imageIndex) throws IOException {
		ensureLoaded();
		checkIndex(imageIndex, false);
		return image.getFrames()[imageIndex].getWidth();
	}

	/**
	 * Negative indexes always throw. Indexes past the last frame throw only when searchAllowed is
	 * false. With 3 frames, index 3 throws in getWidth but passes here for read, which then
	 * returns null.
	 */
	private void checkIndex(int imageIndex, boolean searchAllowed) {
		if (imageIndex < 0 || (imageIndex > (this.pageCount - 1) && !searchAllowed))
			throw new IndexOutOfBoundsException("imageIndex < 0");
	}

	@Override
	public int getHeight(int imageIndex) throws IOException {
		ensureLoaded();
		checkIndex(imageIndex, false);
		return image.getFrames()[imageIndex].getHeight();
	}

	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
		ensureLoaded();
		checkIndex(imageIndex, false);

		List<ImageTypeSpecifier> l = null;

		Integer ii = Integer.valueOf(imageIndex);
		if (imageTypeCache.containsKey(ii))
			l = imageTypeCache.get(ii);
		else {
			l = new ArrayList<ImageTypeSpecifier>(1);
			ensureLoaded();
			TiffTagCollection op = image.getFrames()[imageIndex].getOptions();
			ImageTypeFactory tf = new ImageTypeFactory(op);
			l.add(tf.createSpecifier());
			imageTypeCache.put(ii, l);
		}
		return l.iterator();
	}

	@Override
	public IIOMetadata getStreamMetadata() throws IOException {
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
		ensureLoaded();
		checkIndex(imageIndex, false);
		return new TiffMetadata(image, imageIndex);
	}

	@Override
	public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
		ensureLoaded();
		checkIndex(imageIndex, true);

		// Frames beyond the last one produce null rather than an exception.
		if (imageIndex >= this.pageCount)
			return null;

		final TiffFrame af = image.getFrames()[imageIndex];
		final int w = getWidth(imageIndex);
		final int h = getHeight(imageIndex);
		// The destination's size and type come from the param and the single cached specifier for
		// this frame.
		final BufferedImage r = getDestination(param, getImageTypes(imageIndex), w, h);
		if (!metadataOnly) {
			// Pixels arrive row-major, one ARGB int each; with w=4, pixel (1,2) is at index
			// 1+2*4=9.
			final int[] argbat = af.readPixels(new Rectangle2(0, 0, w, h));
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
					r.setRGB(x, y, argbat[x + y * w]);
		}

		return applyDpi(r, af.getOptions());
	}

	// Attaches the frame resolution as "dpiX"/"dpiY" properties; a missing axis takes the other's value.
	private BufferedImage applyDpi(BufferedImage image, TiffTagCollection op) {
		float dpiX = 0;
		float dpiY = 0;

		// A zero denominator leaves the axis at 0 instead of converting the rational.
		if (op.getXResolution() != null && op.getXResolution().getDenominator() != 0) {
			dpiX = op.getXResolution().toFloat();
		}
		if (op.getYResolution() != null && op.getYResolution().getDenominator() != 0) {
			dpiY = op.getYResolution().toFloat();
		}

		// Example: XResolution absent and YResolution 300/1 gives dpiX=0, dpiY=300, so dpiX
		// becomes 300. If both are 0, the product is 0 and the image is returned unchanged.
		if (dpiX == 0 && dpiY != 0) {
			dpiX = dpiY;
		}
		if (dpiY == 0 && dpiX != 0) {
			dpiY = dpiX;
		}
		final float dpiProduct = dpiX * dpiY;
		if (dpiProduct == 0)
			return image;

		Hashtable<String, Object> hash = new Hashtable<String, Object>();
		hash.put("dpiX", dpiX);
		hash.put("dpiY", dpiY);

		// Existing properties are copied after the dpi entries, so one already named dpiX or dpiY
		// wins.
		if (image.getPropertyNames() != null) {
			for (String name : image.getPropertyNames()) {
				hash.put(name, image.getProperty(name));
			}
		}

		// The new image reuses the decoded raster and color model, so pixel data is shared rather
		// than copied.
		return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), hash);
	}
}
