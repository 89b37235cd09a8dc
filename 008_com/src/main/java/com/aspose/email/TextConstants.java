/*
 * Holds one string constant alongside those inherited from ProtocolConstants2.
 */
package com.aspose.email;

class TextConstants extends ProtocolConstants2
{
	public static final String TEXT = zbfb.a(new byte[]{});
}
