package com.belvovio.parser.internal.graphics;

/**
 * isEnabled can be checked first; process hands byte rows to the callback.
 */
public interface LayerInfo {

	boolean isEnabled();

	RawDataSettings getPalette();

	/**
	 * @param callback Callback for reading pixel rows.
	 */
	void process(Rectangle2 source, RawDataSettings state, ByteRowCallback callback);
}
