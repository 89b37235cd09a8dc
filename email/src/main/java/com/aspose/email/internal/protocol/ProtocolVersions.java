/*
 * Publishes the versions 1.0 and 1.1 as shared ParamValue constants, each set once by its own
 * static initializer when the class loads.
 */
package com.aspose.email.internal.protocol;

import com.aspose.email.internal.util.ParamValue;

public class ProtocolVersions {
 /**
 *
 *  Version 1.0.
 */
	public final static ParamValue Version1_0;
	static
	{
		Version1_0 = new ParamValue(1, 0);
	}
 /**
 *
 *  Version 1.1.
 */
	public final static ParamValue Version1_1;
	static
	{
		Version1_1 = new ParamValue(1, 1);
	}

}
