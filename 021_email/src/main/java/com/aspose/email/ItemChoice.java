/*
 * Lists four integer choices as constants and registers each name with its value in the Enum
 * registry.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Type of Email Address
*/
@SuppressWarnings("unused")
public final class ItemChoice extends Enum {
	/**
	 * Indicates to  PrimarySmtpAddress Address
	*/
	public static final int PrimarySmtpAddress = 0;
	public static final int PrincipalName = 1;
	public static final int SID = 2;
	/**
	 * Indicates to SmtpAddress Address
	*/
	public static final int SmtpAddress = 3;

	private ItemChoice() {
	}

	static {
		// Each addConstant must carry the same number as its field, e.g. SID is 2 in both.
		Enum.register(new Enum.SimpleEnum(ItemChoice.class, Integer.class) {
			{
				addConstant("PrimarySmtpAddress", 0L);
				addConstant("PrincipalName", 1L);
				addConstant("SID", 2L);
				addConstant("SmtpAddress", 3L);
			}
		});
	}
}
