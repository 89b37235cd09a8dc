package com.aspose.email;

import com.aspose.email.internal.runtime.Factory;

final class RowStateFactory implements Factory
{
	public final NodeTextStore$SpanEntry newRowState()
	{
		return new NodeTextStore$SpanEntry();
	}

	@Override
	public final Object create()
	{
		return newRowState();
	}
}
