package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.compat.compat.Holder;
import com.aspose.slides.compat.convert.compat.rendering.EncoderParams;
import com.aspose.slides.compat.convert.compat.rendering.FrameBuffer;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameDimension;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameList;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GuidTag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFrame;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.PixelFormats;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.TextStyle;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileAlreadyExistsException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MissingFileException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.compat.codec.convert.convert.codec.ImageEncoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

abstract public class AbstractRasterImage implements DeepCloneable, DeepCloneable2
{
	/**  
	 * Clears all frames of the AbstractRasterImage.
	*/
	@Override
	public void dispose()
	{
		this.frameSet.clear();
	}

	/**  
	 * Hook for subclasses; does nothing by default.
	*/
	protected void resetState()
	{
	}

	/**  
	 * Hook for subclasses; does nothing by default.
	*/
	protected void onStateChanged(boolean bDoSynchronize)
	{
	}

	/**  
	 * Creates new RasterImage.
	*/
	protected AbstractRasterImage()
	{
	}

	/**  
	 * Initializes a new image wrapping the given AWT image.
	 * 
	 * @param img Source image
	*/
	protected AbstractRasterImage(java.awt.Image img)
	{
		this(img, ImageFormat.getMemoryBmp());
	}
	
	/**  
	 * Initializes a new image wrapping the given AWT image.
	 * 
	 * @param img Source image
	 * @param format Format of the image
	*/
	protected AbstractRasterImage(java.awt.Image img, ImageFormat format)
	{
		addFrame(new ImageFrame(img, null, format, readFloatProperty(img, "dpiX"), readFloatProperty(img, "dpiY"),
				FrameDimension.getResolutionDimension()), false);
	}

	private float readFloatProperty(java.awt.Image img, String propName)
	{
		Object x = img.getProperty(propName, null);
		// Falls back to the default DPI when the property is missing, undefined, or not a Float.
		return x != null && !java.awt.Image.UndefinedProperty.equals(x) && x instanceof Float 
			? (Float)x 
			: Graphics2.getDefaultDpi();
	}

	protected void addFrame(ImageFrame frame, boolean append)
	{
		// With append false, the list ends up with exactly this one frame.
		if (!append)
			getFrames().clear();

		getFrames().add(frame);
	}

	private final FrameList frameSet = new FrameList();

	public FrameList getFrames()
	{
		return frameSet;
	}

	protected ImageFrame getCurrentFrame()
	{
		return getFrames().getCurrent();
	}

	/**  
	 * Create image from file.
	 * 
	 * @param fileName Source file name.
	 * @return Image from file.
	*/
	public static AbstractRasterImage fromFilePath(String fileName)
	{
		if (fileName == null)
			throw new ArgumentNullException3();
		if (fileName.length() == 0)
			throw new ArgumentException();
		if (!(FileStreams.fileExists(fileName)))
			throw new MissingFileException();
		return new Bitmap(fileName);
	}

	/**  
	 * Create image from file.
	 * 
	 * @param fileName Source file name.
	 * @param useEmbeddedColorManagement Use or not embedded color management.
	 * @return Image from file.
	 * @throws MissingFileException File with specified name isnt found
	*/
	public static AbstractRasterImage fromFilePathOptions(String fileName, boolean useEmbeddedColorManagement)
	{
		// Unlike fromFilePath, this checks only that the file exists; null and empty names are not
		// checked here.
		if (!(FileStreams.fileExists(fileName)))
			throw new MissingFileException(fileName);
		return new Bitmap(fileName, useEmbeddedColorManagement);
	}

	@Override
	abstract public Object deepClone();

	/**  
	 * Create Image from standard stream.
	 * 
	 * @param stream Standard stream
	 * @return Image object
	*/
	public static AbstractRasterImage fromStream(SeekableStream stream)
	{
		// Only a MemoryStream is rewound; any other stream is read from its current position.
		if (stream instanceof MemoryStream)
		{
			stream.setPosition(0);
		}
		return new Bitmap(stream);
	}

	/**  
	 * Create Image from standard stream.
	 * 
	 * @param stream Standard stream
	 * @param useEmbeddedColorManagement Use or not embedded color management.
	 * @return Image object
	*/
	public static AbstractRasterImage fromStreamOptions(SeekableStream stream, boolean useEmbeddedColorManagement)
	{
		return new Bitmap(stream, useEmbeddedColorManagement);
	}

	/**  
	 * Create Image from standard stream.
	 * 
	 * @param stream Standard stream
	 * @param useEmbeddedColorManagement Use or not embedded color management.
	 * @param validateImageData Ignored.
	 * @return Image object
	*/	
	public static AbstractRasterImage fromStreamFlags(SeekableStream stream, boolean useEmbeddedColorManagement, boolean validateImageData)
	{
		return fromStreamOptions(stream, useEmbeddedColorManagement); // validateImageData - ignore
	}

	public static int getHighByte(int i)
	{
		// Returns bits 8 to 15 of the value. For example, 0x21808 gives 0x18 = 24, and a value
		// with those bits all clear gives 0.
		return ((i & 0x00000000ff00) > 0)
			? ((i >> 8) & 0x00000000ff)
			: 0x00000000;
	}

	public static boolean hasBit16(int n)
	{
		return (n & (1 << 16)) != 0;
	}

	public static boolean hasBit18(int n)
	{
		return (n & (1 << 18)) != 0;
	}

	public static boolean hasBit19(int n)
	{
		return (n & (1 << 19)) != 0;
	}

	public static boolean hasBit21(int n)
	{
		return (n & (1 << 21)) != 0;
	}

	public static boolean hasBit20(int n)
	{
		return (n & (1 << 20)) != 0;
	}

	/**  
	 * Gets the bounds of the image.
	 * 
	 * @param unit Receives the unit code of the returned rectangle.
	*/
	public RectangleF getBounds(Holder<Integer> unit)
	{
		// The unit is always set to 2, and the rectangle is at the origin with the pixel width and
		// height.
		unit.value = 2;
		return new RectangleF(0, 0, getWidth2(), getHeight2());
	}

	public EncoderParams getFrameInfo(FieldTypeId dimensionID)
	{
		throw new NotSupportedException2();
	}

	/**  
	 * Returns the number of frames of the specified dimension.
	 * 
	 * @param dimension The FrameDimension object for which to find the number of frames.
	 * @return The number of frames of the specified dimension.
	*/
	public int getDimensionCount(FrameDimension dimension)
	{
		// A dimension is accepted only when its id matches the colour-space id of the current
		// frame; the count covers all frames.
		if (FieldTypeId.isMismatch(dimension.getId(), getCurrentFrame().getColorSpace().getId()))
		{
			throw new ArgumentException("dimension");
		}

		return getFrames().getCount();
	}

	public FrameBuffer getFrame(int index)
	{
		throw new NotSupportedException2();
	}

	public void setFrameIndex(int frameIndex)
	{
		throw new NotSupportedException2();
	}

	public void applyOrientation(int orientation)
	{
		if (!(getCurrentFrame().getImage() instanceof java.awt.image.BufferedImage))
			throw new NotSupportedException2("Only raster formats are supported");

		AffineTransform transform;

		// Codes 0 to 7 map to fixed geometric transforms: 0 is no change, 2 rotates 180 degrees, 4
		// and 6 mirror horizontally and vertically, 5 swaps x and y, and 1, 3 and 7 rotate, giving
		// output of height by width.
		switch (orientation)
		{
			case 0:
				return;
			// Translate, then rotate 90 degrees: a point (x, y) maps to (h - y, x). For example,
			// with h = 100, (0, 0) lands at (100, 0).
			case 1:
				transform = AffineTransform.getRotateInstance(Math.PI / 2);
				transform.translate(0, -getHeight2());
				break;
			case 2:
				transform = AffineTransform.getScaleInstance(-1, -1);
				transform.translate(-getWidth2(), -getHeight2());
				break;
			// A point (x, y) maps to (y, w - x), so the output width is the source height.
			case 3:
				transform = AffineTransform.getRotateInstance(-Math.PI / 2);
				transform.translate(-getWidth2(), 0);
				break;
			case 4:
				transform = AffineTransform.getScaleInstance(-1, 1);
				transform.translate(-getWidth2(), 0);
				break;
			case 5:
				transform = AffineTransform.getRotateInstance(Math.PI / 2);
				transform.scale(1, -1);
				break;
			case 6:
				transform = AffineTransform.getScaleInstance(1, -1);
				transform.translate(0, -getHeight2());
				break;
			// Mirror, then rotate: a point (x, y) maps to (h - y, w - x).
			case 7:
				transform = AffineTransform.getRotateInstance(Math.PI / 2);
				transform.scale(-1, 1);
				transform.translate(-getWidth2(), -getHeight2());
				break;
			default:
				throw new ArgumentException();
		}

		AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BILINEAR);

		// The current frame's image is replaced by a new bilinear-filtered copy; the other frames
		// are left as they are.
		getCurrentFrame().setImage(op.filter((BufferedImage)getCurrentFrame().getImage(), null));
	}

	protected abstract void writeImage(ImageOutputStream outputStream, ImageEncoder encoder,
			EncoderParams encoderParams, SeekableStream outStream);

	/**  
	 * Save image to standard stream in specified format and with specified encoders.
	 * 
	 * @param stream Standard stream to store image
	 * @param encoderInfo Encoder that used to store image
	 * @param encoderParams Settings for encoders
	*/
	public void saveToStream(SeekableStream stream, ImageInfo encoderInfo, EncoderParams encoderParams)
	{
		if (encoderInfo == null)
		{
			throw new ArgumentNullException3("encoder", "Value cannot be null.");
		}
		if (encoderParams != null && encoderParams.getParams() != null)
		{
			for (FrameInfo t1 : encoderParams.getParams())
			{
				if (t1 == null)
				{
					throw new ArgumentNullException3("param can't be null");
				}

				if (t1.getTag().equals(GuidTag.byteTag))
				{
					// save flag value 18 starts a multi-frame save
					multiFrame = t1.getIndex() == 18;
				}
			}
		}
		ImageEncoder encoder = ImageEncoder.fromGuid(encoderInfo.getIdentifier().toGuid());
		try
		{
			java.io.OutputStream ios = stream.toOutputStream();
			javax.imageio.stream.MemoryCacheImageOutputStream outStream = new javax.imageio.stream.MemoryCacheImageOutputStream(ios);

			writeImage(outStream, encoder, encoderParams, stream);
			// In multi-frame mode nothing is flushed here; the buffered output is kept in
			// pendingOutput and flushed only by endMultiFrameSave.
			if (!multiFrame)
			{
				outStream.flush();
				stream.flush();
			}
			else
			{
				this.pendingOutput = outStream;
			}
		}
		catch (java.io.IOException e)
		{
			// Any I/O failure while writing is rethrown as FileAlreadyExistsException, with the
			// original exception as its cause.
			throw new FileAlreadyExistsException(e.getMessage(), e);
		}
		finally
		{
			// The encoder is disposed only for a single-frame save; in multi-frame mode it is
			// kept, along with the target stream, for appendFrame and endMultiFrameSave.
			if (!multiFrame)
			{
				encoder.dispose();
			}
			else
			{
				this.activeEncoder = encoder;
				this.output = stream;
			}
		}
	}

	/**  
	 * Save  image to specified path in specified format and with specified encoders.
	 * 
	 * @param fullPath Fill path to store image
	 * @param encoderInfo Encoder that used to store image
	 * @param encoderParams Settings for encoders
	*/
	public void saveToFile(String fullPath, ImageInfo encoderInfo, EncoderParams encoderParams)
	{
		SeekableStream stream = new FileStream(fullPath, 2);
		saveToStream(stream, encoderInfo, encoderParams);
		// The file is left open in multi-frame mode because endMultiFrameSave still writes to it
		// through the stored output stream.
		if (!multiFrame)
		{
			stream.close();
		}
	}

	/**  
	 * Save image to specified path in the same format of the image was loaded.
	 * 
	 * @param fullPath Fill path to store image
	*/	
	public void save(String fullPath)
	{
		saveToFileWithFormat(fullPath, this.getImageKind());			
	}
	
	/**  
	 * Save  image to standard stream.
	 * Icons are written as PNG unless the image itself is an icon.
	 * 
	 * @param stream Standard stream to store image
	 * @param format ImageFormat object that specify format for saved image.
	*/

	public void saveToStreamWithFormat(SeekableStream stream, ImageFormat format)
	{
		// A non-icon image saved in icon format is written as PNG; icons themselves keep the icon
		// encoder.
		if(!this.getImageKind().getGuid().equals(ImageFormat.getIcon().getGuid())
			&& ImageFormat.getIcon().getGuid().equals(format.getGuid()))
			saveToStream(stream, ImageEncoder.infoOf(ImageEncoder.fromFormat(ImageFormat.getPng()).toGuid()), null);
		else
		saveToStream(stream, ImageEncoder.infoOf(ImageEncoder.fromFormat(format).toGuid()), null);
	}

	/**  
	 * Set new resolution to current image.
	 * 
	 * @param resolutionX New resolution in X axis. (dpi)
	 * @param resolutionY New resolution in Y axis. (dpi)
	*/
	public void setResolution(float resolutionX, float resolutionY)
	{
		// The NaN checks are needed because every comparison with NaN is false, so NaN would pass
		// the range test on its own.
		if (resolutionX <= 0 || resolutionY <= 0 || Float.valueOf(resolutionX).isNaN() ||
			Float.valueOf(resolutionY).isNaN())
		{
			throw new ArgumentException("Parameter is not valid");
		}
		else
		{
			getCurrentFrame().setDpiX(resolutionX);
			getCurrentFrame().setDpiY(resolutionY);
			// Bit 0x1000 is the same bit computeFlags sets when a non-BMP image has a resolution.
			flags |= 0x1000;
		}
	}

	protected int flags = 0;

	/**  
	 * Saves the image to the specified file in the specified format.
	*/
	public void saveToFileWithFormat(String filename, ImageFormat format)
	{
		SeekableStream stream = new FileStream(filename, 2);
		try
		{
			saveToStreamWithFormat(stream, format);
		}
		finally
		{
			if (stream != null)
				stream.close();
		}
	}

	/**  
	 * Completes a multiple-frame save operation.
	 * 
	 * @param encoderParams An EncoderParameters object withinformation about the save operation.
	*/
	public void endMultiFrameSave(EncoderParams encoderParams)
	{
		if (encoderParams == null)
		{
			throw new ArgumentException("Parameter is not valid.", "encoderParams");
		} 

		if (multiFrame)
		{
			boolean isEndFlag = false;
			try
			{
				if (encoderParams != null && encoderParams.getParams() != null)
				{
					for (FrameInfo t1 : encoderParams.getParams())
					{
						if (t1.getTag().equals(GuidTag.byteTag))
						{
							// save flag value 20 ends a multi-frame save
							isEndFlag = t1.getIndex() == 20;
						}
					}
				} 

				if (!isEndFlag)
				{
					throw new ArgumentException("Parameter is not valid.", "encoderParams");
				} 

				activeEncoder.finish();
			} 
			finally
			{
				activeEncoder.dispose();
				activeEncoder = null;
				// The target stream is flushed only when buffered output is pending; it is flushed
				// but not closed.
				if (pendingOutput != null)
				{
					try
					{
						pendingOutput.flush();
						pendingOutput.close();
						pendingOutput = null;
					}
					catch (java.io.IOException e)
					{
					} 
					try
					{
						output.flush();
						output = null;
					}
					catch (FileAlreadyExistsException e)
					{
					} 
				} 
			}
		}
		else
		{
			throw new ApplicationException("Save method should be called before");
		} 
	}

	/**  
	 * Adds a frame to a multiple-frame save operation.
	 * 
	 * @param image An Image that contains the frame to add.
	 * @param encoderParams An EncoderParameters object withinformation about the save operation.
	*/
	public void appendFrame(AbstractRasterImage image, EncoderParams encoderParams)
	{
		if (image == null)
		{
			throw new ArgumentNullException3("image");
		}

		if (encoderParams == null)
		{
			throw new ArgumentException("Parameter is not valid.", "encoderParams");
		}
		
		if (multiFrame)
		{
			boolean isAppendFlag = false;
			if (encoderParams != null && encoderParams.getParams() != null)
			{
				for (FrameInfo t1 : encoderParams.getParams())
				{
					if (t1.getTag().equals(GuidTag.byteTag))
					{
						// save flag value 23 appends a frame
						isAppendFlag = t1.getIndex() == 23;
					}
				}
			}
			if (isAppendFlag)
			{
				FrameList frameSet = image.getFrames();
				if (frameSet != null)
				{
					// Only the first frame of the given image is written; an image with no frames
					// adds nothing and raises no error.
					if (frameSet.getCount() > 0)
					{
						ImageFrame frame = frameSet.get(0);
						writeMetadata(encoderParams, frame);
						activeEncoder.writeFrame(frame);
					}
				}
			}
			else
			{
				throw new ArgumentException("Parameter is not valid.", "encoderParams");
			}
		}
		else
		{
			throw new ApplicationException("Save method should be called before");
		}
	}

	protected void writeMetadata(EncoderParams encoderParams, ImageFrame frame)
	{
		// Pixel format and resolution are read from this image, not from the image being appended.
		int pixelFormat = getFormat();
		frame.setProperty("pixelFormat", pixelFormat);
		// The bits-per-pixel value is the second byte of the format code. For example, 137224
		// (0x21808) gives 0x18 = 24, and 2498570 gives 32.
		frame.setProperty("bitspPixel", getHighByte(pixelFormat));
		frame.setProperty("dpiX", getHorizontalResolution());
		frame.setProperty("dpiY", getVerticalResolution());

		if (encoderParams != null)
		{
			FrameInfo[] params = encoderParams.getParams();
			// Each encoder parameter becomes a four-element array of tag handle, index, depth and
			// width, kept in the original order.
			Object[] infoArrays = new Object[params.length];
			int idx = 0;
			for (FrameInfo param : params)
			{
				Object[] infoArray = new Object[4];
				infoArray[0] = param.getTag().getHandle();
				infoArray[1] = param.getIndex();
				infoArray[2] = param.getDepth();
				infoArray[3] = param.getWidth();
				infoArrays[idx++] = infoArray;
			}

			frame.setProperty("encoderParameters", infoArrays);
		}
	}

	/**  
	 * Specifies the frame of a particular dimension to display.
	 * 
	 * @param dimension The FrameDimension in which the image frame is located.
	 * @param frameIndex The index of the frame that you want to make active.
	 * @return The given frame index.
	*/
	public int setActiveFrame(FrameDimension dimension, int frameIndex)
	{
		if (FieldTypeId.isMismatch(dimension.getId(), getCurrentFrame().getColorSpace().getId()))
		{
			throw new ArgumentException("dimension");
		}

		// An index past the end is ignored but still returned; the index is not checked for
		// negative values.
		if (frameIndex < getFrames().getCount())
		{
			getFrames().setPosition(frameIndex);
		}

		return frameIndex;
	}

	public void setFrameBuffer(FrameBuffer frameBuffer)
	{
		throw new NotSupportedException2();
	}

	public int getPixelFormatFlags()
	{
		if (getImageKind().isRaster())
			return computeFlags();

		if (getImageKind().isMetafile())
			return 327683;

		throw new IllegalStateException("unknown type of image");
	}

	private int getColorSpaceType(java.awt.image.ColorModel model)
	{
		// A 24-bit RGB colour model in a JPEG is reported as YCbCr, so JPEGs get bit 0x80 rather
		// than 0x10.
		if (getImageKind().equals(ImageFormat.getJpeg()) &&
			model.getColorSpace().getType() == java.awt.color.ColorSpace.TYPE_RGB && model.getPixelSize() == 24)
			return java.awt.color.ColorSpace.TYPE_YCbCr;
		else
			return model.getColorSpace().getType();
	}

	private int computeFlags()
	{
		java.awt.image.ColorModel model = ((java.awt.image.BufferedImage)getCurrentFrame().getImage()).getColorModel();

		int colorSpaceType = getColorSpaceType(model);
		// Bits are OR-ed into the shared flags field and never cleared, so bits set by earlier
		// calls or by setResolution stay in the result.
		if (colorSpaceType == java.awt.color.ColorSpace.TYPE_RGB)
		{
			flags |= 0x10;
		}
		else if (colorSpaceType == java.awt.color.ColorSpace.TYPE_CMYK)
		{
			flags |= 0x20;
		}
		else if (colorSpaceType == java.awt.color.ColorSpace.TYPE_GRAY)
		{
			flags |= 0x40;
		}
		else if (colorSpaceType == java.awt.color.ColorSpace.TYPE_YCbCr)
		{
			flags |= 0x80;
		}

		if (model.hasAlpha())
		{
			flags |= 2;
		}

		// BMP images never get the resolution bit from this check, though setResolution may
		// already have set it.
		if (!getImageKind().equals(ImageFormat.getBmp()) &&
			(getCurrentFrame().getDpiX() > 0.0 || getCurrentFrame().getDpiY() > 0.0))
		{
			flags |= 0x1000;
		}

		if (getImageKind().equals(ImageFormat.getJpeg()))
		{
			flags |= 8;
		}

		return flags;
	}

	public FieldTypeId[] getDimensions()
	{
		return new FieldTypeId[] { getCurrentFrame().getColorSpace().getId() };
	}

	public int getHeight2()
	{
		return getCurrentFrame().getImage().getHeight(null);
	}

	public float getHorizontalResolution()
	{
		// Values of 1 DPI or less are treated as unset and replaced by the default DPI.
		if (getCurrentFrame().getDpiX() <= 1)
			return Graphics2.getDefaultDpi();

		return getCurrentFrame().getDpiX();
	}

	public TextStyle getPalette()
	{
		if (!(getCurrentFrame().getImage() instanceof java.awt.image.BufferedImage))
			throw new NotSupportedException2("Only raster formats are supported");

		java.awt.image.ColorModel cm = ((java.awt.image.BufferedImage)getCurrentFrame().getImage()).getColorModel();
		if (cm instanceof java.awt.image.IndexColorModel)
		{
			java.awt.image.IndexColorModel icm = (java.awt.image.IndexColorModel)cm;
			return createPalette(icm);
		}
		// TYPE_BYTE_GRAY images also report 8bppIndexed without an IndexColorModel; they get a new
		// 256-entry palette instead of their own colours.
		if (getFormat() == 198659 /*8bppIndexed*/)
			return TextStyle.create(256);

		return TextStyle.createEmpty();
	}

	private TextStyle createPalette(java.awt.image.IndexColorModel icm)
	{
		int format = getFormat();
		// A 1bpp PNG palette always gets flags 0; other formats combine 1 (alpha with bit 18 set),
		// 2 (1bpp) and 4 (not 1bpp or 4bpp). For example, 8bppIndexed gives 4.
		if (format == 196865 /*1bppIndexed*/ && ImageFormat.getPng().equals(getCurrentFrame().getMode()))
			return TextStyle.create(0, getColorEntries(icm));
		int flags =
			(icm.hasAlpha() && PixelFormats.hasFlag(format, 262144) ? 1 : 0) |
				(format == 196865 /*1bppIndexed*/ ? 2 : 0) |
				(format != 196865 /*1bppIndexed*/ && format != 197634 /*4bppIndexed*/ ? 4 : 0);
		return TextStyle.create(flags, getColorEntries(icm));
	}

	private ColorValue[] getColorEntries(java.awt.image.IndexColorModel icm)
	{
		ColorValue[] entries = ArrayUtil.newArray(ColorValue.class, icm.getMapSize());
		for (int index = 0; index < entries.length; ++index)
		{
			entries[index] = ColorValue.fromRgb(icm.getRGB(index));
		}
		return entries;
	}

	public void applyPalette(TextStyle colorPalette)
	{
		if (!(getCurrentFrame().getImage() instanceof java.awt.image.BufferedImage))
			throw new NotSupportedException2("Only raster formats are supported");

		java.awt.image.BufferedImage image = (java.awt.image.BufferedImage)getCurrentFrame().getImage();

		java.awt.image.ColorModel cm = image.getColorModel();
		if (cm instanceof java.awt.image.IndexColorModel)
		{
			java.awt.image.IndexColorModel icm = (java.awt.image.IndexColorModel)cm;
			remapPalette(colorPalette, image, icm);
		}
	}

	private void remapPalette(TextStyle colorPalette, java.awt.image.BufferedImage image,
		java.awt.image.IndexColorModel icm)
	{
		boolean hasAlphaAfter = hasTransparentEntry(colorPalette);
		int numComponents = icm.getNumComponents();
		// An alpha component is added only when the new palette has a fully transparent entry and
		// the old model had fewer than four components.
		if (numComponents < 4 && hasAlphaAfter)
			numComponents++;
		int mapSize = icm.getMapSize();
		byte[] colors = new byte[mapSize * numComponents];
		for (int index = 0; index < mapSize; ++index)
		{
			// Palette entries are reused cyclically when the palette is shorter than the map. For
			// example, with map size 4 and 2 entries, slots take entries 0, 1, 0, 1. An empty
			// palette causes division by zero.
			ColorValue tc = colorPalette.getEntries()[index % colorPalette.getEntries().length];
			colors[index * numComponents + 0] = tc.getRed();
			colors[index * numComponents + 1] = tc.getGreen();
			colors[index * numComponents + 2] = tc.getBlue();
			if (numComponents > 3)
				colors[index * numComponents + 3] = tc.getAlpha();
		}

		java.awt.image.IndexColorModel newPalette = new java.awt.image.IndexColorModel(icm.getPixelSize(),
			colorPalette.getEntries().length, colors, 0, hasAlphaAfter || icm.hasAlpha());
		replaceImage(image, newPalette);
	}

	private void replaceImage(java.awt.image.BufferedImage image, java.awt.image.IndexColorModel icm)
	{
		// With an IndexColorModel, this constructor accepts only TYPE_BYTE_BINARY or
		// TYPE_BYTE_INDEXED, so getFormat must map to one of those.
		java.awt.image.BufferedImage newDestImage = new java.awt.image.BufferedImage(image.getWidth(null),
			image.getHeight(null), toBufferedImageType(getFormat()), icm);
		java.awt.Graphics2D g2d = newDestImage.createGraphics();
		// The old pixels are drawn through the new colour model, so colours are matched to the new
		// palette rather than the index values being copied.
		g2d.drawImage(image, 0, 0, null);
		g2d.dispose();
		getCurrentFrame().setImage(newDestImage);
	}

	private boolean hasTransparentEntry(TextStyle colorPalette)
	{
		ColorValue[] entries = colorPalette.getEntries();
		for (ColorValue tc : entries)
			if (tc.getAlpha() == 0)
				return true;
		return false;
	}

	public SizeF getSize()
	{
		return new SizeF(getWidth2(), getHeight2());
	}

	abstract protected java.awt.Image[] convertFrames(java.awt.Image[] frames);
	
	abstract protected int getFormatCode();

	protected static int toNativeFormat(int type, int bitDepth)
	{
		switch (type)
		{
			case java.awt.image.BufferedImage.TYPE_INT_RGB:
				return 139273 /*32bppRgb*/;
			case java.awt.image.BufferedImage.TYPE_INT_ARGB:
			case java.awt.image.BufferedImage.TYPE_4BYTE_ABGR:
				return 2498570 /*32bppArgb*/;
			case java.awt.image.BufferedImage.TYPE_INT_ARGB_PRE:
				return 925707 /*32bppPArgb*/;
			case java.awt.image.BufferedImage.TYPE_3BYTE_BGR:
				return 137224 /*24bppRgb*/;
			case java.awt.image.BufferedImage.TYPE_USHORT_565_RGB:
				return 135174 /*16bppRgb565*/;
			case java.awt.image.BufferedImage.TYPE_USHORT_555_RGB:
				return 135173 /*16bppRgb555*/;
			// Grayscale and indexed 8-bit images share a code, so converting back with
			// toBufferedImageType gives TYPE_BYTE_INDEXED, not TYPE_BYTE_GRAY.
			case java.awt.image.BufferedImage.TYPE_BYTE_GRAY:
			case java.awt.image.BufferedImage.TYPE_BYTE_INDEXED:
				return 198659 /*8bppIndexed*/;
			case java.awt.image.BufferedImage.TYPE_USHORT_GRAY:
				return 1052676 /*16bppGrayScale*/;
			// Binary images are told apart only by bit depth; any depth other than 1 or 8, such as
			// 2, is reported as 4bppIndexed.
			case java.awt.image.BufferedImage.TYPE_BYTE_BINARY:
				if (bitDepth == 1)
					return 196865 /*1bppIndexed*/;
				if (bitDepth == 8)
					return 198659 /*8bppIndexed*/;
				return 197634 /*4bppIndexed*/;
			// Unmapped image types give 0.
			default:
				return 0;
		}
	}

	protected static int toBufferedImageType(int format)
	{
		switch (format)
		{
			case 135173 /*16bppRgb555*/:
				return java.awt.image.BufferedImage.TYPE_USHORT_555_RGB;
			case 135174 /*16bppRgb565*/:
				return java.awt.image.BufferedImage.TYPE_USHORT_565_RGB;
			case 137224 /*24bppRgb*/:
				return java.awt.image.BufferedImage.TYPE_3BYTE_BGR;
			case 139273 /*32bppRgb*/:
				return java.awt.image.BufferedImage.TYPE_INT_RGB;
			// 1bpp and 4bpp both map to TYPE_BYTE_BINARY; the depth comes from the colour model,
			// not from this type.
			case 196865 /*1bppIndexed*/:
			case 197634 /*4bppIndexed*/:
				return java.awt.image.BufferedImage.TYPE_BYTE_BINARY;
			case 198659 /*8bppIndexed*/:
				return java.awt.image.BufferedImage.TYPE_BYTE_INDEXED;
			case 925707 /*32bppPArgb*/:
				return java.awt.image.BufferedImage.TYPE_INT_ARGB_PRE;
			case 1052676 /*16bppGrayScale*/:
				return java.awt.image.BufferedImage.TYPE_USHORT_GRAY;
			case 2498570 /*32bppArgb*/:
				return java.awt.image.BufferedImage.TYPE_INT_ARGB;
			// Unknown codes, including 0 from toNativeFormat, fall back to TYPE_INT_ARGB.
			default:
				return java.awt.image.BufferedImage.TYPE_INT_ARGB;
		}
	}

	/**  
	 * Gets the pixel format for this image.
	*/
	public int getFormat()
	{
		return getFormatCode();
	}

	public int[] getPixelData()
	{
		throw new NotSupportedException2();
	}

	public FrameBuffer[] getFrameData()
	{
		throw new NotSupportedException2();
	}

	/**  
	 * Gets the file format of the image.
	*/
	public ImageFormat getImageKind()
	{
		return getCurrentFrame().getMode();
	}

	/**  
	 * Gets the size, in pixels, of the image.
	*/
	public ImageSize getBoundsSize()
	{
		return new ImageSize(getWidth2(), getHeight2());
	}

	/**  
	 * Gets the vertical resolution, in pixels-per-inch, of this Image.
	*/
	public float getVerticalResolution()
	{
		if (getCurrentFrame().getDpiY() <= 1)
			return Graphics2.getDefaultDpi();

		return getCurrentFrame().getDpiY();
	}

	/**  
	 * Gets the width, in pixels, of the image.
	*/
	public int getWidth2()
	{
		return getCurrentFrame().getImage().getWidth(null);
	}

	/**  
	 * Returns a scaled copy of this Image.
	 * 
	 * @param thumbWidth The width of the thumbnail, in pixels.
	 * @param thumbHeight The height of the thumbnail, in pixels.
	 * @param transform Not used.
	 * @param pagesToRas Not used.
	*/
	public AbstractRasterImage scale(int thumbWidth, int thumbHeight, Matrix transform,
		Identifier pagesToRas)
	{
		// Negative sizes are rejected here, so AWT's use of a negative size to keep the aspect
		// ratio is never reached.
		if ((thumbWidth < 0) || (thumbHeight < 0))
			throw new OutOfMemoryException();
		if ((thumbWidth > 0) && (thumbHeight == 0))
			throw new OutOfMemoryException();

		return wrapImage(getCurrentFrame().getImage().getScaledInstance(thumbWidth, thumbHeight, java.awt.Image.SCALE_DEFAULT), this.getImageKind(),
			this.getFormatCode());
	}

	static AbstractRasterImage wrapImage(Image img, ImageFormat mode, int formatCode)
	{
		// Non-buffered images, such as the result of getScaledInstance, are first drawn into a
		// BufferedImage whose type comes from the format code.
		if (img instanceof BufferedImage)
			return new Bitmap(img, mode);
		// draw any other image kind into a BufferedImage first
		BufferedImage convertedImage = new BufferedImage(img.getWidth(null), img.getHeight(null),
				toBufferedImageType(formatCode));
		Graphics2D bGr = convertedImage.createGraphics();
		bGr.drawImage(img, 0, 0, null);
		bGr.dispose();
		return new Bitmap(convertedImage, mode);
	}

    /**
     *Converts the java.io.InputStream instance into javax.imageio.stream.ImageInputStream instance
     *
     * @param inp The input stream
     * @return The ImageInputSteam instance
     */
    public static ImageInputStream toImageInputStream(InputStream inp) throws IOException
    {
        // Reads the whole source into memory until end of stream, so the result can seek freely;
        // the source is not closed.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[10 * 1024];
        int count = 0;
        while ( (count = inp.read( buffer )) >= 0)
            bout.write(buffer, 0, count);

        bout.close();
        byte[] data = bout.toByteArray();
        bout = null;

        return ImageIO.createImageInputStream(new ByteArrayInputStream(data));
    }

    /**
     *Reads the javax.imageio.stream.ImageInputStream instance fully into an in-memory java.io.InputStream
     *
     * @param imageStream The input ImageInputStream
     * @return The InputStream instance
     */
    public static InputStream toInputStream(ImageInputStream imageStream) throws IOException
    {
        // Reads to the end of the image stream; the returned stream serves an in-memory copy and
        // does not depend on the source.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[10 * 1024];
        int count = 0;
        while ( (count = imageStream.read( buffer )) >= 0)
            bout.write(buffer, 0, count);

        bout.close();
        byte[] data = bout.toByteArray();
        bout = null;
        return new ByteArrayInputStream( data );
    }

	/**
	 * Set by saveToStream and read by appendFrame and endMultiFrameSave; both throw
	 * ApplicationException when it is false.
	 */
	private boolean multiFrame = false;
	private ImageEncoder activeEncoder = null;
	private javax.imageio.stream.ImageOutputStream pendingOutput = null;
	private SeekableStream output = null;
}
