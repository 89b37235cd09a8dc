/*
 * Validation outcomes: 0 means success, and -1, -2 and -3 mark failure at the syntax, domain or
 * mail server stage. ValidationResult maps each one to a message.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ValidationResponseCode extends Enum {
	public static final int ValidationSuccess = 0;
	public static final int SyntaxValidationFailed = -1;
	public static final int DomainValidationFailed = -2;
	public static final int MailServerValidationError = -3;
	static {

		register(new NegativeSimpleEnum(ValidationResponseCode.class, Integer.class));
	}

	private ValidationResponseCode() {
	}
}
