/*
 * Registers a paragraph style enumeration with nine integer constants valued 0 to 8: None, Title,
 * Heading1 to Heading6 and Body. The private constructor prevents instances from being created.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.Enum;

/** 
 <summary>
 Describes the paragraph style.
 </summary>
*/
final class ParagraphStyle extends Enum
{
	static
	{
		register(new EnumDescriptor(ParagraphStyle.class, Integer.class)
		{{
				addConstant("None", 0L);
			addConstant("Title", 1L);
			addConstant("Heading1", 2L);
			addConstant("Heading2", 3L);
			addConstant("Heading3", 4L);
			addConstant("Heading4", 5L);
			addConstant("Heading5", 6L);
			addConstant("Heading6", 7L);
			addConstant("Body", 8L);
		}
		});
	}
	
	private ParagraphStyle()
	{
	}
}
