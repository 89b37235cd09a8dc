package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.imaging.raster.FormatOptions;

/**
 * Defines a mechanism for providing an image source used in encoding operations.
 *
 */
public interface ImageSourceProvider
{
	/**
	 * Returns the image source.
	 *
	 * @param write_mode a flag passed to the provider.
	 *
	 * @return the image source.
	 */
	FormatOptions getSource(boolean write_mode);
}
