package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.display.DisplayInfo;
import com.aspose.email.internal.dpi.ImageIoCodec;
import com.aspose.email.internal.flags.CodecInfo;
import com.aspose.email.internal.flags.ItemCollection;
import com.aspose.email.internal.flags.ListItem;
import com.aspose.email.internal.flags.MediaType;
import com.aspose.email.internal.flags.SaveOption;
import com.aspose.email.internal.flags.SaveOptionKind;
import com.aspose.email.internal.flags.SaveOptions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Represents data for opened image and allows to save it.
 */
public abstract class ImageCodec implements DeepCloneable, IDisposable {
	private final ItemCollection frames = new ItemCollection();

	@Override
	public void dispose() {
		frames.clear();

	}

	protected ImageCodec() {

	}

	///
	/// Stores extended information about image.
	///
	protected int flags = 0;
	///
	/// Indicates, if the encoder and the stream are kept after saving
	/// so that further frames can be appended.
	///
	protected boolean retainStream = false;
	private ImageIoCodec encoder = null;
	private ImageOutputStream outputStream = null;
	private Stream sourceStream = null;

	/**
	 * Adds a frame, replacing the existing frames unless append is set.
	 *
	 * @param frame  frame to add.
	 * @param append whether existing frames are kept.
	 */
	protected void addFrame(ListItem frame, boolean append) {
		if (!append) {
			this.getFrames().clear();
		}
		this.getFrames().addItem(frame);
	}

	public ItemCollection getFrames() {
		return this.frames;
	}

	protected ListItem getActiveFrame() {
		return this.getFrames().getCurrent();
	}

	/**
	 * Loads raster image from the stream.
	 *
	 * @param stream Stream, containing compressed image.
	 * @return @RasterImage instance.
	 */
	public static ImageCodec open(Stream stream) {
		return new RasterImage(stream);
	}

	public static int getHighByte(int i) {
		if ((i & 0x0000FF00) > 0) {
			return (i >> 8) & 0xFF;
		} else {
			return 0;
		}
	}

	// writes the image with the given encoder
	protected abstract void writeImage(ImageOutputStream ios,
			ImageIoCodec encoder,
			SaveOptions safeSaveOptions, Stream stream);

	// logics to initialize stream context
	public void save(Stream stream, CodecInfo config,
			SaveOptions safeSaveOptions) {
		if (config == null) {
			throw new ArgumentNullException(
					StringDecoder.decode(""),
					StringDecoder.decode(""));
		}

		this.retainStream = this.hasFrameOption(safeSaveOptions);
		ImageIoCodec writer = ImageIoCodec
				.createWriter(config.getFormat().getId());
		writer.setSequenceMode(this.retainStream);

		try {
			OutputStream outps = stream.toOutputStream();
			MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(
					outps);
			this.writeImage(ios, writer, safeSaveOptions, stream);

			if (!this.retainStream) {
				ios.flush();
				stream.flush();
			} else {
				this.outputStream = ios;
			}
		} catch (IOException ex) {
			throw new com.aspose.email.system.exceptions.IOException(
					ex.getMessage(), ex);
		} finally {
			if (!this.retainStream) {
				writer.dispose();
			} else {
				this.encoder = writer;
				this.sourceStream = stream;
			}
		}

	}

	public void saveAs(Stream stream, MediaType format) {
		saveWithFormat(stream, format, true);

	}

	private void saveWithFormat(Stream stream, MediaType format,
			boolean useAnimated) {
		if (!getFormat().getValue().equals(MediaType.multiPageFormat().getValue())
				&& MediaType.multiPageFormat().getValue()
						.equals(format.getValue())) {
			format = MediaType.png();
		}

		CodecInfo info = ImageIoCodec
				.getInfoFor(
						ImageIoCodec
								.groupToFormat(format).getId());

		if (useAnimated) {
			if (info != null
					&& !info.getFormat().getId().equals(
							ImageIoCodec
									.groupToFormat(format).getId())) {
				throw new ArgumentNullException(
						StringDecoder.decode("")
								+ format.getValue().toString()
								+ StringDecoder.decode("")
								+ info.getName() + StringDecoder.decode("")
								+ info.getExtension());
			}
		}
		this.save(stream, info, null);
	}

	private boolean hasFrameOption(
			SaveOptions safeSaveOptions) {
		boolean res = false;
		res = this.checkOption(
				safeSaveOptions,
				18);

		return res;
	}

	private boolean checkOption(SaveOptions option, int value) {
		boolean flag = false;
		if (option != null && option.getOptions() != null) {
			for (SaveOption safeSaveOption : option.getOptions()) {
				if (safeSaveOption == null) {
					throw new ArgumentNullException(
							StringDecoder.decode(""));
				}

				if (safeSaveOption.getKind().equals(
						SaveOptionKind.FRAME) && safeSaveOption.getValue() == value) {
					flag = true;
				}
			}
		}

		return flag;
	}

	protected void writeMetadata(
			SaveOptions safeSaveOptions, ListItem metadata) {
		int pixelFormat = this.getPixelFormat();
		metadata.setProperty(StringDecoder.decode(""), pixelFormat);
		metadata.setProperty(StringDecoder.decode(""), getHighByte(pixelFormat));
		metadata.setProperty(StringDecoder.decode(""),
				this.getHorizontalResolution());
		metadata.setProperty(StringDecoder.decode(""), this.getVerticalResolution());
		if (safeSaveOptions != null) {
			SaveOption[] options = safeSaveOptions.getOptions();
			Object[] saveOptions = new Object[options.length];
			int index = 0;
			for (SaveOption item : options) {
				Object[] values = new Object[] { item.getKind().getValue(), item.getValue(),
						item.getParameter(), item.getArgument() };
				saveOptions[index++] = values;
			}
			metadata.setProperty(StringDecoder.decode(""), saveOptions);
		}

	}

	/**
	 * Gets the height of this @Image in pixels.
	 *
	 * @return Height of image.
	 */
	public int getHeight2() {
		return getActiveFrame().getImage().getHeight(null);
	}

	/**
	 * Gets the horizontal resolution, in pixels-per-inch, of this.
	 * Values not above 1 are replaced by the default resolution.
	 *
	 * @return Horizontal resolution of the @Image in dpi.
	 */
	public float getHorizontalResolution() {
		if (getActiveFrame().getHorizontalResolution() <= 1)
			return DisplayInfo.getDpi();
		else
			return getActiveFrame().getHorizontalResolution();
	}

	/**
	 * Computes pixel format information.
	 *
	 * @return Pixel format.
	 */
	protected abstract int computePixelFormat();

	/**
	 * Converts a BufferedImage type to the correspondent pixel format.
	 *
	 * @param typeId   BufferedImage type constant.
	 * @param bitcount Bitcount of pixel format
	 * @return Pixel format correspondent to input parameters, or 0 if unknown.
	 */
	static protected int toPixelFormat(int typeId, int bitcount) {
		switch (typeId) {
		case BufferedImage.TYPE_INT_RGB:
			return 139273;
		case BufferedImage.TYPE_INT_ARGB:
		case BufferedImage.TYPE_4BYTE_ABGR:
			return 2498570;
		case BufferedImage.TYPE_INT_ARGB_PRE:
		case BufferedImage.TYPE_4BYTE_ABGR_PRE:
			return 925707;
		case BufferedImage.TYPE_3BYTE_BGR:
			return 137224;
		case BufferedImage.TYPE_USHORT_565_RGB:
			return 135174;
		case BufferedImage.TYPE_USHORT_555_RGB:
			return 135173;
		case BufferedImage.TYPE_BYTE_GRAY:
		case BufferedImage.TYPE_BYTE_INDEXED:
			return 198659;
		case BufferedImage.TYPE_USHORT_GRAY:
			return 1052676;
		case BufferedImage.TYPE_BYTE_BINARY:
			switch (bitcount) {
			case 1:
				return 196865;
			case 8:
				return 198659;
			default:
				return 197634;
			}
		default:
			return 0;
		} // switch
	}

	/**
	 * Converts a pixel format to the correspondent BufferedImage type.
	 *
	 * @param raw Pixel format specifier.
	 * @return BufferedImage type constant.
	 */
	static public int pixelFormatIndex(int raw) {
		switch (raw) {
		case 135173:
			return 9;
		case 135174:
			return 8;
		case 137224:
			return 5;
		case 139273:
			return 1;
		case 196865:
		case 197634:
			return 12;
		case 198659:
			return 13;
		case 925707:
			return 7;
		case 1052676:
			return 11;
		case 2498570:
			return 6;
		default:
			return 2;

		}
	}

	/**
	 * Returns the pixel format of the image.
	 *
	 * @return Pixel format.
	 */
	public int getPixelFormat() {
		return this.computePixelFormat();
	}

	/**
	 * Returns image format.
	 *
	 * @return Supported @MediaType object.
	 */
	public MediaType getFormat() {
		return this.getActiveFrame().getFormat();
	}

	/**
	 * Gets the vertical resolution of this @Image in dpi.
	 * Values not above 1 are replaced by the default resolution.
	 *
	 * @return Vertical resolution of the @Image in dpi.
	 */
	public float getVerticalResolution() {
		if (getActiveFrame().getVerticalResolution() <= 1) {
			return DisplayInfo.getDpi();
		} else {
			return getActiveFrame().getVerticalResolution();
		}
	}

	/**
	 * Gets the width of this @Image in pixels.
	 *
	 * @return Width of image.
	 */
	public int getWidth2() {
		return getActiveFrame().getImage().getWidth(null);
	}
}
