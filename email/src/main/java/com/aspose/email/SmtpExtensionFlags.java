/*
 * Registers its flag definitions from SmtpExtensionFlagsEnum once, when the class is initialized.
 */
package com.aspose.email;

final class SmtpExtensionFlags extends com.aspose.email.system.Enum 
{
	private SmtpExtensionFlags() {
	}
    static
    {
        register(new SmtpExtensionFlagsEnum(SmtpExtensionFlags.class, Integer.class));
    }
}
