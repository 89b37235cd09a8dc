package com.aspose.email.internal.raster;

/// Provides the interface for receiving image pixels during different stages of translation between
/// a pixel data storage and the codec. The implementation of the interface will typically filter or translate
/// the pixels before sending them to the next processing stage.
public interface PixelProcessor
{
	/// The method called when the pixel data is available for processing.
	/// 
	/// <param name="region">The image region bounds corresponding to the pixel data.</param>
	/// <param name="pixels">The pixel data corresponding to the specified region of an image.</param>
	/// <param name="pixelSourceOrigin">An origin corresponding to the processed data within the pixels array. Some of the
	/// implementations can support pixel data translation between codecs and thus need to pass information about processed part of the pixel array.</param>
	/// <param name="targetOrigin">The region of the final store, which will receive the actual pixels.</param>
	public void processRegion(Region region, int[] pixels, Location pixelSourceOrigin, Location targetOrigin);
	
}
