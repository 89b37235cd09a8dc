package com.aspose.email.internal.subsampling;

import com.aspose.email.internal.options.ImageOptions;

/** 
 The pass through encoder.
*/
class PassThroughEncoder extends SubsampledImage implements ByteTransform
{
	/** 
	 Initializes new instance of <c>PassThroughEncoder</c> class.
	 
	 @param options The image options.
	*/
	public PassThroughEncoder(ImageOptions options)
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
		// Returns the very same array, so the caller's input and output are shared.
		return data;
	}
}
