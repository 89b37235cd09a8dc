package com.aspose.email;

/*
 Represents parameters to get extended contact data when contacts are returned
 * from the Microsoft Exchange Server. Those
 * parameters can be joined using bitwise OR
*/
public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum {
	/*
	 Do not fetch contact photo and attachments
	*/
	public static final int None = 0;

	/*
	 Get contact photo
	*/
	public static final int FetchPhoto = 1 << 0;

	/*
	 Get contact photo and attachments
	*/
	public static final int FetchPhotoAndAttachments = 1 << 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
			}
		});
	}

	private ExchangeListContactsOptions() {

	}
}
