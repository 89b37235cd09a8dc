/*
 * Declares a callback that receives one region at a time.
 */
package com.aspose.email.internal.raster;

public interface RegionConsumer
{
	public void consume(Region region);
}
