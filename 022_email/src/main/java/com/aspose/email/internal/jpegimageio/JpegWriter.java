/*
 * An ImageIO writer that encodes a BufferedImage to JPEG through the library's RawJpegImage and
 * ImageRenderer. write builds a RawJpegImage from the image and any JpegMetadata, fills its pixels
 * by a codec or a raw pixel copy, and sets a JFIF header from dpi properties. It then applies a
 * quality encoder parameter and renders to the Stream given to setOutput. The binary writer and
 * the raw image are disposed in a finally block, so they are released even when encoding throws.
 */
package com.aspose.email.internal.jpegimageio;

import com.aspose.email.internal.codecs.CodecFactory;
import com.aspose.email.internal.codecs.ImageEncoder;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imaging3.ImageRenderer;
import com.aspose.email.internal.imaging3.RawJpegImage;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.pixels.PixelUtils;
import com.aspose.email.internal.utils.DisposeUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class JpegWriter extends ImageWriter {
	
	/**
	 * The key that applyQualityParameter compares with the first element of each encoder-parameter
	 * entry.
	 */
	private final String encoderParamGuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
	private Stream output;
	
	public JpegWriter(ImageWriterSpi originatingProvider) {
		super(originatingProvider);
	 
	}

	/**
	 * Only a library Stream is accepted. A non-Stream argument throws only when an output is
	 * already set; otherwise it is ignored and output stays null.
	 */
	public void setOutput(Object output) 
	{
		if (output instanceof Stream)
			this.output = (Stream) output;
        else
           if (this.output!= null)
           {
              throw new IllegalArgumentException("Illegal output type!");
	       }
		
	}

	public void dispose() {
	   
	}

	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) 
	{
		return null;
	}

	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,ImageWriteParam param) 
	{
		return new JpegMetadata(new ImageSaveOptions());
	}

	public IIOMetadata convertStreamMetadata(IIOMetadata inData,ImageWriteParam param)
	{
		return null;
	}

	public IIOMetadata convertImageMetadata(IIOMetadata inData,ImageTypeSpecifier imageType,ImageWriteParam param) 
	{       
		return null;
	}

	public void write(IIOMetadata streamMetadata,IIOImage image,ImageWriteParam param) throws IOException 
	{
		// setOutput must have received a Stream before any write.
		if (this.output== null)
			throw new InvalidOperationException("output == null!");
	   
		if (image == null)
			throw new IllegalArgumentException("image == null!");
       
		JpegImage rawImage = null;
		BinaryWriter writer=null;
        
		try
	    {
			rawImage=buildJpeg(image);
			// Runs after buildJpeg, so a quality encoder parameter overrides the quality carried
			// in JpegMetadata options.
			applyQualityParameter(image.getRenderedImage(),rawImage.getOptions());
		 
			writer = new BinaryWriter(output);
			writer.prepare();
			
			ImageRenderer.write(
					    rawImage,
					    writer.getBaseStream(),
			            rawImage.getMetadata2(),
					    rawImage.getExif(),
					    rawImage.getMetadata(),
					    rawImage.getOptions(),
			            rawImage.getState());
		   
		}
		finally
		{
			// Both resources are released in finally, whether rendering succeeded or threw.
			if (writer!=null)
				DisposeUtils.dispose(writer);
			
			if (rawImage!=null)
				rawImage.dispose();
		}
	}
	
	private JpegImage buildJpeg(IIOImage image)
	{
		 // The rendered image is later cast to BufferedImage, so any other RenderedImage fails
		 // with ClassCastException.
		 RenderedImage  img = (RenderedImage) image.getRenderedImage();
		 IIOMetadata  metadata  = image.getMetadata();
		 RawJpegImage rawImage = createJpegData((BufferedImage)img, metadata);
		 setPixels((BufferedImage)img, rawImage);
	   
		 // The header is built after the pixels are set and starts from any header the raw image
		 // already holds.
		 rawImage.setJfifHeader(buildJfifHeader(rawImage, img));

		 return rawImage;
	}
	
	private RawJpegImage createJpegData(BufferedImage image, IIOMetadata metadata)
	{
		int width = image.getWidth();
		int height = image.getHeight();
	    
		RawJpegImage rawImage;
		// With JpegMetadata the options, including the sampling factor, come from it; otherwise
		// default options get a sampling factor from mapColorSpace.
		if (metadata !=null && metadata instanceof JpegMetadata)
		{
			ImageSaveOptions imageOptions = ((JpegMetadata)metadata).getJpegData();
			rawImage = new RawJpegImage(imageOptions, width, height);
		}
		else
		{
			ImageSaveOptions imageOptions = new ImageSaveOptions();
			imageOptions.setSamplingFactor(mapColorSpace(image));
			rawImage = new RawJpegImage(imageOptions, width, height);
		}

		return rawImage;
	}
	
	/**
	 * Gray image types map to 0 and every other type maps to 1, the values the reader turns into
	 * grayscale and 3-byte BGR.
	 */
	private int mapColorSpace(BufferedImage image)
	{
		switch (image.getType())
		{
			case BufferedImage.TYPE_INT_RGB:
			case BufferedImage.TYPE_INT_ARGB:
			case BufferedImage.TYPE_INT_ARGB_PRE:
			case BufferedImage.TYPE_INT_BGR:
			case BufferedImage.TYPE_3BYTE_BGR:
			case BufferedImage.TYPE_4BYTE_ABGR:
			case BufferedImage.TYPE_4BYTE_ABGR_PRE:
			case BufferedImage.TYPE_USHORT_565_RGB:
			case BufferedImage.TYPE_USHORT_555_RGB:return 1;
			case BufferedImage.TYPE_BYTE_GRAY:
			case BufferedImage.TYPE_USHORT_GRAY:return 0;
			default:
			{
				return 1;
			}
		}	
	}

	private void setPixels(BufferedImage image, RawJpegImage rawImage)
	{
		int width = image.getWidth();
		int height = image.getHeight();
	   
		// The codec path is tried first. When CodecFactory has no encoder, the pixels are copied
		// straight into the full 0,0,width,height region instead.
		byte[] encodedPixels = encodeWithCodec(image, rawImage.getOptions());
		if (encodedPixels != null)
		{
			rawImage.decode(encodedPixels);
		}
		else
		{
			int[] pixels = PixelUtils.getPixels(image);
			rawImage.setRegionPixels(new Rectangle2(0, 0, width, height), pixels);
		}

	}
	
	private byte[] encodeWithCodec(BufferedImage image, ImageSaveOptions options)
	{
		ImageEncoder encoder = CodecFactory.getEncoder(image, options);
		return (encoder != null) ? encoder.encode(image) : null;
	}
	
	private void applyQualityParameter(RenderedImage image, ImageSaveOptions imageOptions)
	{
		// For a BufferedImage an absent property comes back as UndefinedProperty. A present value
		// must be an Object[] of Object[] entries, each holding a key and an Integer quality.
		Object params=image.getProperty("encoderParameters");
	   
		if (!params.equals(BufferedImage.UndefinedProperty))
		{
			Object[] encoderParams = (Object[])params;
		      
		    for(Object o : encoderParams)
		    {
		    	Object[] param=(Object[])o;
		    	if (param[0].toString().equals(encoderParamGuid))
		    	{
		    		 // param[1] must be an Integer. When several entries match, the last one wins.
		    		 imageOptions.setQuality((int) param[1]);
		    	}
		    }
		}
	}
	 
	private JfifHeader buildJfifHeader(JpegImage rawImage, RenderedImage image)
	{
		JfifHeader jfifHeader = rawImage.getMetadata2();
		if (jfifHeader == null)
		{
			jfifHeader = new JfifHeader();
		}
	       
		Object propHorizontalDpi = image.getProperty("dpiX");
		Object propVertiacalDpi = image.getProperty("dpiY");
	       
		if (propHorizontalDpi != BufferedImage.UndefinedProperty)
		{
			// DPI properties must be Float and are truncated to short, so 96.7f is stored as 96.
			jfifHeader.setXDensity(((Float)propHorizontalDpi).shortValue());
		}
		if (propVertiacalDpi != BufferedImage.UndefinedProperty)
		{
			jfifHeader.setYDensity(((Float)propVertiacalDpi).shortValue());
		}
		if ((propHorizontalDpi != BufferedImage.UndefinedProperty)
		||( propVertiacalDpi != BufferedImage.UndefinedProperty))
		{
			// Unit 1 is set whenever either DPI is present; the readers take JFIF unit 1 values as
			// DPI unchanged.
			jfifHeader.setUnits((byte)1);
		}
		
		return jfifHeader;
	}
    
}
