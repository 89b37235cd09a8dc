/*
 * Preloads a NameRegistry with a default set of prefixed type names: generation names for
 * GtinBarcode and RM4SCCBarcode, and recognition names for MaxiCode and IntelligentMail. One
 * shared instance is created at class load and returned by getInstance. The constructor that takes
 * names first runs the default one, so it holds the defaults plus the given names.
 */
package com.belvovio.parser.internal.licensing.internal.resolving;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.licensing.generation.GenerationTypes;

public class CodecRegistry extends NameRegistry {
	static CodecRegistry getInstance() {
		return instance;
	}

	private static CodecRegistry instance = new CodecRegistry();

	public CodecRegistry() {
		registerDefaults();
	}

	CodecRegistry(com.belvovio.parser.internal.licensing.internal.refs.Ref<String[]> names) {
		this();
		addNames(names);
	}

	private void registerDefaults() {
		addNames(new com.belvovio.parser.internal.licensing.internal.refs.Ref<String[]>(TypeNames.generationNames(GenerationTypes.GtinBarcode, GenerationTypes.RM4SCCBarcode)));
		addNames(new com.belvovio.parser.internal.licensing.internal.refs.Ref<String[]>(TypeNames.recordNames(BarcodeFormat.MaxiCode, BarcodeFormat.IntelligentMail)));
	}

	/**
	 * Built from every name in TypeNames.allTypeNames on top of the defaults.
	 */
	private static CodecRegistry fallback = new CodecRegistry(new com.belvovio.parser.internal.licensing.internal.refs.Ref<String[]>(TypeNames.allTypeNames()));
}
