/*
 * Extends the JDK PNG writer to prepare images before encoding. write reads a depth and a type
 * value from image properties, converts the color space, and unwraps PngMetadataAdapter to its
 * native metadata. It rewrites native PNG metadata for four-component non-indexed images, merges
 * in a resolution tree, and then hands the result to the JDK writer. setOutput must receive an
 * ImageOutputStream, which is also kept in the stream field.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.elements.PngMetadataAdapter;
import com.aspose.email.internal.diagnostics.ErrorLog;
import com.aspose.email.internal.imaging.ImageConverter;
import com.aspose.email.internal.colorspace.IccColorSpace;
import com.sun.imageio.plugins.png.PNGImageWriter;
import com.sun.imageio.plugins.png.PNGMetadata;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

public class PngWriter extends PNGImageWriter{
	ImageOutputStream stream=null;
	public PngWriter(ImageWriterSpi originatingProvider){
		super(originatingProvider);
	}
	public void setOutput(Object output){
		super.setOutput(output);
		stream=(ImageOutputStream)output;
	}
	
	
	public void write(IIOMetadata streamMetadata,IIOImage iioImage, ImageWriteParam parameters) throws IIOException {
		 
		RenderedImage srcImage = iioImage.getRenderedImage();
		BufferedImage image = (BufferedImage)srcImage;
		Object imageProperty =image.getProperty(StringDecoder.decryptString("")) ;
		int typeOfPng = imageProperty.equals(BufferedImage.UndefinedProperty) ? image.getColorModel().getPixelSize() : (Integer)imageProperty;
		Object suggestProperty=image.getProperty(StringDecoder.decryptString(""));
		int suggestBitDepth = suggestProperty.equals(BufferedImage.UndefinedProperty) ? 0 : (Integer)suggestProperty;
		IIOMetadata metadata = iioImage.getMetadata();
		// Adapter metadata is replaced by the native metadata it wraps, so the later steps see the
		// native object; other metadata passes through unchanged.
		IIOMetadata metadataNativeSupport=null;
		if (metadata instanceof PngMetadataAdapter)
			metadataNativeSupport=((PngMetadataAdapter)metadata).getNativeMetadata();
		else
			metadataNativeSupport=metadata;
		// Color conversion runs before the metadata checks, so the component count tested below is
		// that of the converted image.
		image=convertColorSpace(image,typeOfPng);
		if (metadataNativeSupport != null && metadataNativeSupport instanceof PNGMetadata ) {
            PNGMetadata pngMetadata = (PNGMetadata) metadataNativeSupport;
            // Indexed images and images without four components keep their metadata.
            // Four-component images are marked as color type 6, with background type 2, and their
            // sRGB, palette, transparency and physical-size chunks are dropped.
            if(image.getColorModel() instanceof IndexColorModel || (image.getColorModel().getNumComponents()!=4)){
            	
            }else
            {
            	if (pngMetadata.IHDR_present) {
                    pngMetadata.IHDR_colorType = 6;
            	}
            	if (pngMetadata.bKGD_present) {
            	    pngMetadata.bKGD_colorType = 2;
                }
            	if(pngMetadata.sBIT_present){
            	   pngMetadata.sBIT_colorType = 6;
            	}
            	pngMetadata.sRGB_present=false;
            	pngMetadata.PLTE_present=false;
            	pngMetadata.tRNS_present=false;
            	pngMetadata.pHYs_present=false;
            }
		}
		IIOMetadata metadatuNew = createMetadata(image, metadataNativeSupport);		  		  
		// The original thumbnails are kept, while the image and the metadata are the prepared
		// ones.
		super.write(streamMetadata, new IIOImage(image, iioImage.getThumbnails(),metadatuNew), parameters);
	}
	private IIOMetadata createMetadata(BufferedImage image,IIOMetadata metadata){
		IIOMetadata result=metadata;
		try{
			// A property that is missing or not a Float throws inside the try; the error is
			// logged, and the metadata is returned unchanged.
			float newResolutionX=(float)image.getProperty(StringDecoder.decryptString(""));
			float newResolutionY=(float)image.getProperty(StringDecoder.decryptString(""));
			double resolutionMultiplier = 2.54;
			// Dividing by 10 and then by 2.54 turns a per-inch value into a per-millimetre one: 96
			// becomes 96 / 10 / 2.54 ≈ 3.78.
			double x = 1.0 * newResolutionX / 10.0 / resolutionMultiplier;
            double y = 1.0 * newResolutionY / 10.0 / resolutionMultiplier;
            IIOMetadataNode horiz = new IIOMetadataNode(StringDecoder.decryptString(""));
            horiz.setAttribute(StringDecoder.decryptString(""), Double.toString(x));
            IIOMetadataNode vert = new IIOMetadataNode(StringDecoder.decryptString(""));
            vert.setAttribute(StringDecoder.decryptString(""), Double.toString(y));
            IIOMetadataNode dim = new IIOMetadataNode(StringDecoder.decryptString(""));
            dim.appendChild(horiz); dim.appendChild(vert);
            IIOMetadataNode root = new IIOMetadataNode(StringDecoder.decryptString(""));
            root.appendChild(dim);
            // Without existing metadata, a fresh PNGMetadata receives the tree, so the result is
            // non-null whenever the merge succeeds.
            if (result!=null) {
            	result.mergeTree(StringDecoder.decryptString(""), root);
            } else {
            	result=new PNGMetadata();
            	result.mergeTree(StringDecoder.decryptString(""), root);
            }
		}catch(Exception ex){
			ErrorLog.log(StringDecoder.decryptString(""));
		}
		return result;
	}
	/**
	 * Applies the same test as PngImageWriter.needsConversion, using the depth passed in. Failing
	 * that, images in an IccColorSpace are converted to sRGB with ColorConvertOp, and all other
	 * images are returned as they are.
	 */
	private BufferedImage convertColorSpace(BufferedImage image,int bitDepth){
		Object colorTypeProperty=image.getProperty(StringDecoder.decryptString(""));
		int imageType = colorTypeProperty.equals(BufferedImage.UndefinedProperty) ? 139273 : (Integer)colorTypeProperty;
		ColorModel colorModel=image.getColorModel();
		if(bitDepth==16||(bitDepth==32 && (colorModel.getNumColorComponents()==3) && imageType==139273)
				||imageType == 8207)
   			image = ImageConverter.convert(image);
		else{
			ColorSpace colorSpace=colorModel.getColorSpace();
			if(colorSpace instanceof IccColorSpace){
				ColorSpace colorSpaceNew=ColorSpace.getInstance(ColorSpace.CS_sRGB);
				ColorConvertOp cscop = new ColorConvertOp(colorSpace,colorSpaceNew, null);
				image=cscop.filter(image, null);
			}
		}
		return image;
	}
	
	
}
