/*
 * Simple, non-flag enum of thirteen constants valued 0 through 12 with no gaps, so each value
 * names one constant and none combine.
 */
package com.aspose.email;

final class SmtpStateEnum extends com.aspose.email.system.Enum.SimpleEnum
{
	SmtpStateEnum(Class enumType, Class intType)
	{
		super(enumType, intType);
		addConstant(StringUtils.decode(new byte[]{}), 0L);
		addConstant(StringUtils.decode(new byte[]{}), 1L);
		addConstant(StringUtils.decode(new byte[]{}), 2L);
		addConstant(StringUtils.decode(new byte[]{}), 3L);
		addConstant(StringUtils.decode(new byte[]{}), 4L);
		addConstant(StringUtils.decode(new byte[]{}), 5L);
		addConstant(StringUtils.decode(new byte[]{}), 6L);
		addConstant(StringUtils.decode(new byte[]{}), 7L);
		addConstant(StringUtils.decode(new byte[]{}), 8L);
		addConstant(StringUtils.decode(new byte[]{}), 9L);
		addConstant(StringUtils.decode(new byte[]{}), 10L);
		addConstant(StringUtils.decode(new byte[]{}), 11L);
		// 12 is the highest value; a further constant would take 13 to keep the run contiguous.
		addConstant(StringUtils.decode(new byte[]{}), 12L);
	}
}
