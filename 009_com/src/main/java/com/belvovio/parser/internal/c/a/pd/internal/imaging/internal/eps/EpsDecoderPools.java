/*
 * Keeps shared free lists of reusable EPS binary and text parsers so callers can borrow one and
 * hand it back. The obtain methods pop a pooled instance under that pool's lock, or build a new
 * one when the pool is empty. The recycle methods reset the instance and push it back under the
 * same lock.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.generic.ObjectPool;

public final class EpsDecoderPools
{
	public static final ObjectPool<EpsBinaryParser> binaryDecoderPool = new ObjectPool<EpsBinaryParser>();
	public static final ObjectPool<EpsPreviewReader> textReaderPool = new ObjectPool<EpsPreviewReader>();

	public static final Object binaryPoolLock = new Object();
	public static final Object textPoolLock = new Object();

	public static EpsBinaryParser obtainBinaryDecoder()
	{
		synchronized (binaryPoolLock)
		{
			if (binaryDecoderPool.size() > 0)
				return binaryDecoderPool.pop();
		}

		return new EpsBinaryParser();
	}

	public static EpsPreviewReader obtainTextReader()
	{
		synchronized (textPoolLock)
		{
			if (textReaderPool.size() > 0)
				return textReaderPool.pop();
		}

		return new EpsPreviewReader();
	}

	public static void recycleBinaryDecoder(EpsBinaryParser decoder)
	{
		synchronized (binaryPoolLock)
		{
			decoder.reset();
			binaryDecoderPool.push(decoder);
		}
	}

	public static void recycleTextReader(EpsPreviewReader reader)
	{
		synchronized (textPoolLock)
		{
			// The reset happens before the push, so the next borrower does not see counters or
			// flags left over from the previous parse.
			reader.reset();
			textReaderPool.push(reader);
		}
	}
}
