/*
 * Holds an array of frame entries that getFrames returns by reference; dispose passes this object
 * to ObjectDisposer.
 */
package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.system.IDisposable;

public final class FrameCollection implements IDisposable {

	private FrameEntry[] frames;

	public FrameCollection() {
	}

	public FrameEntry[] getFrames() {
		return this.frames;
	}

	@Override
	public void dispose() {
		ObjectDisposer.dispose(this);
	}

}
