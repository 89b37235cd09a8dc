/*
 * Factory that returns a new StateEntry from each create() call.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class BlockFactory implements Factory
{
	public final StateEntry newBlock()
	{
		return new StateEntry();
	}

	@Override
	public final Object create()
	{
		return newBlock();
	}
}
