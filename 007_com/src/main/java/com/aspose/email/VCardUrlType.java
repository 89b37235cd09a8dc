/*
 * URL kind codes: 0 for none, and 1 and 2 for the two kinds VCardUrl sets when a type keyword
 * matches.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class VCardUrlType extends Enum {
	public static final int None = 0;
	public static final int HOME = 1;
	public static final int WORK = 2;
	static {

		register(new VCardSpecVersion(VCardUrlType.class, Integer.class));
	}

}
