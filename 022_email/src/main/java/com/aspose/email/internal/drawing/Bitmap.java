package com.aspose.email.internal.drawing;

import com.aspose.email.internal.colorspaces.CustomColorSpace;
import com.aspose.email.internal.conversion.ColorConverter16;
import com.aspose.email.internal.conversion.ImageConverter;
import com.aspose.email.internal.conversion.ResolutionDefaults;
import com.aspose.email.internal.copying.ImageCopier;
import com.aspose.email.internal.imageio.ImageCodec;
import com.aspose.email.internal.imageio.ImageIOStreams;
import com.aspose.email.internal.imaging4.BitmapData;
import com.aspose.email.internal.imaging4.FrameCollection;
import com.aspose.email.internal.imaging4.FrameDimension;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.imaging4.ImageFrame;
import com.aspose.email.internal.imaging4.StreamImageReader;
import com.aspose.email.internal.locking.BitmapLocker;
import com.aspose.email.internal.png.IndexedColorSpace;
import com.aspose.email.internal.rasters.BufferedImageFactory;
import com.aspose.email.internal.scaling.ScaledImage;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Bitmap keeps its pixels as ImageFrame objects through Image2, and pixel access always reads the
 * current frame's BufferedImage. pixelFormat is 0 until a constructor or readPixelFormat sets it.
 */
public final class Bitmap extends Image2 {

	protected int pixelFormat = 0;

	/**
	 * Encodes through the codec. GIF, TIFF, JPEG and PNG codecs are attached to the raw Stream;
	 * every other format gets the ImageOutputStream.
	 */
	@Override
	protected void writeImage(ImageOutputStream stream, Stream rawStream,
			ImageCodec codec, FrameCollection frames) {
		ImageFrame frame = getCurrentFrame();
		frame.getImage().flush();
			applyFrameSettings(frames, frame);
		if (codec.getFormat().equals(ImageFormat.getGif()) ||
				codec.getFormat().equals(ImageFormat.getTiff()) ||
				codec.getFormat().equals(ImageFormat.getJpeg()) ||
				codec.getFormat().equals(ImageFormat.getPng()))
			codec.attach(rawStream);
		else
			codec.attach((Object) stream);

		// In multi-frame mode, TIFF and GIF write only the current frame after prepare(). Outside
		// that mode, TIFF writes one frame, while GIF, like the other formats, writes the whole
		// frame collection.
		if (codec.getFormat().equals(ImageFormat.getTiff()))
		{
			if (multiFrame) {
				codec.prepare();
				codec.writeFrame(frame);
			}
			else
				codec.writeSingle(frame);
		} else if (codec.getFormat().equals(ImageFormat.getGif()))
		{
			if (multiFrame) {
				codec.prepare();
				codec.writeFrame(frame);
			}
			else
				codec.writeFrames(getFrameCollection());
		}
		else
			codec.writeFrames(getFrameCollection());
	}

	/**
	 * Create new bitmap with a copy of source
	 * 
	 * @param source
	 *            source image.
	 */
    public Bitmap(Image2 source) {
	    this(source, source.getSize());
    }

	/**
	 * Wrap given stream as Bitmap.
	 * 
	 * @param stream
	 *            stream.
	 */
	public Bitmap(Stream stream) {
		this(Bitmap.rewind(stream), false, null);
	}

	/**
	 * Creates new bitmap from the original image with the given size
	 * 
	 * @param original
	 *            Original image.
	 * @param newSize
	 *            Size of resulting bitmap
	 */
	public Bitmap(Image2 original, SizeI newSize) {
		this(original, newSize.getWidth(), newSize.getHeight());
	}

	/**
	 * Creates new bitmap
	 * 
	 * @param width
	 *            width
	 * @param height
	 *            height
	 */
	public Bitmap(int width, int height) {
		this(width, height, 2498570);
	}

	/**
	 * Wrap given stream as Bitmap.
	 * 
	 * @param stream
	 *            stream.
	 * @param applyNaturalProperly
	 *            not used when loading
	 */
	public Bitmap(Stream stream, boolean applyNaturalProperly) {
		this(Bitmap.rewind(stream), applyNaturalProperly, null);
	}

	/**
	 * Creates new bitmap from the original image with the given size
	 * 
	 * @param original
	 *            Original image.
	 * @param newWidth
	 *            Width of the new image
	 * @param newHeight
	 *            Height of the new image
	 */
	public Bitmap(Image2 original, int newWidth, int newHeight) {
		// createResized always returns a new buffer, so the new bitmap never shares pixels with
		// original.
		super(Bitmap.createResized(original, newWidth, newHeight), ImageFormat.getMemoryBmp());
	}

	/**
	 * Creates new empty Bitmap.
	 * 
	 * @param width
	 *            Image width.
	 * @param height
	 *            Image height.
	 * @param pixelFormat
	 *            Image pixel format.
	 */
	public Bitmap(int width, int height, int pixelFormat) {
		this(width, height, pixelFormat, false);
	}

	/**
	 * Wraps an existing frame; pixelFormat stays 0.
	 */
	Bitmap(ImageFrame image) {
		super.addFrame(image, false);
	}

	public Bitmap(Image image, ImageFormat format) {
		super(image, format);
	}

	Bitmap(int width, int height, boolean preserveDepth) {
		this(width, height, 2498570, preserveDepth);
	}

	/**
	 * Creates new empty Bitmap.
	 * 
	 * @param width
	 *            Image width.
	 * @param height
	 *            Image height.
	 * @param pixelFormat
	 *            Image pixel format.
	 * @param preserveDepth
	 *            passed on to the buffer factory.
	 * @param imageFormat
	 *            Image format.
	 */
	private Bitmap(int width, int height, int pixelFormat, boolean preserveDepth, ImageFormat imageFormat) {
		super(createBuffer(width, height, pixelFormat, preserveDepth), imageFormat);
		this.pixelFormat = pixelFormat;
	}
	
	private Bitmap(int width, int height, int pixelFormat, boolean preserveDepth) { this(width, height, pixelFormat, preserveDepth, ImageFormat.getMemoryBmp()); }

	Bitmap(Stream stream, boolean applyNaturalProperly, ImageFormat format) {
		// applyNaturalProperly is not read. With format null the codec is detected from the
		// stream; otherwise that format's codec is used.
		loadImage(new MemoryCacheImageInputStream(ImageIOStreams.toJavaInputStream(stream)), format);
	}

	/**
	 * A null stream raises ArgumentException rather than ArgumentNullException. Loading always
	 * starts at position 0, whatever the caller's position was.
	 */
	private static Stream rewind(Stream stream) {
		if (stream == null)
			throw new ArgumentException("Value of null is not valid for 'stream'");
		stream.setPosition(0);

		return stream;
	}

	private static BufferedImage createBuffer(int width, int height, int pixelFormat, boolean preserveDepth) { 
		// The product is taken in long so it cannot wrap: 50000 x 50000 = 2,500,000,000, which is
		// at least Integer.MAX_VALUE and is rejected.
		if ((long)width * height >= Integer.MAX_VALUE)
			throw new ArgumentException("Parameter is not valid.");
		return BufferedImageFactory.create(width, height, pixelFormat, preserveDepth);
	}

	// Load image data and attach it to this object
	private void loadImage(MemoryCacheImageInputStream inputStream, ImageFormat outputFormat) {
		ImageCodec codec;
		ImageFrame frame;
		boolean success = false;

		// With no output format the codec is sniffed from the stream. Only in that case does an
		// unknown format fall back to raw pixel loading before failing.
		if (outputFormat == null)
			codec = ImageCodec.findForStream(inputStream);
		else
			codec = ImageCodec.findForFormat(outputFormat);
		if (codec == null && outputFormat == null) {
		    if( loadRawPixels(inputStream ) ) {
		        return;
            }
			throw new ArgumentException("Error loading file: Unsupported file format", "input");
		} else if (codec == null)
			throw new ArgumentNullException("ImageCodec was not found for format: " + outputFormat.toString());

		try {
			codec.attach((Object) inputStream);
			// Icons are trimmed to their last frame only when the format was detected. An explicit
			// format keeps every frame.
			if (codec.getFormat().equals(ImageFormat.getIcon()) && outputFormat == null){
				frame = codec.readFirstFrame();

				// keep only the last frame of the icon
				ImageFrame baseImage = frame;
				while (frame != null) {
					baseImage = frame;
					frame = codec.readNextFrame();
				}
				frame = baseImage;
				readPixelFormat(frame);
				super.addFrame(frame, false);
			} 
			else {
				frame = codec.readFirstFrame();
				readPixelFormat(frame);
				super.addFrame(frame, false);
				frame = codec.readNextFrame();
				while (frame != null) {
					super.addFrame(frame, true);
					frame = codec.readNextFrame();
				}
			}
			// set load state flags
			flags |= 0x12000;
			success = true;
		}
		catch (IOException ex) {
			throw ex;
		}
		finally {
			// The codec is disposed on every path. If loading did not finish, this bitmap is
			// disposed too before the exception propagates.
			if (codec != null) 
				codec.dispose();
			if (success == false) {
				dispose();
			}
		}
	}

	/**
	 * Reads the raw stream with StreamImageReader and draws it into one new frame of the reader's
	 * size. Any exception yields false, which the caller turns into an unsupported-format error.
	 */
	private boolean loadRawPixels(MemoryCacheImageInputStream inputStream ) {
        try {
        StreamImageReader sir = new StreamImageReader( Stream.fromJava(ImageIOStreams.getInputStream( inputStream )));
        int imageWidth = sir.getWidth() ;
        int imageHeight = sir.getHeight();
        BufferedImage bufferedImage = BufferedImageFactory.create(imageWidth, imageHeight, 2498570);
        addFrame(new ImageFrame(bufferedImage, null, ImageFormat.getMemoryBmp(), ResolutionDefaults.getHorizontal(), ResolutionDefaults.getVertical(), FrameDimension.getPage()), false);
        Canvas canvas = Canvas.fromBitmap(bufferedImage);
        canvas.drawImage(sir, 0, 0, imageWidth, imageHeight);
        }
        catch( Exception ex ) {
            return false;
        }
        return true;
    }

	private void readPixelFormat(ImageFrame frame) {
		// Leaves pixelFormat unchanged when the frame is null or carries no pixelFormat property.
		if (frame != null && frame.getProperty("pixelFormat") != null) {
			this.pixelFormat = (int)(Integer)frame.getProperty("pixelFormat");
		}
	}

	private static final Color2 defaultColor = Color2.getPresetB().copy();

	private boolean isInBounds(int x, int y) {
		return inBounds(x, y, getWidth(), getHeight());
	}

	/**
	 * Half-open ranges: with width 10, x from 0 to 9 is accepted.
	 */
	private boolean inBounds(int x, int y, int width, int height) {
		return x >= 0 && x < width && y >= 0 && y < height;
	}

	private static Image createResized(Image2 original, int newWidth, int newHeight) {
		// Same size limit as createBuffer, checked before the null check, so an oversized request
		// with a null original fails with ArgumentException.
		if ((long)newWidth * newHeight >= Integer.MAX_VALUE)
			throw new ArgumentException("Parameter is not valid.");
		if (original == null)
			throw new ArgumentNullException("original");

		// Both branches copy into a fresh buffer of the requested size. A size change goes through
		// ImageCopier; an equal size is drawn at 0,0 with Graphics2D.
		boolean resize = original.getWidth() != newWidth || original.getHeight() != newHeight;
		if (resize) {
			BufferedImage result = BufferedImageFactory.create(newWidth, newHeight, 2498570);
			ImageCopier copier = new ImageCopier();
			copier.copyImage((BufferedImage) original.getCurrentFrame().getImage(), result);
			return result;
		} else {
			BufferedImage resized = BufferedImageFactory.create(newWidth, newHeight, 2498570);
			Graphics2D graphics2D = resized.createGraphics();
			graphics2D.drawImage(original.getCurrentFrame().getImage(), 0, 0, null);
			graphics2D.dispose();
			return resized;
		}
	}
	
	protected Color2 readColor(int x, int y) {
		int rgb = getBufferedImage().getRGB(x, y);
        return Color2.fromArgb(rgb);
	}

	/**
	 * Gets the color of the specified pixel in this Bitmap.
	 * 
	 * @param x
	 *            The x-coordinate of the pixel to retrieve.
	 * @param y
	 *            The y-coordinate of the pixel to retrieve.
	 * @return A Color2 that represents the color of the specified pixel.
	 */
	public Color2 getPixel(int x, int y) {
		{ 
			// Checks run in this order: bounds, the rejected format, then the lock. An
			// out-of-range call therefore fails with ArgumentOutOfRangeException even on a locked
			// bitmap.
			if ( !isInBounds(x, y))
				throw new ArgumentOutOfRangeException(
					"x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth() + "," + getHeight() + ")");
			if (getPixelFormat() == 1052676) 
			 	throw new ArgumentException("Parameter is not valid");

			if (isLocked())
				throw new InvalidOperationException("Bitmap region is already locked");

			int pixelFormat = getPixelFormat();
			// These formats hold one short per pixel. Masking with 0xffff turns the signed element
			// into 0..65535 before decoding.
			if (pixelFormat == 397319) {
				short[] result = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
				return Color2.fromArgb(ColorConverter16.decodeA(result[0] & 0xffff));
			}
			if (pixelFormat == 135173) {
				short[] result = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
				return Color2.fromArgb(ColorConverter16.decodeB(result[0] & 0xffff));
			}
			if (pixelFormat == 135174) {
				short[] result = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
				return Color2.fromArgb(ColorConverter16.decodeC(result[0] & 0xffff));
			}
			if (pixelFormat == 925707) {
				// Locks a 1x1 region in this format and reads its bytes in B, G, R, A order. The
				// lock is already released when the buffer is read, so this depends on the
				// returned BitmapData keeping its pixels after unlockBits.
				BitmapData data = lockPixel(x, y, pixelFormat);
				byte[] pixels = (byte[]) data.getBuffer().getPixels().getRaw();
				// undo the premultiplied alpha
				int a = pixels[3] & 0xff;
				// Example: a = 128 and a stored channel of 64 give m ≈ 1.992 and a result of 127.
				float m = 255.0f / (float) a;
				int value = 
					(a << 24) | 
					((int) (m * (pixels[2] & 0xff)) << 16) | 
					((int) (m * (pixels[1] & 0xff)) << 8) | 
					((int)(m * (pixels[0] & 0xff)));
				return Color2.fromArgb(value);
			}
			// Alpha is forced to 0xFF and the RGB from getRGB is kept.
			if (pixelFormat == 139273) {
				return Color2.fromArgb((int)(0xFF000000L | readColor(x, y).getPacked()));
			}
			if (pixelFormat == 198659)
				return readColor(x, y);
			if (pixelFormat == 197634)
				return Color2.fromArgb((int)(0xFF000000L | readColor(x, y).getPacked()));
			// All other formats return getRGB unchanged, alpha included.
			return readColor(x, y);
		}
	}

	/**
	 * Sets the color of the specified pixel in this Bitmap.
	 * 
	 * @param x
	 *            The x-coordinate of the pixel to set.
	 * @param y
	 *            The y-coordinate of the pixel to set.
	 * @param color
	 *            A Color2 that represents the color to assign to the specified pixel.
	 */
	public void setPixel(int x, int y, Color2 color) {
		// Indexed formats are rejected before the bounds check, so an indexed bitmap fails with
		// InvalidOperationException whatever the coordinates.
		if (Image2.isIndexedFormat(getPixelFormat())) {
			throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
		}
		if ( !isInBounds(x, y))
			throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
		if (isLocked()) {
			throw new InvalidOperationException("Bitmap region is already locked");
		}

		int pixelFormat = getPixelFormat();
		BufferedImage bi = getBufferedImage();
		int value = color.toArgb();
		// TYPE_INT_RGB takes the packed ARGB int as its data element. Its color model has no alpha
		// mask, so the alpha byte is dropped. This branch is tested before any pixelFormat branch.
		if (bi.getType() == BufferedImage.TYPE_INT_RGB) {
			bi.getRaster().setDataElements(x, y, new int[]{value});
		}
		else if (pixelFormat == 397319) {
			bi.getRaster().setDataElements(x, y, 
					new short[] {(short) ColorConverter16.encodeA(value)});
		}
		else if (pixelFormat == 135173) {
			bi.getRaster().setDataElements(x, y, 
					new short[] {(short) ColorConverter16.encodeB(value)});
		}
		else if (pixelFormat == 135174) {
			bi.getRaster().setDataElements(x, y, 
					new short[] {(short) ColorConverter16.encodeC(value)});
		} else {
			bi.setRGB(x, y, value);
		}
	}

		@Override
		public Object deepClone() {
			// Extracts the full bounds so every frame is copied, not only the current one.
			return this.extract(new Rectangle2(0, 0, this.getWidth(), this.getHeight()));
		}

		public Bitmap extract(Rectangle2 rect) {
			return extract(rect, getPixelFormat());
		}

		public Bitmap extract(Rectangle2 rect, int pixelFormat) {
			return transform(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), pixelFormat);
		}

		public Bitmap transform(RectangleF rect, int pixelFormat) {
			// Only a rectangle at 0,0 with exactly this bitmap's size takes the all-frames path.
			// Any other rectangle copies just the current frame.
			boolean copyFromSource =
					rect.getX() == 0 && rect.getY() == 0 && 
					rect.getWidth() == getWidth() && rect.getHeight() == getHeight();

			return copyFromSource ? transformFrames(rect, pixelFormat) : transformCopy(rect, pixelFormat);
		}

		private Bitmap transformFrames(RectangleF rect, int pixelFormat) {
			Bitmap result = null;

			for (ImageFrame source : getFrameCollection()) {
				ImageFrame target;

				Image image = source.getImage();
				// Scaled images are re-scaled to the target format instead of cropped. On this
				// path the rectangle always covers the whole bitmap.
				if (image instanceof ScaledImage) {
					ScaledImage scaledImage = (ScaledImage) image;
					target = source.copy(false);

					target.setImage(scaledImage.scale(pixelFormat));
				} else {
					target = transformFrame(rect, pixelFormat, source);
				}

				if (result == null)
					result = new Bitmap(target);
				else
					result.addFrame(target, true);
			}

			// the frame dimension is kept only when the pixel format is unchanged
			boolean samePixelFormat = getPixelFormat() == pixelFormat;  
			if (result != null && samePixelFormat)
				result.getFrameCollection().setDimension(getFrameCollection().getDimension());
			return result;
		}

		private Bitmap transformCopy(RectangleF rect, int pixelFormat) {
			ImageFrame frame = transformFrame(rect, pixelFormat, getCurrentFrame());
			return new Bitmap(frame);
		}

		private ImageFrame transformFrame(RectangleF bounds, int pixelFormat, ImageFrame source) {
			boolean samePixelFormat = getPixelFormat() == pixelFormat;  

			// The comparison uses this bitmap's format, not the frame's. A different format goes
			// through ImageConverter on a temporary single-frame Bitmap.
			if (samePixelFormat)
				return transformBitmap(bounds, source);
			else
				return ImageConverter.convert(new Bitmap(source), pixelFormat, Rectangle2.fromRectangleF(bounds)).getCurrentFrame();
		}

		private ImageFrame transformBitmap(RectangleF bounds, ImageFrame source) {
			// Float bounds are truncated to int, so an x of 2.7 crops from 2.
			BufferedImage destination = ImageIOStreams.cropImage((BufferedImage) source.getImage(), 
					(int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());

			ImageFrame target = source.copy(false);
			target.setImage(destination);
			return target;
		}

		/**
		 * Locks a region of this Bitmap.
		 * 
		 * @param rect
		 *            The region of the Bitmap to lock.
		 * @param flags
		 *            The lock mode.
		 * @param format
		 *            The pixel format of the returned data.
		 * @return A BitmapData object that describes the locked region.
		 */
	public synchronized BitmapData lockBits(Rectangle2 rect, int flags, int format) {
		return lockBits(rect, flags, format, false);
	}

	/**
	 * Locking is synchronized on this bitmap. getPixel and setPixel refuse to run while a lock is
	 * held.
	 */
	public synchronized BitmapData lockBits(Rectangle2 rect, int flags, int format, boolean preserveDepth) {
		return locker.lock(rect, flags, format, preserveDepth);
	}

	private BitmapData lockPixel(int x, int y, int format) {
		BitmapData result = lockBits(new Rectangle2(x, y, 1, 1), 1, format);
		unlockBits(result);
		return result;
	}

	private final BitmapLocker locker = new BitmapLocker(this);

	private boolean isLocked() {
		return locker.isLocked();
	}

	/**
	 * Unlocks this Bitmap.
	 * 
	 * @param bitmapData
	 *            The BitmapData object returned by a previous lock.
	 */
	public synchronized void unlockBits(BitmapData bitmapData) {
		locker.unlock(bitmapData);
	}
	/**
	 * Returns pixel format of the Bitmap
	 */
	@Override
	protected int computePixelFormat() {
		// Derives the format code from the current frame's color model. Checks run in order and
		// the first match wins, so indexed and custom color spaces are decided before the stored
		// field is consulted.
		ColorModel cm = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
		int bpp = cm.getPixelSize();
		
		if (cm instanceof IndexColorModel) {
			// A GIF palette under 8 bits is treated as 8 bpp and falls through to pixelFormatFor,
			// so a 4-bit GIF palette is looked up with bpp 8.
			if (getFormat().equals(ImageFormat.getGif()) && bpp < 8)
				bpp = 8;
			else if (getFormat().equals(ImageFormat.getPng()))
			{
				ImageFrame frame = getCurrentFrame();
				// For an indexed PNG the palette's own bit depth decides. Depths other than 1, 4
				// or 8 fall through to the general lookup.
				if (frame.getColorSpace() instanceof IndexedColorSpace)
				{
					IndexedColorSpace indexedColorSpace = (IndexedColorSpace) frame.getColorSpace();
					int actualBpp = indexedColorSpace.getPalette().getBitDepth();
					if (actualBpp == 1)
						return 196865;
					else if (actualBpp == 4)
						return 197634;
					else if (actualBpp == 8)
						return 198659;
				}
			}
			else if (bpp == 8)
				return 198659;

		}
		
		if (cm.getColorSpace() instanceof CustomColorSpace)
			return 8207;

		int calculatedFormat = pixelFormatFor(getBufferedImage().getType(), bpp);
		
		// The stored code wins over the derived one when it is deeper than 32 bpp or is one of
		// these two values.
		if (Image2.bitsPerPixel(pixelFormat) > 32)
			return pixelFormat;
		if (pixelFormat == 397319)
			return pixelFormat;
		if (pixelFormat == 139273)
			return pixelFormat;

		// When the type lookup gives 0, the code comes from the component count, the first
		// component's size in bits and whether alpha is premultiplied. PNG always maps to the same
		// code here.
		if (calculatedFormat == 0) {
			if (getFormat().equals(ImageFormat.getPng()))
				return 2498570;
			int[] componentSizes = cm.getComponentSize();
			if (cm.getNumComponents() == 3)
				return componentSizes[0] == 16 ? 1060876 : 137224;
			else if (cm.getNumComponents() == 4) {
				return componentSizes[0] == 16 ?
						(cm.isAlphaPremultiplied() ? 1851406 : 3424269) :
							(cm.isAlphaPremultiplied() ? 925707 : 2498570);
			} 
			else
				return calculatedFormat;
		} else {
			return calculatedFormat;
		}
	}

	/**
	 * Returns BufferedImage involved in this object
	 */
	public BufferedImage getBufferedImage() {
		// Throws ClassCastException if the current frame's image is not a BufferedImage.
		BufferedImage result = (BufferedImage) getCurrentFrame().getImage();
		return result;
	}
	
	/**
	 * Converts instance of com.aspose.email.internal.drawing.Bitmap class to java.awt.image.BufferedImage class
	 * 
	 * @param value  input value of com.aspose.email.internal.drawing.Bitmap class
	 * @return	BufferedImage object
	 */	
	public static BufferedImage toBufferedImage(Bitmap value) {
		if(value == null) {return null;}
		return value.getBufferedImage();
	}

	/**
	 * Converts instance of BufferedImage to bitmaps
	 *
	 * @param image  buffered image
	 * @return BitmapImage  instance of bitmap
	 */
	public static Bitmap fromBufferedImage(BufferedImage image) {
		return fromBufferedImage(image, ImageFormat.getMemoryBmp());
	}

	/**
	 * Converts instance of BufferedImage to bitmaps
	 *
	 * @param image  buffered image
	 * @param imageFormat  Image format
	 * @return BitmapImage  instance of bitmap
	 */
	public static Bitmap fromBufferedImage(BufferedImage image, ImageFormat imageFormat) {
		// A null image gives null rather than an exception.
		if (image == null) {
			return null;
		}
		return new Bitmap(image, imageFormat);
	}
}
