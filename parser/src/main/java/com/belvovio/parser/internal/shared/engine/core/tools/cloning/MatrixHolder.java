/*
 * Copies values and hands back what those copies still hold open.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.cloning;

import com.belvovio.parser.internal.runtime.Disposable;

public interface MatrixHolder
{
	<T> T copy(T source);
    Disposable takeDisposable();
}
