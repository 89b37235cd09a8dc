/*
 * Declares two provider codes, 0 and 1, as int constants and registers one named entry per value
 * with the Enum base in a static block.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AttachmentProviderType extends Enum {
	public static final int OneDrivePro = 0;
	public static final int OneDriveConsumer = 1;

	private AttachmentProviderType() {
	}

	static {
		register(new Enum.SimpleEnum(AttachmentProviderType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}
}
