package com.aspose.email.internal.subsampling;

import com.aspose.email.internal.options.ImageOptions;

/** 
 The pass through decoder.
*/
class PassThroughDecoder extends SubsampledImage implements SizedByteTransform
{
	/** 
	 Initializes new instance of <c>PassThroughDecoder</c> class.
	 
	 @param options The image options.
	*/
	public PassThroughDecoder(ImageOptions options)
	{
		super(options);
	}

	/** 
	 Pass through formal. No changes.
	 
	 @param data Input data.
	 @return Output data.
	*/
	@Override
	public final byte[] transform(byte[] data)
	{
		return data;
	}

	/** 
	 Gets the size in bytes.
	*/
	@Override
	public final int getSize()
	{
		// Bytes per pixel are the three base channels plus the extras; one extra channel gives 4.
		return 1 + this.extraChannels + 2;
	}

	@Override
	public final long getByteCount()
	{
		// Counts whole pixels, because no subsampling is applied.
		return this.width * this.height * this.getSize();
	}
}
