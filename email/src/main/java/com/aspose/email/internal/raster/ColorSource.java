/*
 * Declares a provider that returns its source chunk.
 */
package com.aspose.email.internal.raster;

public interface ColorSource
{
	public Chunk getSource();
}
