/*
 * Adds flush and advance-by-length operations to the byte sink.
 */
package com.aspose.email.internal.raster;

public interface ChunkSink extends ByteSink 
{
	public void flush();	

	public void  advance(int len);
}
