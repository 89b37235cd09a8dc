package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class NodeEntryFactory implements Factory
{
	public final NodeTextStore$NodeEntry newNodeEntry()
	{
		return new NodeTextStore$NodeEntry();
	}

	@Override
	public final Object create()
	{
		return newNodeEntry();
	}
}
