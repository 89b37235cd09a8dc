package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class RequestHandler extends MulticastDelegate
{
	public abstract PackedValue handle(ValueStream stream, BaseWriter queue);
}
