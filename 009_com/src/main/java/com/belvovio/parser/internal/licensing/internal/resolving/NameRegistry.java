/*
 * Keeps a set of type names without storing their plain text: each name is lowercased, encoded to
 * bytes and XORed with a random mask that init builds once per instance. The hash of one masked
 * copy picks a bucket in cache. The bucket holds a second copy, masked with the mask shifted by
 * one, so addName can detect duplicates by comparing bytes. resolveType answers separately, from
 * two fixed prefixed names and CheckResult.
 */
package com.belvovio.parser.internal.licensing.internal.resolving;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.licensing.generation.GenerationTypes;
import com.belvovio.parser.internal.licensing.internal.hashing.HashCalculator;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.Encoding;
import com.belvovio.parser.internal.licensing.internal.runtime.Randomizer;
import com.belvovio.parser.internal.licensing.internal.runtime.Clock;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.collections.HashDictionary;

import java.util.Iterator;

public class NameRegistry {
	// mask generation values
	private int[] keys = null;

	// mask
	private byte[] mask = null;

	// name storage
	private HashDictionary<Integer, PointList<byte[]>> cache = null;

	NameRegistry() {
		this(42, 182, (byte) 10, (byte) 254);
	}

	/**
	 * keys holds, in order, the two mask length bounds and the two byte value bounds; & 0xff keeps
	 * the byte bounds unsigned, so (byte) 254 is stored as 254 rather than -2.
	 */
	NameRegistry(int minValLength, int maxValLength, byte minValue, byte maxValue) {
		keys = new int[]{minValLength, maxValLength, minValue & 0xff, maxValue & 0xff};
		init();
	}

	public void resolveType(com.belvovio.parser.internal.licensing.internal.refs.Ref<String> typeName, com.belvovio.parser.internal.licensing.internal.refs.Ref<Integer> result) {
		// Returns 1 for the prefixed GtinBarcode generation name or the prefixed MaxiCode
		// recognition name, compared exactly and case-sensitively; every other name gets
		// CheckResult.value(). The names stored through addName are not consulted.
		result.value = (typeName.value.equals("gen" + GenerationTypes.GtinBarcode.getTypeName())) || (typeName.value.equals("rec" + BarcodeFormat.MaxiCode.getTypeName())) ? 1 : com.belvovio.parser.internal.licensing.internal.checks.CheckResult.value();

	}

	void addNames(com.belvovio.parser.internal.licensing.internal.refs.Ref<String[]> names) {
		for (String name : names.value) {
			addName(new com.belvovio.parser.internal.licensing.internal.refs.Ref<String>(name));
		}
	}

	public void addName(com.belvovio.parser.internal.licensing.internal.refs.Ref<String> name) {
		com.belvovio.parser.internal.licensing.internal.refs.Pair<Integer, byte[]> p = new com.belvovio.parser.internal.licensing.internal.refs.Pair<Integer, byte[]>(0, null);
		encode(name, p);

		boolean exist = false;

		PointList<byte[]>[] arr = new PointList[1];
		// A hash hit is followed by a full comparison because different names can share a hash; a
		// candidate counts as present only when its length and every byte match.
		if (((HashDictionary) cache).tryGetValue(p.first, arr)) {
			Iterator<byte[]> it = arr[0].iterate();

			while (it.hasNext()) {
				byte[] candidate = it.next();

				if (((byte[]) p.second).length != candidate.length) {
					continue;
				}

				exist = true;

				for (int i = 0; i < candidate.length; i++) {
					if (candidate[i] != ((byte[]) p.second)[i]) {
						exist = false;
						break;
					}
				}

				if (exist) {
					break;
				}
			}
		} else {
			// The lookup output is reset so that a missing bucket is created below.
			arr[0] = null;
		}

		// A new bucket is stored under the hash before the name goes into it, so the first name
		// for a hash creates its list.
		if (null == arr[0]) {
			arr[0] = new PointList<byte[]>();
			((HashDictionary) cache).store(p.first, arr[0]);
		}

		// A name already present is not stored twice; names that differ only in case count as the
		// same because encode lowercases them.
		if (exist == false) {
			arr[0].add((byte[]) p.second);
		}
	}

	protected void init() {
		// The mask is seeded from Clock.ticks, so two instances can mask the same name
		// differently, and their stored bytes are not comparable.
		Randomizer r = new Randomizer(Clock.ticks());
		mask = new byte[r.next((int) keys[0], (int) keys[1])];

		for (int i = 0; i < mask.length; i++) {
			mask[i] = (byte) r.next((int) keys[2], (int) keys[3]);
		}

		cache = new HashDictionary<Integer, PointList<byte[]>>();
	}

	private void encode(com.belvovio.parser.internal.licensing.internal.refs.Ref<String> name, com.belvovio.parser.internal.licensing.internal.refs.Pair<Integer, byte[]> resolved) {
		// encoded feeds only the hash; encoded2 uses mask byte i+1 for position i, wrapping at the
		// end of the mask, and is the copy that gets stored.
		byte[] buffer = Encoding.getDefault().getBytes(name.value.toLowerCase());
		byte[] encoded = new byte[buffer.length];
		byte[] encoded2 = new byte[buffer.length];

		for (int i = 0; i < encoded.length; i++) {
			encoded[i] = (byte) (buffer[i] ^ mask[i % mask.length]);
			encoded2[i] = (byte) (buffer[i] ^ mask[(i + 1) % mask.length]);
		}

		resolved.first = (int) HashCalculator.compute(encoded);
		resolved.second = encoded2;
	}
}
