/*
 * Returns a MatrixHolder that serializes real copies when memoryScope.disposeOnce() is true,
 * otherwise one returning values unchanged.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.cloning;

import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

public final class MatrixFactory
{
	public static MatrixHolder create(MemoryScope memoryScope)
	{
		return memoryScope.disposeOnce() ? new SerializingMatrixHolder() : new PassThroughMatrixHolder();
	}
}
