/*
 * Extends RawDataSettings with a get/set slot for a PngScanlineReader. It neither creates nor
 * disposes the reader.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.pngio;

import com.belvovio.parser.internal.graphics.RawDataSettings;

public class ReaderHolder extends RawDataSettings {
	private PngScanlineReader reader;

	public PngScanlineReader getReader() {
		return reader;
	}

	public void setReader(PngScanlineReader value) {
		reader = value;
	}
}
