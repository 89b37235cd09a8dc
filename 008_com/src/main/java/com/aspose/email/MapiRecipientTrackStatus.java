/*
 * Defines the int constants for a MAPI recipient's tracking status, 0 to 3. It registers each one
 * with the shared enum registry as a simple enum, under a name produced by zbfb.a.
 */
package com.aspose.email;

public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int Tentative = 1;
	public static final int Accepted = 2;
	public static final int Declined = 3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {{
			addConstant(zbfb.a(new byte[]{}), 0L);
			addConstant(zbfb.a(new byte[]{}), 1L);
			addConstant(zbfb.a(new byte[]{}), 2L);
			addConstant(zbfb.a(new byte[]{}), 3L);
		}});
	}
	private MapiRecipientTrackStatus() {}
}
