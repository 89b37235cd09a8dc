package com.belvovio.parser.internal.licensing.internal.resolving;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.licensing.generation.GenerationType;
import com.belvovio.parser.internal.licensing.generation.GenerationTypes;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;

/**
 * Builds prefixed barcode type names.
 *
 */
public class TypeNames {
	
	/**
	 * Returns an array of prefixed Generation type names.
	 *
	 * @param types Generation types to name.
	 * @return String[] array of prefixed names.
	 */
	static String[] generationNames(GenerationType... types) {
		// Output order matches the input order. A null element throws NullPointerException from
		// getTypeName.
		String[] res = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			res[i] = generationName(types[i]);
		}

		return res;
	}

	/**
	 * Returns a prefixed Generation type name.
	 *
	 * @param type Generation type to name.
	 * @return String prefixed name.
	 */
	public static String generationName(GenerationType type) {
		// The prefix is prepended to getTypeName as returned. NameRegistry lowercases the name
		// before storing it.
		return "gen" + type.getTypeName();
	}
	
	/**
	 * Returns an array of prefixed Recognition type names.
	 *
	 * @param types Recognition types to name.
	 * @return String[] array of prefixed names.
	 */
	static String[] recordNames(BarcodeType... types) {
		String[] res = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			res[i] = recordName(types[i]);
		}

		return res;
	}

	/**
	 * Returns a prefixed Recognition type name.
	 *
	 * @param type Recognition type to name.
	 * @return String prefixed name.
	 */
	public static String recordName(BarcodeType type) {
		// "rec" marks recognition names, as "gen" marks generation names.
		return "rec" + type.getTypeName();
	}
	
	/**
	 * Returns array of all prefixed type names.
	 *
	 * @return String[] array of prefixed names.
	 */
	static String[] allTypeNames() {
		PointList<String> res = new PointList<String>();
		// All generation names come first, then every supported recognition type.
		res.addRange(generationNames(GenerationTypes.values()));
		res.addRange(recordNames((BarcodeType[]) BarcodeFormat.AllSupportedTypes.getSupportedTypes().toArray(new BarcodeType[0])));

		return (String[]) res.toArray(new String[0]);
	}
}
