/*
 * Holds the state shared across one DNG decode: the input stream, layers, frame info, color
 * settings, tags, decoder settings, raw and pixel buffers, gamma curve and image size. The
 * constructor creates fresh objects for most of these; the stream stays null until setStream is
 * called. Callers read and write the shared objects through the getters. After release() most
 * references are null, so the context cannot be used for another decode.
 */
package com.belvovio.parser.internal.imaging.dng.decoder;

import com.belvovio.parser.internal.core.api.imaging.impl.pixels.PixelBuffer;
import com.belvovio.parser.internal.core.api.imaging.impl.demosaic.FrameInfo;
import com.belvovio.parser.internal.dng.demosaic.GammaCurve;
import com.belvovio.parser.internal.core.api.imaging.impl.demosaic.LayerCollection;
import com.belvovio.parser.internal.core.api.imaging.impl.demosaic.PixelData;
import com.belvovio.parser.internal.dng.demosaic.PixelSettings;
import com.belvovio.parser.internal.core.api.imaging.impl.demosaic.RawBuffer;

public class DecoderContext {
	private PixelBuffer stream;
	private LayerCollection layers;
	private FrameInfo frameInfo;
	private long position;	
	private PixelSettings colorMatrix;
	/**
	 * Created eagerly like the constructor's objects, but setTags can replace it, even with null.
	 */
	private DngTag tags = new DngTag();
	private DecoderSettings settings;	
	private RawBuffer rawBuffer;		
	private PixelData pixelData;
	private GammaCurve metadata;
	private int width;
	private int height;

	/**
	 * Width, height and position start at zero, and the stream is left null until it is assigned.
	 */
	public DecoderContext() {
		layers = new LayerCollection();
		frameInfo = new FrameInfo();
		colorMatrix = new PixelSettings();				
		settings = new DecoderSettings();
		rawBuffer = new RawBuffer();
		pixelData = new PixelData();
		metadata = new GammaCurve();
	}

	public DngTag getTags()
	{
		return this.tags;
	}

	public void setTags(DngTag value)
	{
		this.tags = value;
	}

	public DecoderSettings getSettings()
	{
		return settings;
	}
	
	public void setPosition(long position) {
		this.position = position;
	}
	
	public RawBuffer getRawBuffer() {
		return rawBuffer;
	}
		
	public PixelData getPixelData() {
		return pixelData;
	}
	
	public GammaCurve getMetadata() {
		return metadata;
	}

	public PixelBuffer getStream() {
		return stream;
	}

	public void setStream(PixelBuffer stream) {		
		this.stream = stream;
	}

	public FrameInfo getFrameInfo() {
		return frameInfo;
	}

	public void setFrameInfo(FrameInfo frameInfo) {
		this.frameInfo = frameInfo;
	}

	public LayerCollection getLayers() {
		return layers;
	}

	public void setLayers(LayerCollection layers) {
		this.layers = layers;
	}

	public PixelSettings getColorMatrix() {
		return colorMatrix;
	}
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/*
	 * Release resources 
	 */
	public void release()
	{												
		if ( stream != null )
		{
			stream = null;
		}
				
		// From here on, getters such as getFrameInfo and getSettings return null, so a later call
		// on their results throws NullPointerException.
		frameInfo = null;
		tags = null;
		colorMatrix = null;		
		settings = null;
		metadata = null;	

		// Only pixelData gets an explicit release before its reference is dropped. The null check
		// makes a second release() call a no-op, because the field is already null by then.
		if ( pixelData != null )
		{
			pixelData.release();
			pixelData = null;
		}
		
		layers = null;		
		rawBuffer = null;	
	}
}
