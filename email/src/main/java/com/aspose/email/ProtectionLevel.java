/*
 * Header field holding an integer protection level, parsed from text on the way in and formatted
 * with Base64Util.toText on the way out; NONE, LOW, MEDIUM and HIGH are shared instances with
 * levels 0, 1, 5 and 9.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.lang.IntHelper;

class ProtectionLevel extends HeaderField
{
	/**
	 * Must stay above the shared instances because static fields initialise in textual order, and
	 * their constructors pass this key to the superclass.
	 */
	private static final String protectionLevelKey = StringDecoder.decode(new byte[]{});
	public static final ProtectionLevel NONE = new ProtectionLevel(0);
	public static final ProtectionLevel LOW = new ProtectionLevel(1);
	public static final ProtectionLevel MEDIUM = new ProtectionLevel(5);
	public static final ProtectionLevel HIGH = new ProtectionLevel(9);

	public ProtectionLevel()
	{
		super(protectionLevelKey);
		level = NONE.getLevel();
	}

	public ProtectionLevel(NamedValueList value, String level)
	{
		super(ProtectionLevel.protectionLevelKey, value);
		this.level = IntHelper.parse(level);
	}
	private int level;
	public ProtectionLevel(int level)
	{
		super(protectionLevelKey);
		this.level = level;
	}

	public final int getLevel()
	{
		return level;
	}

	@Override
	protected void setValue(String value)
	{
		level = IntHelper.parse(value);
	}

	@Override
	protected String getValue()
	{
		return Base64Util.toText(getLevel());
	}
}
