/*
 * Declares a sink that accepts a byte array with a length count.
 */
package com.aspose.email.internal.raster;

public interface ByteSink
{
	public void writeBytes(byte[] data, int len);
}
