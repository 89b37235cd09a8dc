/*
 * Registers six named constants with values 0 to 4 and -1 in the enum registry. setMultipartType
 * accepts only the values 0 to 4.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Defines mime multipart entities
/// </summary>
final class MultipartType extends Enum
{
	static
	{
		register(new SimpleEnum(MultipartType.class, Integer.class)
				{
					{
								addConstant(zbfi.a(new byte[]{}),1L);
								addConstant(zbfi.a(new byte[]{}),0L);
								addConstant(zbfi.a(new byte[]{}),2L);
								addConstant(zbfi.a(new byte[]{}),3L);
								addConstant(zbfi.a(new byte[]{}),4L);
								addConstant(zbfi.a(new byte[]{}),-1L);
					}
				});
	}

	public MultipartType()
	{
	}
}
