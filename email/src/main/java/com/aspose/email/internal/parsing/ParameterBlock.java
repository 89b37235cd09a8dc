/*
 * Reads one element from the TokenReader into a ParameterBlock. After checking the element's name
 * and namespace, it records the source position and copies three recognized attributes. It then
 * accepts at most one child element, parsed by SectionNode, before the closing tag. Errors go to
 * reportError with the context and parsing goes on, except for a wrong element name, which skips
 * the element and returns null.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class ParameterBlock extends OptionEntry
{
	@Override
	/*package*/ int getFlags()
	{
		return 32;
	}

	/*package*/ static ParameterBlock parse(TokenReader reader, ParseContext context)
	{
		ParameterBlock param = new ParameterBlock();
		// The reader may stand on an attribute, and the name checks below must read the element
		// itself.
		reader.moveToElement();
		if (!Literals.decode("").equals(reader.getNamespaceUri()) || !Literals.decode("").equals(reader.getLocalName()))
		{
			reportError(context, StringUtils.concat(new String[]{Literals.decode(""), reader.getName()}), null);
			reader.skip();
			return null;
		}
		param.setLineNumber(reader.getLineNumber());
		param.setLinePosition(reader.getLinePosition());
		param.setSourceUri(reader.getBaseUri());
		for (;;)
		{
			if (reader.moveToNextAttribute())
			{
				if (Literals.decode("").equals(reader.getName()))
				{
					param.setId(reader.getValue());
				}
				else if (Literals.decode("").equals(reader.getName()))
				{
					// One-slot array used as an out parameter: the boolean reader leaves its
					// failure in slot 0 instead of throwing.
					com.aspose.email.system.exceptions.Exception[] error = new com.aspose.email.system.exceptions.Exception[]{null};
					param.setFixed(ElementParser.readBooleanAttribute(reader, error));
					if (error[0] != null)
					{
						reportError(context, StringUtils.concat(new String[]{reader.getValue(), Literals.decode("")}),
							error[0]);
					}
				}
				else if (Literals.decode("").equals(reader.getName()))
				{
					param.setValue(reader.getValue());
				}
				else if ("".equals(reader.getNamespaceUri()) && !Literals.decode("").equals(reader.getName()) ||
					Literals.decode("").equals(reader.getNamespaceUri()))
				{
					reportError(context, StringUtils.concat(new String[]{reader.getName(), Literals.decode(""),
								Literals.decode("")}), null);
				}
				else
				{
					// Only attributes outside the namespaces checked above reach this point, and
					// they are kept on the object instead of being reported.
					ElementParser.readUnhandledAttribute(reader, param);
				}
			}
			else
			{
				break;
			}
		}
		reader.moveToElement();
		// An empty element has no children and no separate end tag node, so there is nothing more
		// to read.
		if (reader.isEmptyElement())
		{
			return param;
		}
		int state = 1;
		for (;;)
		{
			if (reader.readNextElement())
			{
				// node type 15 marks the end of this element
				if (reader.getNodeType() != 15)
				{
					// state moves from 1 to 2 on the first matching child, even when
					// SectionNode.parse returns null, so any later such child is reported and
					// skipped as invalid.
					if (state <= 1 &&
						Literals.decode("").equals(reader.getLocalName()))
					{
						state = 2;
						SectionNode section = SectionNode.parse(reader, context);
						if (section != null)
						{
							param.setSection(section);
						}
					}
					else
					{
						reader.raiseInvalidElement();
					}
				}
				else
				{
					if (!Literals.decode("").equals(reader.getLocalName()))
					{
						reportError(context, StringUtils.concat(new String[]{Literals.decode(""), reader.getName()}), null);
					}
					break;
				}
			}
			else
			{
				break;
			}
		}
		return param;
	}
}
