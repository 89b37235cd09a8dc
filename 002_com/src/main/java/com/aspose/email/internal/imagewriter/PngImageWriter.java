/*
 * An ImageIO writer that sends PNG output to the library's Stream type. write reads a bit depth
 * and a color-type value from image properties, falling back to the color model's pixel size and
 * to 139273. It then sends 48- and 64-bit images through PngWriter, and all other images through a
 * possibly converted ARGB path built on PngStreamWriter. setOutput must receive a Stream before
 * write is called. bitDepth and imageType are stored in fields during write and then read by
 * needsConversion, so they hold the values of the latest write.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.colortype.ImageColorType;
import com.aspose.email.internal.imaging.ImageConverter;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.pngio.PngStreamWriter;
import com.aspose.email.internal.tiff.PngHeaderInfo;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngImageWriter extends ImageWriter {
	private Stream outputStream=null;
	private int imageType;
	private int bitDepth;
	
	public PngImageWriter(ImageWriterSpi originatingProvider){
		super(originatingProvider);
	}
	
	/**
	 * Only Stream outputs are kept. Null is accepted and leaves any earlier stream in place, and
	 * any other type is rejected.
	 */
	public void setOutput(Object output){
		if(output instanceof Stream)
			outputStream=(Stream)output;
		else if(output!=null)
	 		throw new IllegalArgumentException(StringDecoder.decryptString(""));
	}
	
	/**
	 * No metadata is offered or converted: all four metadata methods return null.
	 */
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param){
			return null;
	}

	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,ImageWriteParam param){
		return null;
	}

	public IIOMetadata convertStreamMetadata(IIOMetadata inData,ImageWriteParam param){
		return null;
	}

	public IIOMetadata convertImageMetadata(IIOMetadata inData,ImageTypeSpecifier imageType,ImageWriteParam param){
		return null;
	}
	
	public void write(IIOMetadata streamMetadata,IIOImage iioImage, ImageWriteParam parameters) throws IOException {
		 
		if(outputStream==null)
	 		throw new InvalidOperationException(StringDecoder.decryptString(""));
		if (iioImage == null)
			throw new IllegalArgumentException(StringDecoder.decryptString(""));

		RenderedImage srcImage = iioImage.getRenderedImage();
		// The cast requires the rendered image to be a BufferedImage; any other implementation
		// raises ClassCastException.
		BufferedImage image = (BufferedImage)srcImage;
		Object imageProperty =image.getProperty(StringDecoder.decryptString("")) ;
		// A missing property falls back to the color model's pixel size, for example 32 for an
		// ARGB image.
		bitDepth = imageProperty.equals(BufferedImage.UndefinedProperty) ? image.getColorModel().getPixelSize() : (Integer)imageProperty;
		Object colorTypeProperty=image.getProperty(StringDecoder.decryptString(""));
		imageType = colorTypeProperty.equals(BufferedImage.UndefinedProperty) ? 139273 : (Integer)colorTypeProperty;
		// 48- and 64-bit images are written through the JDK PNG writer
		if((bitDepth==48)||(bitDepth==64))
			writeNative(streamMetadata,iioImage,parameters);
		else
			writeImage(prepareImage(image),iioImage.getMetadata());

			
	}
	
	/**
	 * Sizes a stream writer to the bitmap and sets the color type from the built header and the
	 * alpha flag from the color model. It then copies the ARGB pixels in and saves header and
	 * pixels to the output stream.
	 */
	private void writeImage(BufferedImage bitmap, IIOMetadata metadata){
		 PngStreamWriter pngStreamWriter = new PngStreamWriter(bitmap.getWidth(), bitmap.getHeight());
		 PngHeaderInfo headerInfo = buildHeader(bitmap, metadata);
		 pngStreamWriter.setColorType(headerInfo.getColorType());
		 pngStreamWriter.setHasAlpha(bitmap.getColorModel().hasAlpha());
		 pngStreamWriter.copyPixels(pngStreamWriter.getPixelBuffer(), ImageColorType.toArgb(bitmap));
		 PngStreamWriter.save(outputStream, pngStreamWriter, headerInfo);
	}
	
	 private PngHeaderInfo buildHeader(BufferedImage bitmap, IIOMetadata meta){
		 PngHeaderInfo info;
		 info = new PngHeaderInfo();
		 
		 // Indexed models map to color type 3, with the pixel size as bit depth and the whole
		 // color map copied as the palette. Other models choose type 2 or 6 by alpha, with the
		 // first component's size as bit depth.
		 if(bitmap.getColorModel() instanceof IndexColorModel){
			 info.setColorType(3);// palette color type
			 info.setBitDepth((byte)bitmap.getColorModel().getPixelSize());
			 
			 IndexColorModel indexColorModel = (IndexColorModel)bitmap.getColorModel();
			int rgb[] = new int[indexColorModel.getMapSize()];
			indexColorModel.getRGBs(rgb);
			info.setPalette(new ColorTable(rgb));
		}else if(!bitmap.getColorModel().hasAlpha()){
			info.setColorType(2); // RGB color type
			info.setBitDepth((byte)bitmap.getColorModel().getComponentSize(0));
		}else{
			info.setColorType(6);// RGB with alpha color type
			info.setBitDepth((byte)bitmap.getColorModel().getComponentSize(0));
		}
		com.aspose.email.internal.imaging2.Offset offset = new com.aspose.email.internal.imaging2.Offset();
		Object resolutionX=bitmap.getProperty(StringDecoder.decryptString(""));
		Object resolutionY=bitmap.getProperty(StringDecoder.decryptString(""));
		if(resolutionX!=BufferedImage.UndefinedProperty)
		   offset.setX(((Number)resolutionX).doubleValue());
		if(resolutionY!=BufferedImage.UndefinedProperty)
		   offset.setY(((Number)resolutionY).doubleValue());
		// A resolution is recorded only when at least one axis has a nonzero value from its
		// property.
		if((offset.getX()!=0) || (offset.getY()!=0))
		     info.setResolution(offset);
		return info;
	 }
	
	private BufferedImage prepareImage(BufferedImage image) {
		
		if (needsConversion(image)) {
			image = ImageConverter.convert(image);
		}
		
		return image;
	}
	
	private boolean needsConversion(BufferedImage image)
    {
		// A 16-bit image needs conversion. So does a 32-bit image with three color components and
		// the default type value 139273, and any image with type value 8207. For example, a 32-bit
		// RGB image with no type property qualifies.
		if ((bitDepth == 16) || (bitDepth == 32 && (image.getColorModel().getNumColorComponents() == 3) && imageType == 139273))
            return true;

        if (imageType == 8207)
            return true;

        return false;
    }
		
	private void writeNative(IIOMetadata streamMetadata,IIOImage iioImage,ImageWriteParam parameters) throws IOException {
		ImageOutputStream imageOutStream=new MemoryCacheImageOutputStream(outputStream.toOutputStream());
		PngWriter pngWriter=new PngWriter(originatingProvider);
		pngWriter.setOutput(imageOutStream);
		pngWriter.write(streamMetadata,iioImage,parameters);
		imageOutStream.flush();
	}
}
