/*
 * Two shared Guid constants, each parsed once from a decoded string when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public class MapiGuidConstants
{
	public static final Guid PS_MAPI = new Guid(EncodedStrings.decode(new byte[]{}));
	public static final Guid PS_PUBLIC_STRINGS = new Guid(EncodedStrings.decode(new byte[]{}));
}
