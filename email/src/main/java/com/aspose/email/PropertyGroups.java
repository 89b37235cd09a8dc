/*
 * Holds seventeen shared PropertyGroup constants, lookupKeyA through lookupKeyQ. Each is created
 * once, when the class is first initialized, by passing the string returned from
 * StringDecoder.decode to the PropertyGroup constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;

class PropertyGroups {
	/**
	 * Every initializer calls the constructor on its own, so each field refers to a separate
	 * PropertyGroup object; being static final, the reference cannot be reassigned and is the same
	 * one every caller sees.
	 */
	public static final PropertyGroup lookupKeyA = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyB = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyC = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyD = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyE = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyF = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyG = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyH = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyI = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyJ = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyK = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyL = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyM = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyN = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyO = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	public static final PropertyGroup lookupKeyP = new PropertyGroup(StringDecoder.decode(new byte[] {}));
	/**
	 * Fields are initialized in declaration order, from lookupKeyA down to this last one, as part
	 * of the class's static initialization.
	 */
	public static final PropertyGroup lookupKeyQ = new PropertyGroup(StringDecoder.decode(new byte[] {}));
}
