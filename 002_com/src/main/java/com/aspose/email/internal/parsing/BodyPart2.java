/*
 * Parses one XML element from a TokenReader into a BodyPart2 block. It checks the element's
 * namespace and name, records where the element sits in the source, and reads its attributes. It
 * then reads its children in a fixed order: an optional annotation section, then a selector group,
 * then any number of field groups. Problems are reported through reportError, and parsing goes on
 * wherever it can. emit defers to Block, and render does no work of its own.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class BodyPart2 extends Block
{
	@Override
	/*package*/ int emit(ParseContext context, Element2 parent)
	{
		return super.emit(context, parent);
	}

	@Override
	/*package*/ int render(ParseContext context, Element2 parent)
	{
		// Returns the stored renderResult unchanged, without rendering anything.
		return renderResult;
	}

	/*package*/ static BodyPart2 parse(TokenReader reader, ParseContext context)
	{
		BodyPart2 part = new BodyPart2();
		reader.moveToElement();
		// On a mismatch, the whole element is skipped and null is returned, so callers must expect
		// null.
		if (!Strings.decode("").equals(reader.getNamespaceUri()) || !Strings.decode("").equals(reader.getLocalName()))
		{
			reportError(context, StringUtils.concat(new String[]{Strings.decode(""), reader.getName()}), null);
			reader.skip();
			return null;
		}
		part.setLineNumber(reader.getLineNumber());
		part.setLinePosition(reader.getLinePosition());
		part.setSourceUri(reader.getBaseUri());
		// Attribute names checked earlier take priority, so only unrecognised ones reach the error
		// check or get kept as unhandled attributes.
		for (;;)
		{
			if (reader.moveToNextAttribute())
			{
				if (Strings.decode("").equals(reader.getName()))
				{
					part.setId(reader.getValue());
				}
				else if (Strings.decode("").equals(reader.getName()))
				{
					part.setName(reader.getValue());
				}
				else if ("".equals(reader.getNamespaceUri()) && !Strings.decode("").equals(reader.getName()) ||
					Strings.decode("").equals(reader.getNamespaceUri()))
				{
					reportError(context, StringUtils.concat(new String[]{reader.getName(), Strings.decode("")}), null);
				}
				else
				{
					ElementParser.readUnhandledAttribute(reader, part);
				}
			}
			else
			{
				break;
			}
		}
		// Moving back from the last attribute to the element is needed so that isEmptyElement
		// tests the element itself.
		reader.moveToElement();
		if (reader.isEmptyElement())
		{
			return part;
		}
		// The state keeps children in order: 1 before anything, 2 after the annotation, 3 after
		// the selector or a field. For example, selector, field, field is accepted, but a selector
		// followed by an annotation sends the annotation to handleUnexpectedElement.
		int state = 1;
		for (;;)
		{
			if (reader.readNextElement())
			{
				// node type 15 marks the end of this element
				if (reader.getNodeType() != 15)
				{
					if (state <= 1 && Strings.decode("").equals(reader.getLocalName()))
					{
						state = 2;
						SectionNode section = SectionNode.parse(reader, context);
						if (section != null)
						{
							part.setAnnotation(section);
						}
					}
					else if (state <= 2 &&
						Strings.decode("").equals(reader.getLocalName()))
					{
						state = 3;
						Group2 group = Group2.parse(reader, context, Strings.decode(""));
						if (group != null)
						{
							part.setSelector(group);
						}
					}
					else if (state <= 3 &&
						Strings.decode("").equals(reader.getLocalName()))
					{
						state = 3;
						// A field that comes before any selector is reported, but it is still
						// parsed and added.
						if (part.getSelector() == null)
						{
							reportError(context, Strings.decode(""), null);
						}
						Group2 group = Group2.parse(reader, context, Strings.decode(""));
						if (group != null)
						{
							part.getFields().add(group);
						}
					}
					else
					{
						reader.handleUnexpectedElement();
					}
				}
				else
				{
					// A wrong closing name is only reported, and the loop ends either way.
					if (!Strings.decode("").equals(reader.getLocalName()))
					{
						reportError(context, StringUtils.concat(new String[]{Strings.decode(""), reader.getName()}), null);
					}
					break;
				}
			}
			else
			{
				// If the input runs out, the part built so far is returned.
				break;
			}
		}
		return part;
	}
}
