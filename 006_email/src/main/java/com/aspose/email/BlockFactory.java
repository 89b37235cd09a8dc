package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class BlockFactory implements Factory
{
	public final NodeTextStore$StateEntry newBlock()
	{
		return new NodeTextStore$StateEntry();
	}

	@Override
	public final Object create()
	{
		return newBlock();
	}
}
