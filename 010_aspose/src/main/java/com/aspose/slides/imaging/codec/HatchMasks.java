/*
 * Builds 8x8 two-color hatch pattern images and caches their encoded bytes. The static initializer
 * reads all pattern bits once from a bundled resource. getMask looks up a key made from the angle
 * and both colors. On a miss it checks again and builds the image under the same lock that guards
 * reads, so each key is built once and later calls get the cached array.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.format.util.FontSystemUtil;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.net.system.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class HatchMasks {
	private static final byte[] hatchData;
	private static final Hashtable cache = new Hashtable();
	private static final Object lock = new Object();
	public static final int patternSize = 8;

	static {
		SeekableStream stream = FontSystemUtil.openResource("/Aspose/Resources/HatchMasks.dat");
		try {
			hatchData = new byte[(int) stream.getLength()];
			stream.read(hatchData, 0, ArrayUtil2.wrap(hatchData).getLength());
		} finally {
			if (stream != null)
				stream.dispose();		}
	}

	private HatchMasks() {
	}

	public static byte[] getMask(GradientFill gradient) {
		// Only gradients whose style is 1 are accepted.
		Trace.check(gradient.getStyle() == 1);
		String key = cacheKey(gradient);
		byte[] result;
		synchronized (lock) {
			result = (byte[]) cache.get_Item(key);
		}
		if (result == null) {
			synchronized (lock) {
				result = (byte[]) cache.get_Item(key);
				if (result == null) {
					result = buildMask(gradient);
					cache.set_Item(key, result);					
				}
			}
		}
		// Every caller with the same key receives the same cached array instance, and entries are
		// never removed.
		return result;
	}

	private static byte[] buildMask(GradientFill gradient) {
		Trace.check(gradient.getStyle() == 1);
		byte[] bs = new byte[8];
		// Each pattern takes patternSize bytes, one per row, so angle 3 reads bytes 24 to 31.
		ArrayUtil2.copy(ArrayUtil2.wrap(hatchData), gradient.getAngle() * patternSize,
				ArrayUtil2.wrap(bs), 0, patternSize);
		RasterImage img = new RasterImage(patternSize, patternSize);
		try {
			for (int i = 0; i < patternSize; i++) {
				for (int j = 0; j < patternSize; j++) {
					// The mask 128 >> j selects column j counting from the left. Rows are written
					// bottom-up through 7 - i. Set bits take the start color and clear bits take
					// the end color.
					img.setPixel(j, 7 - i,
							(bs[i] & 0xff & (128 >> j)) > 0 ? gradient.getStartColor() : gradient.getEndColor());
				}
			}
			MemoryStream ms = new MemoryStream();
			img.saveToStream(ms, 5);

			return BinaryUtils.readAllBytes(ms);
		} finally {
			if (img != null)
				img.dispose();		}
	}

	private static String cacheKey(GradientFill gradient) {
			// The key is the angle in decimal, followed by the end and start colors as ARGB in
			// hex.
			return StringUtils.format("{0}{1:X}{2:X}", gradient.getAngle(),
					gradient.getEndColor().toArgb(), gradient.getStartColor().toArgb());
	}
}
