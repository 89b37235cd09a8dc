/*
 * Works out horizontal and vertical DPI for a parsed JPEG and attaches them, plus an optional
 * pixel-format entry, as properties of a decoded BufferedImage. applyResolution calls
 * horizontalDpi and verticalDpi, which each try the metadata resolution first and fall back to the
 * image's ResolutionInfo. It also calls isCmykMode and isYcckMode, which test the compression mode
 * only while ByteMath.isEnabled() holds. All helpers are static and share no state.
 */
package com.belvovio.parser.internal.jpeg;

import com.belvovio.parser.internal.core.base.engine.imaging.helpers.ByteMath;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.jpeg.markers.JpegImage;
import com.belvovio.parser.internal.jpeg.markers.ResolutionInfo;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class ImageDpiHelper
{
	/**
	 * Returns the input image itself when there is nothing to attach. Otherwise it returns a new
	 * image over the same color model and raster, carrying the merged properties.
	 */
	public static BufferedImage applyResolution(BufferedImage image, JpegImage jpImage)
	{
		float dpiX = horizontalDpi(jpImage);
		float dpiY = verticalDpi(jpImage);
		
		// A missing axis borrows the other one, so dpiX 0 and dpiY 300 become 300 and 300. When
		// both are 0, neither key is set.
		if (dpiX == 0.0f && dpiY != 0)
			dpiX = dpiY;
		
		if (dpiY == 0.0f && dpiX != 0)
			dpiY = dpiX;
		
		Hashtable<Object, Object> tmp = new Hashtable<Object, Object>();
		
		if (dpiX * dpiY != 0.0f)
		{
			tmp.put("dpiX", dpiX);
			tmp.put("dpiY", dpiY);
		}
		
		if (isCmykMode(jpImage) || isYcckMode(jpImage))
		{
			tmp.put("pixelFormat", 8207);
		}
		
		// Copied after the DPI entries, so a property the image already has under the same key
		// replaces the computed value.
		if (image.getPropertyNames() != null)
		{
			for(String key : image.getPropertyNames())
			{
				tmp.put(key, image.getProperty(key));
			}
		}

          if (tmp.isEmpty())
               return image;
         
		return new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), tmp);
	}
	
	public static float horizontalDpi(JpegImage image)
	{
		MetadataWriter metadata = image.getMetadata();
		
		// Both metadata resolutions must be present before either is used. A unit other than 2 or
		// 3 falls through to ResolutionInfo.
		if (metadata != null && metadata.getXResolution() != null && image.getMetadata().getYResolution() != null)
		{
			float dpiX = image.getMetadata().getXResolution().getValue();
			
			if (metadata.getResolutionUnit() == 2)
				return dpiX;
			
			if (metadata.getResolutionUnit() == 3)
				return dpiX * 2.54f;
		}
		
		ResolutionInfo resolution = image.getResolution();
		if (resolution != null)
		{
			float dpiX = resolution.getHorizontalResolution();
			
			if (resolution.getUnit() == 1)
				return dpiX;
			
			if (resolution.getUnit() == 2)
				return dpiX * 2.54f;
		}
		
		// Zero means no usable resolution was found, and applyResolution treats it as missing.
		return 0.0f;
	}
	
	public static float verticalDpi(JpegImage image)
	{
		MetadataWriter metadata = image.getMetadata();
		
		if (metadata != null && metadata.getXResolution() != null && image.getMetadata().getYResolution() != null)
		{
			float dpiY = image.getMetadata().getYResolution().getValue();
			
			if (metadata.getResolutionUnit() == 2)
				return dpiY;
			
			if (metadata.getResolutionUnit() == 3)
				return dpiY * 2.54f;
		}
		
		ResolutionInfo resolution = image.getResolution();
		if (resolution != null)
		{
			float dpiY = resolution.getVerticalResolution();
			
			if (resolution.getUnit() == 1)
				return dpiY;
			
			if (resolution.getUnit() == 2)
				return dpiY * 2.54f;
		}
		
		return 0.0f;
	}
	
	public static boolean isCmykMode(JpegImage jpegInfo)
	{
		return ByteMath.isEnabled() && jpegInfo.getImageData().getCompressionMode() == 2;
	}
	
	public static boolean isYcckMode(JpegImage jpegInfo)
	{
		return ByteMath.isEnabled() && jpegInfo.getImageData().getCompressionMode() == 3;
	}
	
}
