/*
 * Runs the release hooks once: dispose calls releaseNative, then releaseManaged, and then tells
 * the registry to skip finalization. The object is marked disposed even if a hook throws. Later
 * calls do nothing, and checkNotDisposed throws once the object is disposed.
 */
package com.aspose.email.internal.raster;

import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public class DisposableBase implements IDisposable
{
	private boolean disposed;
	
	public boolean isDisposed()
	{
		return disposed;
	}
	
	@Override
	public void dispose()
	{
		disposeCore(true);
		ObjectRegistry.suppressFinalize(this);
	}	
	
	protected void releaseManaged() { }
	
	protected void releaseNative() {	}
	
	protected void checkNotDisposed()
	{
		if (isDisposed())
			throw new ObjectDisposedException(TypeUtil.getType(this).getName());
	}

	private void disposeCore(boolean disposing)
	{
		if (disposed)
			return;
		
		try
		{
			releaseNative();
			if (disposing)
				releaseManaged();
		}
		finally
		{
			this.disposed = true;
		}
	}
}
