/*
 * Holds two public constants, each an EnvironmentInfo built once, when the class loads, from a
 * string that ResourceStringReader decodes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;

/**
 * Provides MAPI property set identifiers.
*/
public class MapiGuidConstants
{
	public final static EnvironmentInfo PS_MAPI = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {}));
	
	public final static EnvironmentInfo PS_PUBLIC_STRINGS = new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {}));
}
