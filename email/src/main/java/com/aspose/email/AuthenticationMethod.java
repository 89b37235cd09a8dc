/*
 * Flag enumeration of authentication methods registered with the Enum helper. Each constant is a
 * distinct bit, so values can be combined, and None is zero.
 */
package com.aspose.email;

final class AuthenticationMethod extends com.aspose.email.system.Enum {
	private AuthenticationMethod() {
	};

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AuthenticationMethod.class, Integer.class) {
			{
				addConstant("None", 0l);
				addConstant("Login", 0x0001l);
				addConstant("NTLM", 0x0002l);
				addConstant("GGSAPI", 0x0004l);
				addConstant("WDigest", 0x0008l);
				addConstant("Plain", 0x0010l);
				addConstant("CramMD5", 0x0020l);
				addConstant("XOAUTH2", 0x0040l);
			}
		});
	}
}
