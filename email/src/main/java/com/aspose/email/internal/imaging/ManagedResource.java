package com.aspose.email.internal.imaging;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A resource that can be disposed once; members of a subclass call getStreamChecked() first, which
 * throws ObjectDisposedException (named by the runtime class) after dispose().
 */
public abstract class ManagedResource implements IDisposable {
	private boolean disposed;

	protected ManagedResource() {
	}

	public final boolean isDisposed() {
		return disposed;
	}

	protected void getStreamChecked() {
		if (disposed) {
			throw new ObjectDisposedException(getClass().getName());
		}
	}

	public void dispose() {
		disposed = true;
	}
}
