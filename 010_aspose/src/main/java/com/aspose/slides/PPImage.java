/*
 * Wraps an image's encoded bytes and decodes them on demand into a raster image held through a
 * soft reference, so the pixels can be reclaimed under memory pressure and rebuilt from the bytes
 * on the next request. Decoding in loadImage also records the horizontal and vertical resolution
 * and the bounds. The size, position and DPI getters decode once, guarded by the loaded flag. A
 * content hash is computed from the bytes on first need unless one was supplied at construction.
 */
package com.aspose.slides;

import com.aspose.slides.binary.ImageLoader;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.imaging.digest.Sha256;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;

public class PPImage implements IPPImage
{
	private SoftReference<AbstractRasterImage> cachedImage;
	private IPresentation presentation;
	float dpiX, dpiY;
	Rectangle2 bounds = new Rectangle2 ();

	private boolean loaded = false;
	private long contentHash;
	private ImageCodecHolder imageData = new ImageCodecHolder();
	private ImageInfo imageInfo = new ImageInfo();
	
	private FieldTypeId loadOptions = FieldTypeId.getInstance ().getDefault();
	
	PPImage(byte[] afield)
	{
		getImageData().setData(afield);
	}
	
	/**
	 * Seeds the cache and the hash, so a supplied nonzero hash skips hashing; the bounds are
	 * copied into this object's own rectangle.
	 */
	PPImage(AbstractRasterImage aimage, Rectangle2 aboundRectangle, byte[] afield, long acontentHash)
	{
		this(afield);
		contentHash = acontentHash;
		cachedImage = new SoftReference<AbstractRasterImage>(aimage);
		aboundRectangle.copyTo(bounds);
	}
	
	ImageCodecHolder getImageData()
	{
		return imageData;
	}
	
	ImageInfo getImageInfo()
	{
		return imageInfo;
	}
	
	long getContentHash()
	{
		// Zero in the low 32 bits means not yet computed, so a hash whose low 32 bits are zero is
		// recomputed on each call.
		if ((contentHash & 0xFFFFFFFFL) == 0)
			contentHash = Sha256.computeHash(getRawBytes());
		
		return contentHash;
	}

	byte[] getRawBytes()
	{
		return getImageData().getData();
	}
	
	AbstractRasterImage getImage()
	{
		AbstractRasterImage image = cachedImage != null ? cachedImage.get() : null;
		
		if (image == null)
			image = loadImage();

		// Re-wrapping keeps a freshly decoded image cached for the next call.
		cachedImage = new SoftReference<AbstractRasterImage>(image);
		
		return image;
	}
	
	public int hashCode()
	{
		return (int)(getContentHash() & 0xFFFFFFFF);
	}
	
	public String getContentType()
	{
		return getImageData().getCodec().getContentType();
	}
	
	public byte[] getBinaryData()
	{
		// A copy is returned so callers cannot alter the stored bytes.
		return (byte[])getRawBytes().clone ();
	}
	
	public BufferedImage getSystemImage()
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			((AbstractRasterImage)getImage().deepClone()).saveToStreamWithFormat(stream, ImageFormat.png());
		}
		catch (ArgumentException e)
		{
			// Dropping the cache makes getImage decode afresh from the bytes before one retry; a
			// second failure propagates.
			cachedImage = null;
			((AbstractRasterImage)getImage().deepClone()).saveToStreamWithFormat(stream, ImageFormat.png());
		}

		// The PNG written above is read back as a Bitmap and converted to a platform image.
		return Bitmap.toBufferedImage((Bitmap)AbstractRasterImage.fromStream(stream));
	}

	AbstractRasterImage cloneImage()
	{
		return (AbstractRasterImage)getImage().deepClone();
	}
	
	private AbstractRasterImage loadImage()
	{
		MemoryStream stream = new MemoryStream(getRawBytes(), false);

		AbstractRasterImage image = ImageLoader.load(stream);
		loaded = true;
		dpiX = image.getHorizontalResolution();
		dpiY = image.getVerticalResolution();
		
		// A Bitmap is copied with its resolution reapplied, and the original is disposed.
		if (image instanceof Bitmap)
		{
			Bitmap bitmap = new Bitmap(image);
			bitmap.setResolution(dpiX, dpiY);			
			image.dispose();
			image = bitmap;
		}
		
		String strCntType = getContentType();
		// EMF bounds come from the EMF header, which may have a nonzero origin; if parsing fails,
		// the bounds fall back to the pixel size at 0,0.
		if ("image/x-emf".equals(strCntType))
		{
			try
			{
				final ImageSize sz = ImageCodec.readEmfInfo(stream.toBytes());

				bounds = new Rectangle2(sz.getX(), sz.getY(), sz.getWidth(), sz.getHeight());
			}
			catch (ParseException ex)
			{
				Utilities.logException(ex);
				bounds = new Rectangle2(0, 0, image.getWidth2(), image.getHeight2());
			}
		}
		else
			bounds = new Rectangle2(0, 0, image.getWidth2(), image.getHeight2());
		
		// Closed only after the EMF header has been read from its bytes.
		stream.close();
		return image;
	}

	public int getWidth()
	{
		// Only bounds and resolution are kept here; the decoded image is discarded, so getImage
		// decodes again unless its cache holds one.
		if (!loaded) loadImage ();
		return bounds.getWidth();
	}

	public int getHeight()
	{
		if (!loaded) loadImage ();
		return bounds.getHeight();
	}

	public int getX()
	{
		if (!loaded) loadImage ();
		return bounds.getX();
	}

	public int getY()
	{
		if (!loaded) loadImage ();
		return bounds.getY();
	}

	PointF getDpi()
	{
		if (!loaded) loadImage ();
		return new PointF (dpiX, dpiY);
	}

	IPresentation getPresentation()
	{
		return presentation;
	}
	
	void setPresentation(IPresentation apresentation)
	{
		presentation = apresentation;
	}
	
	FieldTypeId getLoadOptions()
	{
		return loadOptions;
	}
}
