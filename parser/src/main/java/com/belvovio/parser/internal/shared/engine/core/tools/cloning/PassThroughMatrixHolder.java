/*
 * Returns each value unchanged and never has anything for the caller to dispose.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.cloning;

import com.belvovio.parser.internal.runtime.Disposable;

public class PassThroughMatrixHolder implements MatrixHolder
{
	@Override
	public final <T> T copy(T source)
	{
		return source;
	}
	
	@Override
	public final Disposable takeDisposable()
	{
		return null;
	}
}
