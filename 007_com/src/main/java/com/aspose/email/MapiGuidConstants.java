package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;

/**
 * Collection of GUID Constants
 */
public class MapiGuidConstants
{
	/**
	 * PS MAPI Guid TextString
	 */
	public static final PropertyGroup PS_MAPI =
		new PropertyGroup(StringDecoder.decode(new byte[]{}));
	/**
	 * PS_PUBLIC_STRINGS Guid TextString
	 */
	public static final PropertyGroup PS_PUBLIC_STRINGS =
		new PropertyGroup(StringDecoder.decode(new byte[]{}));
}
