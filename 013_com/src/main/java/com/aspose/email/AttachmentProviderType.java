package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * The type of cloud storage attachment provider
 */
public final class AttachmentProviderType extends Enum {
	private AttachmentProviderType() {

	}

	/**
	 * The type for OneDrive for Business provider
	 */
	public static final int OneDrivePro = 0; // 0x00000000

	/**
	 * The type for OneDrive Consumer (personal) provider
	 */
	public static final int OneDriveConsumer = 1; // 0x00000001

	static {
		register(new Enum.SimpleEnum(AttachmentProviderType.class,
				Integer.class) {
			{
				addConstant(
						ByteStringHelper
								.decode(new byte[] {}),
						OneDrivePro);
				addConstant(
						ByteStringHelper
								.decode(new byte[] {}),
						OneDriveConsumer);
			}
		});
	}
}
