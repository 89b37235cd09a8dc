/*
 * Factory that returns a new NodeEntry from each create() call.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class NodeEntryFactory implements Factory
{
	public final NodeEntry newNodeEntry()
	{
		return new NodeEntry();
	}

	@Override
	public final Object create()
	{
		return newNodeEntry();
	}
}
