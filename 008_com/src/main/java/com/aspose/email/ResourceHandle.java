package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;

class ResourceHandle extends ActionBase
{
	public ResourceHandle(AsyncCommand handler, int resource)
	{
		super(zbfb.a(new byte[]{}), handler, GenderHelper.intToString(resource));
	}

	@Override
	public void flush()
	{
		super.flush();
		getHandler().complete();
	}
}
