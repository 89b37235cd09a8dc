/*
 * Declares seven attachment permission codes, 0 through 6, as int constants in a non-instantiable
 * class. A static block registers one named entry per value with the Enum base.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AttachmentPermissionType extends Enum {
	public static final int None = 0;

	public static final int RecipientsCanView = 1;

	public static final int RecipientsCanEdit = 2;
	public static final int AnyoneCanView = 3;
	public static final int AnyoneCanEdit = 4;
	public static final int OrganizationCanView = 5;
	public static final int OrganizationCanEdit = 6;

	private AttachmentPermissionType() {
	}

	static {
		// Registers values 0 to 6 in the same order as the constants above; adding a constant
		// needs a matching addConstant call here.
		register(new Enum.SimpleEnum(AttachmentPermissionType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
			}
		});
	}
}
