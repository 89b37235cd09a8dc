package com.belvovio.parser.internal.barcode.detection;

class ReaderFlags {
	// Whether to enforce stricter conditions on the decoded symbol.
	boolean strictMode = false;

	// Whether to use the internal cache.
	boolean useCache = true;

	public ReaderFlags() {
	}
	// Clone constructor.
	public ReaderFlags(ReaderFlags other) {
		// Copies every flag. A field added to this class must also be copied here, or clones
		// silently get its default.
		strictMode = other.strictMode;
		useCache = other.useCache;
		checkChecksum = other.checkChecksum;
		scanRows = other.scanRows;
		invert = other.invert;
		trimEdges = other.trimEdges;
	}

	// Checksum check required.
	boolean checkChecksum = true;

	// Flag if the row shall be scanned.
	boolean scanRows = false;

	// Whether to invert the image.
	boolean invert = false;

	// Whether to trim the edges of the image.
	boolean trimEdges = true;

}
