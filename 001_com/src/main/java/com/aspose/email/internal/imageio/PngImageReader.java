/*
 * Image I/O reader for a single PNG image. On first need it copies the whole input stream into
 * memory, hands it to an ImageSource decoder, and caches the decoded info and whether pixels must
 * be converted to ARGB. getImageTypes offers destination types by colour type and bit depth. read
 * fills the chosen destination row by row with a RowFiller picked by colour type, then wraps the
 * raster in a new BufferedImage carrying resolution and bit-depth properties. setInput clears the
 * decoded flag, so the next call decodes the new stream.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.metadata.PngInfo;
import com.aspose.email.internal.crypto2.DecodeException;
import com.aspose.email.internal.crypto2.ImageSource;
import com.aspose.email.internal.imaging.BytesConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOException;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class PngImageReader extends ImageReader {
	/**
	 * Guards ensureDecoded so the stream is read and parsed once per input.
	 */
	private boolean decoded = false;
	private ImageSource decoder = null;
	private PngInfo info = null;
	private boolean needsConversion = false;

	public PngImageReader(ImageReaderSpi spi) {
		super(spi);
	}

	@Override
	public void setInput(Object input) {
		this.input = input;
		this.decoded = false;
		this.decoder = null;
	}

	/**
	 * Width, height, image types, metadata and pixel decoding all call this first, so they see the
	 * same decoded header. It throws InvalidOperationException when no input is set.
	 */
	private void ensureDecoded() {
		if (!this.decoded) {
			checkInputSet();
			// The input must be an ImageInputStream; any other input type fails this cast with
			// ClassCastException.
			this.decoder = new ImageSource(readAllBytes((ImageInputStream) this.input), StringDecoder.decode(""));
			this.decoder.begin();
			this.decoder.setReadFully(true);
			this.info = this.decoder.getInfo();
			this.needsConversion = computeNeedsConversion();
			this.decoded = true;
		}
	}

	// Decides whether the pixels have to be decoded into a generic ARGB image.
	private boolean computeNeedsConversion() {
		if(this.decoder.header.bitDepth > 32)
			return true;

		// Colour type 6 returns false at once, so the transparency check below never applies to
		// it. Type 4 always converts. Grey converts unless the decoder depth is 1, and indexed
		// converts at 2 bits. Every other case falls through to the transparency check.
		switch (this.info.getHeader().getColorType()) {
		case 0:
			if (this.decoder.header.bitDepth != 1)
				return true;
			break;

		case 3:
			if (this.info.getHeader().getBitDepth() == 2)
				return true;
			break;

		case 4:
			return true;

		case 6:
			return false;
		}

		// A transparency entry forces ARGB. For example, 8-bit RGB with a colour key returns true
		// here.
		if (this.info.getTransparency() != null)
			return true;

		return false;
	}

	@Override
	public int getNumImages(boolean allowSearch) throws java.io.IOException {
		checkInputSet();
		// Exactly one image per stream; checkImageIndex accepts only index 0.
		return 1;
	}

	@Override
	public int getWidth(int imageIndex) throws java.io.IOException {
		checkImageIndex(imageIndex);
		ensureDecoded();
		return this.info.getHeader().getWidth();
	}

	@Override
	public int getHeight(int imageIndex) throws java.io.IOException {
		checkImageIndex(imageIndex);
		ensureDecoded();
		return this.info.getHeader().getHeight();
	}

	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
		checkImageIndex(imageIndex);
		ensureDecoded();

		int bitDepth = this.info.getHeader().getBitDepth();
		int colorType = this.info.getHeader().getColorType();
		List<ImageTypeSpecifier> types = new ArrayList<ImageTypeSpecifier>(1);

		// An unknown colour type throws ArgumentOutOfRangeException instead of returning an empty
		// iterator.
		switch (colorType) {
		case 0:
			addImageTypes(types, bitDepth);
			break;
		case 2:
			addRgbTypes(types, bitDepth);
			break;
		case 3:
			addIndexedTypes(types, bitDepth);
			break;
		case 4:
			addGrayAlphaTypes(types, bitDepth);
			break;
		case 6:
			addRgbaTypes(types, bitDepth);
			break;
		default:
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(colorType));
		}

		return types.iterator();
	}

	private void addImageTypes(List<ImageTypeSpecifier> types, int bitDepth) {
		// Only the PNG grey depths 1, 2, 4, 8 and 16 are accepted. The native grey type is offered
		// only when computeNeedsConversion said no.
		if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8 && bitDepth != 16)
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(bitDepth));

		if (this.needsConversion) {
			addDefaultTypes(types);
		} else {
			types.add(BytesConverter.createGrayscale(bitDepth));
		}
	}

	private void addGrayAlphaTypes(List<ImageTypeSpecifier> types, int bitDepth) {
		if (bitDepth != 8 && bitDepth != 16)
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(bitDepth));

		addDefaultTypes(types);
	}

	private void addIndexedTypes(List<ImageTypeSpecifier> types, int bitDepth) {
		if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8)
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(bitDepth));

		if (this.needsConversion) {
			addDefaultTypes(types);
		} else {
			// The indexed colour model is built from the first three palette channels.
			types.add(BytesConverter.createIndexed(bitDepth, this.info.getPalette().getChannels()[0], this.info.getPalette().getChannels()[1], this.info.getPalette().getChannels()[2]));
		}
	}

	private void addRgbTypes(List<ImageTypeSpecifier> types, int bitDepth) {
		if (bitDepth != 8 && bitDepth != 16)
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(bitDepth));

		if (this.needsConversion) {
			addDefaultTypes(types);
		} else {
			// getDestination takes the first listed type unless the param names one, so 3-byte BGR
			// is the default for unconverted RGB.
			types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
			types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_RGB));
			types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_BGR));
		}
	}

	private void addRgbaTypes(List<ImageTypeSpecifier> types, int bitDepth) {
		if (bitDepth != 8 && bitDepth != 16)
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode("") + Integer.toString(bitDepth));

		addDefaultTypes(types);
	}

	private void addDefaultTypes(List<ImageTypeSpecifier> types) {
		// Converted images therefore default to 4-byte ABGR.
		types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
		types.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB));
	}

	@Override
	public IIOMetadata getStreamMetadata() throws java.io.IOException {
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex) throws IIOException {
		checkImageIndex(imageIndex);
		ensureDecoded();
		// The decoded PngInfo is returned directly as the image metadata.
		return this.info;
	}

	@Override
	public BufferedImage read(int imageIndex, ImageReadParam param) throws java.io.IOException {
		checkImageIndex(imageIndex);
		BufferedImage img = decodePixels(param);
		img = applyMetadata(img, imageIndex);
		return img;
	}

	private BufferedImage decodePixels(ImageReadParam param) throws java.io.IOException {
		ensureDecoded();

		int chanLen = this.decoder.header.width;
		int hgt = this.decoder.header.height;
		RowFiller rfill;
		// The destination size comes from the decoder header, and its type comes from the param or
		// from the first entry of getImageTypes.
		BufferedImage img = getDestination(param, getImageTypes(0), chanLen, hgt);
		try {
			// A DecodeException stops filling but still returns the image. Rows not yet filled
			// keep the zeros of the new raster.
			rfill = createConverter(this.info.getHeader().getColorType(), img);
			rfill.fillImage();
		} catch (DecodeException e) {
			// keep whatever was decoded before the error
		}

		// The decoder is ended after filling, whether or not a DecodeException occurred.
		this.decoder.end();

		return img;
	}

	private RowFiller createConverter(int colorType, BufferedImage image) {
		// Colour types map one-to-one onto the same cases as getImageTypes, so a type that passed
		// there always finds a filler here.
		switch (colorType) {
		case 0:
			return new GrayLookupRowFiller(this.decoder, image);
		case 2:
			return new ColorKeyConverter(this.decoder, image);
		case 3:
			return new IndexedRowFiller(this.decoder, image);
		case 4:
			return new GrayAlphaRowFiller(this.decoder, image);
		case 6:
			return new RgbaConverter(this.decoder, image);
		default:
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""),
					StringDecoder.decode(""));
		}
	}

	private BufferedImage applyMetadata(BufferedImage image, int imageIndex) throws IIOException {
		Hashtable<String, Object> meta = new Hashtable<String, Object>();
		int bpc = this.decoder.header.bitDepth;
		double[] res = this.info.getResolution();
		// Resolution is recorded only when both axes are positive; for example {0, 72} adds no
		// resolution entries.
		if (res[0] > 0 && res[1] > 0) {
			meta.put(StringDecoder.decode(""), (float) res[0]);
			meta.put(StringDecoder.decode(""), (float) res[1]);
		}
		// The bit depth recorded is the file's own, not the depth of the destination.
		meta.put(StringDecoder.decode(""), bpc); // put
		// the
		// original
		// bpp
		if (this.needsConversion) {
			// Converted images get two extra properties, the second giving 32 bits.
			meta.put(StringDecoder.decode(""),
					2498570);
			meta.put(StringDecoder.decode(""), 32);
		}

		// The new image reuses the decoded colour model and raster and differs only in its
		// property table.
		return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), meta);
	}

	private void checkInputSet() {
		if (this.input == null)
			throw new InvalidOperationException(StringDecoder.decode(""));
	}

	private void checkImageIndex(int imageIndex) {
		if (imageIndex != 0)
			throw new IndexOutOfBoundsException(StringDecoder.decode(""));
	}

	/**
	 * Copies everything from the current position to the end into memory, then resets to the
	 * marked position. A null stream or an IOException yields null.
	 */
	private static InputStream readAllBytes(ImageInputStream stream) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			ImageInputStream input = stream;
			if (input == null)
				return null;

			input.mark();

			byte[] buffer = new byte[1024];
			int count = 0;

			// Reads 1024-byte chunks until read reports -1 at end of stream.
			while ((count = input.read(buffer)) > -1) {
				output.write(buffer, 0, count);
			}

			output.flush();
			ByteArrayInputStream image = new ByteArrayInputStream(output.toByteArray());
			input.reset(); // put stream pointer back where it was before.

			return image;
		} catch (IOException e) {
			return null;
		}
	}
}
