/*
 * Mutable bag of settings for pixel reads: pixel format, codec, bit depth, color model, sample
 * model, stride and row count. RasterImage2.createOptions fills the color model, stride, bit depth
 * and sample model from its own fields; allocateBuffer reads the pixel format's bits per pixel and
 * the row count to size its byte array.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.raster.ByteFiller;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.raster.SampleModel;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class RasterOptions {
	private PixelFormat pixelFormat;	

	public PixelFormat getPixelFormat() {
		return pixelFormat;
	}
	public void setPixelFormat(PixelFormat value) {
		// Only the pixel format rejects null; the other setters store any value.
		if(value==null){
			throw new ArgumentNullException(ScrambledStrings.decode(""));
		}
		pixelFormat=value;
	}
	private IntBuffer codec;
	public IntBuffer getCodec(){
		return codec;
	}
	public void setCodec(IntBuffer value){
		codec=value;
	}
	private int bitDepth;
	public int getBitDepth(){
		return bitDepth;
	}
	public void setBitDepth(int value){
		bitDepth=value;
	}
	
	private ByteFiller colorModelRef;
	public void setColorModel(ByteFiller value){
		colorModelRef=value;
	}
	
	private SampleModel sampleModelRef;
	public SampleModel getSampleModel(){
		return sampleModelRef;
	}
	public void setSampleModel(SampleModel value){
		sampleModelRef=value;
	}
	
	private int stride;
	public int getStride(){
		return stride;
	}
	public void setStride(int value){
		stride = value;
	}
	
	/**
	 * allocateBuffer uses this as bytes per row on its full-row path, then multiplies it by the
	 * rectangle height; 40 bytes with height 3 gives 120 bytes.
	 */
	private int rowCount;

	// <summary>
	// Gets the row count.
	// </summary>
	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int value) {
		this.rowCount = value;
	}	

}
