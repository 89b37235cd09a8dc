/*
 * A single version code, V21, with value 0, registered with the enum helper.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class VCardVersion extends Enum {
	public static final int V21 = 0;
	static {

		register(new SingleSimpleEnum(VCardVersion.class, Integer.class));
	}

}
