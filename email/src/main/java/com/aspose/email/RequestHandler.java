package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Abstract delegate type whose handle maps a CharSlice and a BaseWriter to a PackedValue.
 */
abstract class RequestHandler extends MulticastDelegate
{
	public abstract PackedValue handle(CharSlice stream, BaseWriter queue);
}
