/*
 * Offers static helpers that run a byte array through the internal transform and codec buffers and
 * return the result as a new byte array. Each helper builds its own buffer, feeds it the input,
 * runs one step on it and then reads the bytes out, so calls share no state.
 */
package com.aspose.email;

class ByteTransforms
{				
	public static com.aspose.email.internal.transform.BufferTransform openTransform(byte[] data, boolean serializer)
	{
		com.aspose.email.internal.transform.ByteSource source = new com.aspose.email.internal.transform.ByteSource(data);
		return new com.aspose.email.internal.transform.BufferTransform(source, serializer);
	}


	/**
	 * Setup goes through openTransform; apply has to run before toByteArray, or the bytes read
	 * back would not reflect the transform.
	 */
	public static byte[] applyTransform(byte[] data, com.aspose.email.internal.transform.Transform transform, boolean serializer)
	{
		com.aspose.email.internal.transform.BufferTransform bufferTransform = openTransform(data, serializer);
		bufferTransform.apply(transform);
		return bufferTransform.toByteArray();
	}

	public static byte[] applyTransformWithSource(byte[] source,
			com.aspose.email.internal.transform.ByteSource sourceStream)
	{
		com.aspose.email.internal.transform.BufferTransform bufferTransform;
		// With no source stream a default buffer is built; otherwise the stream is used and the
		// serializer flag is fixed to true.
		if (sourceStream == null)
		{
			bufferTransform = new com.aspose.email.internal.transform.BufferTransform();
		}
		else
		{
			bufferTransform = new com.aspose.email.internal.transform.BufferTransform(sourceStream, true);
		}
		bufferTransform.write(source);
		// The input is written first and complete(true) runs before reading, and the bytes come
		// from getOutput rather than from the buffer itself.
		bufferTransform.complete(true);
		return bufferTransform.getOutput().toByteArray();
	}
	
    public static byte[] encodeWithOptions(byte[] data, com.aspose.email.internal.options.EncodingOptions options)
    {
        com.aspose.email.internal.transform.CodecBuffer bufferTransform = new com.aspose.email.internal.transform.CodecBuffer();
        bufferTransform.write(data);
        // Null options select the buffer's defaults; any other options are wrapped in
        // EncodingSettings before being applied.
        if (options == null)
        {
            bufferTransform.applyDefaults();
        }
        else
        {
            com.aspose.email.internal.options.EncodingSettings compressionOptions = new com.aspose.email.internal.options.EncodingSettings(options);
            bufferTransform.apply(compressionOptions);
        }

        return bufferTransform.getOutput().toByteArray();
    }

    public static byte[] decodeWithOptions(byte[] data, com.aspose.email.internal.options.EncodingOptions options)
    {
        com.aspose.email.internal.transform.ByteSource input = new com.aspose.email.internal.transform.ByteSource(data);
        com.aspose.email.internal.transform.CodecBuffer bufferTransform = new com.aspose.email.internal.transform.CodecBuffer(input);
        // Unlike encodeWithOptions, there is no null branch here: options goes straight into
        // TransformOptions.
        com.aspose.email.internal.transform.TransformOptions compressionOptions = new com.aspose.email.internal.transform.TransformOptions(options);
        bufferTransform.apply(compressionOptions);
        return bufferTransform.toByteArray();
    }
				
}
