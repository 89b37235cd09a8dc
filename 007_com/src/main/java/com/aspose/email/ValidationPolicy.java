/*
 * Three validation levels coded 0 to 2: syntax only, syntax plus domain, and mail server. The
 * private constructor leaves only the constants.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ValidationPolicy extends Enum {
	public static final int SyntaxOnly = 0;
	public static final int SyntaxAndDomain = 1;
	public static final int MailServer = 2;
	static {

		register(new TripleSimpleEnum(ValidationPolicy.class, Integer.class));
	}

	private ValidationPolicy() {
	}
}
