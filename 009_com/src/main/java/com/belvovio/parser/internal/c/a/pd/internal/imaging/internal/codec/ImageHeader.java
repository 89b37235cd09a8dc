package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.model.TiffMarker;

/**
 * TIFF marker giving header flags, compression state, raw data and a count.
 */
public interface ImageHeader extends TiffMarker {
	short getFlags();

	/**
	 * Получает  bool, указывающий, является ли изображение компрессией.
	 */
	boolean isCompressed();

	byte[] getData();

	int getCount();
}
