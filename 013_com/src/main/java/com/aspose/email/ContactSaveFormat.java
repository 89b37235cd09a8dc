package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * ContactSaveFormat is Enum type
 */
  public final class ContactSaveFormat extends Enum
{
	/**
	 * Save Format vCard
	 */
	public static final int VCard = 0;
	/**
	 * Save Format WebDav
	 */
	public static final int WebDav = 1;
	/**
	 * Save Format Msg
	 */
	public static final int Msg = 2;

	static
	{
		Enum.register(new SimpleEnum(ContactSaveFormat.class, Integer.class)
		{
			{
				addConstant(ByteStringHelper.decode(new byte[] { }), 0L);
				addConstant(ByteStringHelper.decode(new byte[] { }), 1L);
				addConstant(ByteStringHelper.decode(new byte[] { }), 2L);
			}
		});
	}

	private ContactSaveFormat()
	{
	}
}
