/*
 * Helpers for raw image streams: hasContent asks a StreamInspector whether a stream holds data and
 * returns false for null. toMemoryStream copies a whole stream into a new MemoryStream through its
 * shared StreamCache entry.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.imaging.lib.core.internal.inspection.StreamInspector;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.MathUtil;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class StreamUtils {

	public static boolean hasContent(BaseStream stream) {
		boolean result = false;
		if (stream != null) {
			StreamInspector si = new StreamInspector();
			si.setStream(stream);
			result = si.hasContent();
			si.reset();
		}
		return result;
	}

	public static BaseStream toMemoryStream(BaseStream stream, boolean suppressException) {
		
		BaseStream result = null;

		if (stream != null) {
			StreamCache2 cache = null;
			try {
				cache = StreamCache.getInstance().getSyncStream(stream);

				synchronized (cache.getSyncRoot()) {

					// The cache position is restored after the copy, so callers sharing the cache
					// see no movement.
					long savePosition = cache.getPosition();
					cache.setPosition(0);
					long toWrite = cache.getLength();
	
					result = new MemoryStream();
					// The buffer is as long as the stream, so one read usually suffices; the loop
					// covers shorter reads.
					byte[] data = new byte[(int) toWrite];
					while (toWrite > 0) {
						int count = (int) MathUtil.min(data.length, toWrite);
						count = cache.read(data, 0, count);
						result.write(data, 0, count);
						toWrite -= count;
					}
					
					cache.setPosition(savePosition);
				}
			} finally {
				// Runs even if copying throws, so the cache entry is always returned.
				StreamCache.getInstance().release(cache);
			}
		} else if (!suppressException) {
			throw new ArgumentNullException("stream");
		}

		return result;
	}
}
