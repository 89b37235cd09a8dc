/*
 * Registers five byte-valued constants, -1 and 90 through 93, as an enumeration; the private
 * constructor stops instances from being created.
 */
package com.aspose.email;

final class Socks4ReplyCode extends com.aspose.email.system.Enum {
	static {
        
		register(new SimpleEnum(Socks4ReplyCode.class, Byte.class) {{
            addConstant(zbfb.a(new byte[]{}), -1L);
            addConstant(zbfb.a(new byte[]{}), 90L);
            addConstant(zbfb.a(new byte[]{}), 91L);
            addConstant(zbfb.a(new byte[]{}), 92L);
            addConstant(zbfb.a(new byte[]{}), 93L);
        }});
	}

	private Socks4ReplyCode() {
	}
}
