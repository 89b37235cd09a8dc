/*
 * Base for codecs that own a stream container target. Setting a target runs onTargetChanged and
 * then stores the value, even if the hook throws. Disposing disposes and clears the target.
 */
package com.aspose.email.internal.raster;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

public abstract class RasterCodec extends DisposableBase
{
	private StreamContainer target;
	
	public StreamContainer getTarget()
	{
		return target;
	}
	
	public void setTarget(StreamContainer value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		try
		{
			onTargetChanged(value);
		}
		finally
		{
			target = value; 
		}
		
	}
	
	public abstract boolean isDirectWrite();
	
	public abstract void processPass();
	
	public void encode(Stream encodedDataContainer)
	{
		checkNotDisposed();
		
		if (target != null && encodedDataContainer == target.getStream() && !isDirectWrite())
		{
			// When the output is the target's own stream and direct write is off, a processing
			// pass runs first, and the position is restored so writeData starts where the caller
			// left the stream.
			long pos = encodedDataContainer.getPosition();
			processPass();
			encodedDataContainer.setPosition(pos);
		}
		
		writeData(encodedDataContainer);
	}
	
	protected abstract void writeData(Stream encodedDataContainer);

	protected void onTargetChanged(StreamContainer value)
	{
	}
	
	@Override
	protected void releaseManaged()
	{
		if (target != null)
		{
			target.dispose();
			target = null;
		}
		
		super.releaseManaged();
	}
}
