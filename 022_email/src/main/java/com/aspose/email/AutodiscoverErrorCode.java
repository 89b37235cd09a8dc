/*
 * Declares eleven error codes, 0 through 10, with 0 meaning no error, and registers one named
 * entry per value with the Enum base.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AutodiscoverErrorCode extends Enum {
	public static final int NoError = 0;
	public static final int RedirectAddress = 1;
	public static final int RedirectUrl = 2;
	public static final int InvalidUser = 3;
	public static final int InvalidRequest = 4;
	public static final int InvalidSetting = 5;
	public static final int SettingIsNotAvailable = 6;
	public static final int ServerBusy = 7;
	public static final int InvalidDomain = 8;
	public static final int NotFederated = 9;
	public static final int InternalServerError = 10;

	private AutodiscoverErrorCode() {
	}

	static {
		// The registered values must stay in step with the constants above; a new code needs both
		// a field and an addConstant call.
		register(new Enum.SimpleEnum(AutodiscoverErrorCode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 9L);
				addConstant(StringDecoder.decode(new byte[] {}), 10L);
			}
		});
	}
}
