/*
 * Registers named flag values for SMTP authentication mechanisms. SmtpConnector uses the same
 * bits, and looks up the NTLM name through value 2.
 */
package com.aspose.email;

final class SmtpAuthMechanism extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SmtpAuthMechanism.class, Integer.class) {
			{
				addConstant("None", 0x00L);
				addConstant("Login", 0x01L);
				addConstant("NTLM", 0x02L);
				addConstant("GGSAPI", 0x04L);
				addConstant("WDigest", 0x08L);
				addConstant("XOAUTH2", 0x80L);
			}
		});
	}

	private SmtpAuthMechanism() {
	}
}
