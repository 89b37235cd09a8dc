/*
 * Static helpers that pass byte arrays through stream codecs and data filters, with no shared
 * state between calls. createReader wraps a buffer in a BufferStream and a StreamCodec, and
 * transformWith uses it to process the bytes with a handler and return what was processed.
 * transform writes a buffer into a codec and returns the codec's output. encode writes into a
 * DataFilter, and decode reads from one, using settings built from the given parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.codec.CodecParameters;
import com.aspose.email.internal.codec.EncodeSettings;
import com.aspose.email.internal.io.BufferStream;
import com.aspose.email.internal.io.DataFilter;
import com.aspose.email.internal.io.DecodeSettings;
import com.aspose.email.internal.io.StreamCodec;
import com.aspose.email.internal.io.StreamHandler;

class ByteTransforms
{
	public static StreamCodec createReader(byte[] buffer, boolean leaveOpen)
	{
		BufferStream stream = new BufferStream(buffer);
		return new StreamCodec(stream, leaveOpen);
	}

	public static byte[] transformWith(byte[] inputData, StreamHandler transform, boolean leaveOpen)
	{
		StreamCodec reader = ByteTransforms.createReader(inputData, leaveOpen);
		reader.process(transform);
		return reader.getProcessedBytes();
	}

	public static byte[] transform(byte[] buffer, BufferStream stream)
	{
		// With no stream a default codec is used; a given stream is wrapped with true passed as
		// the constructor's second argument.
		StreamCodec output = (stream == null)
			? new StreamCodec()
			: new StreamCodec(stream, true);

		output.write(buffer);
		// The output is read only after finish, so the bytes returned are taken once all writing
		// is done.
		output.finish(true);
		return output.getOutput().toByteArray();
	}

	public static byte[] encode(byte[] inputData, CodecParameters decodeParms)
	{
		DataFilter filter = new DataFilter();
		filter.write(inputData);

		// without parameters the data is finished as is
		if (decodeParms == null)
			filter.finish();
		else
			filter.finishWith(new EncodeSettings(decodeParms));

		return filter.getOutput().toByteArray();
	}

	public static byte[] decode(byte[] inputData, CodecParameters decodeParms)
	{
		BufferStream input = new BufferStream(inputData);
		DataFilter filter = new DataFilter(input);

		filter.apply(new DecodeSettings(decodeParms));

		byte[] result = filter.getResult();

		return result;
	}
}
