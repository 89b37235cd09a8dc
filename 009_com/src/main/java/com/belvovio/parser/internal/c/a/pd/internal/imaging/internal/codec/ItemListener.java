package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.model.TiffMarker;

/**
 * Provides handler for arbitrary TIFF markers.
 */
public interface ItemListener {
	/**
	 * Handle arbitrary tiff marker
	 *
	 * @param item Tiff marker.
	 */
	void onItem(TiffMarker item);
}
