/*
 * Exposes a long size, inherited by LoadFilter, SaverFactory and ImageFormat.
 */
package com.belvovio.parser.internal.graphics;

public interface SizedSource {

	long getSize();

}
