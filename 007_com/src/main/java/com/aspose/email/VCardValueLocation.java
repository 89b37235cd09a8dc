/*
 * Four consecutive codes from 0 to 3 for where a vCard value is held: inline, or referenced by
 * URL, CID or URI.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class VCardValueLocation extends Enum {
	public static final int INLINE = 0;
	public static final int URL = 0x1;
	public static final int CID = 0x2;
	public static final int URI = 0x3;
	static {

		register(new QuadSimpleEnum(VCardValueLocation.class, Integer.class));
	}

}
