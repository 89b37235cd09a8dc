/*
 * Chooses the decoder for an image stream and builds a loader from it. Registered decoders, with a
 * TIFF factory registered once at class load, are probed newest first against a temporary
 * LoadOptions2 wrapper, and the first whose canLoad accepts it wins. Probing holds a class-wide
 * lock plus a per-stream lock from StreamCache2, and the wrapper is disposed afterwards even when
 * a probe throws.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.imaging.lib.core.internal.codecs.Decoder;
import com.belvovio.parser.internal.imaging.lib.core.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.tiff.TiffLoaderFactory;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.FileStream;

public class ImageLoader {

	private static final GenericList<Decoder> decoders = new GenericList<Decoder>();
	static {
		decoders.add(new TiffLoaderFactory());
	}

	static Decoder findDecoder(BaseStream stream, LoadContext loadContext, boolean flush) {
		synchronized(lock) {
			Object global = new Object();
			synchronized (StreamCache2.getLockFor(stream, global)) {
				StreamCache2[] cache = new StreamCache2[] { null };
				boolean cacheExists = StreamCache2.tryGetCache((Object) stream, cache);
				// A file-backed cache that is not yet ready gets its stream rewound to 0 before
				// probing.
				if (cacheExists && TypeHelper.isInstance(cache[0].getBaseStream(), FileStream.class) && !cache[0].isReady()) {
					stream.setPosition(0);
				}

				LoadOptions2 loadableStream = new LoadOptions2(stream);
				try {
					// try the most recently registered decoders first
					for (int i = decoders.size() - 1; i >= 0; i--) {
						final Decoder factory = decoders.get_Item(i);

						synchronized (loadableStream.getSyncRoot()) {
							loadableStream.flush();

							if (factory.canLoad(loadableStream, loadContext)) {
								return factory;
							}
						}
					}
				} finally {
					synchronized (loadableStream.getSyncRoot()) {
						// With flush set, a cache entry made for an uncached wrapper is released
						// back to StreamCache.
						if (!loadableStream.isCached() && flush) {
							StreamCache2[] c = new StreamCache2[] { null };
							boolean exists = StreamCache2.tryGetCache(loadableStream, c);

							if (exists) {
								StreamCache.getInstance().release(c[0]);
							}
						}
					}
					loadableStream.flush();
					loadableStream.dispose();
				}
			}
		}

		// Reached only when no decoder accepts the stream; loadImage then returns null too.
		return null;
	}
	
	private static Object lock = new Object();
	static com.belvovio.parser.internal.imaging.lib.core.internal.codecs.ImageLoader loadImage(BaseStream stream, LoadContext loadContext, boolean flush) {
		com.belvovio.parser.internal.imaging.lib.core.internal.codecs.ImageLoader loader = null;
		Decoder factory = findDecoder(stream, loadContext, flush);
		if(factory != null) {
			loader = factory.createLoader();
		}
		
		return loader;
		
	}
}
