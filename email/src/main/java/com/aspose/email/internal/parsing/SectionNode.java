/*
 * Parses a section element into a node: its location, a label attribute, and Option and
 * ParameterSet children. A child parser can report that it has already advanced the reader. emit
 * only marks the node with the element's compilation id, and render does nothing; both return 0.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

public class SectionNode extends Node3
{
	private NodeList2 _children;

	private String label;

	public void setLabel(String value)
	{
		label = value;
	}

	public SectionNode()
	{
		_children = new NodeList2();
	}

	@Override
	int emit(ParseContext pContext, Element2 pElement)
	{
		// Returns 0 either way; the only effect of a first call is to stamp the compilation id.
		if (Guid.areEqual(getCompilationId(), pElement.getCompilationId()))
		{
			return 0;
		}

		setCompilationId(pElement.getCompilationId().copy());

		return 0;
	}

	@Override
	int render(ParseContext pContext, Element2 pElement)
	{
		return 0;
	}

	static SectionNode parse(TokenReader pReader, ParseContext pContext)
	{
		SectionNode sectionNode = new SectionNode();
		pReader.moveToElement();

		// When the current element is not the expected one, an error is reported, the element is
		// skipped, and null is returned.
		if (Strings.decode("").equals(pReader.getNamespaceUri()) && Strings.decode("").equals(pReader.getLocalName()))
		{
			sectionNode.setLineNumber(pReader.getLineNumber());
			sectionNode.setLinePosition(pReader.getLinePosition());
			sectionNode.setSourceUri(pReader.getBaseUri());

			while (pReader.moveToNextAttribute())
			{
				if (Strings.decode("").equals(pReader.getName()))
				{
					sectionNode.setLabel(pReader.getValue());
				}
				else if ("".equals(pReader.getNamespaceUri()) && !Strings.decode("").equals(pReader.getName()) || Strings.decode("").equals(pReader.getNamespaceUri()))
				{
					reportError(pContext, StringUtils.concat(new String[] {pReader.getName(), Strings.decode("")}), null);
				}
				else
				{
					ElementParser.readUnhandledAttribute(pReader, sectionNode);
				}

			}

			pReader.moveToElement();

			if (pReader.isEmptyElement())
			{
				return sectionNode;
			}
			else
			{
				// set by child parsers that have already moved the reader forward
				boolean canRead = false;
				String endSection = (String)null;

				// The loop ends at the section's end tag or at end of input; in both cases the
				// section built so far is returned.
				while (!pReader.isEof())
				{
					// When a child parser has already moved the reader onto the next node, the
					// read is skipped once so that node is not lost.
					if (canRead)
					{
						canRead = false;
					}
					else
					{
						pReader.readNextElement();
					}

					// 15: end of the element
					if (pReader.getNodeType() == 15)
					{
						boolean isRead = true;
						String expectedEndSection = Strings.decode("");
						if (endSection != null)
						{
							expectedEndSection = endSection;
							endSection = (String)null;
							isRead = false;
						}

						// A mismatched end-tag name is reported with both the found and the
						// expected name, and then the loop still ends.
						if (!StringUtils.equals(pReader.getLocalName(), expectedEndSection))
						{
							reportError(pContext, StringUtils.concat(new String[] {Strings.decode(""), pReader.getName(), Strings.decode(""), expectedEndSection}), null);
						}

						if (isRead)
						{
							break;
						}

						continue;
					}
					else if (Strings.decode("").equals(pReader.getLocalName()))
					{
						// The one-element array lets Option.parse hand back whether it advanced
						// the reader, and that value is copied into canRead.
						boolean[] tmp = new boolean[] {canRead};
						Option option = Option.parse(pReader, pContext, tmp);
						canRead = tmp[0];

						if (option != null)
						{
							sectionNode._children.addItem(option);
						}

					}
					else if (Strings.decode("").equals(pReader.getLocalName()))
					{
						boolean[] tmp = new boolean[] {canRead};
						ParameterSet parameterSet = ParameterSet.parse(pReader, pContext, tmp);
						canRead = tmp[0];

						if (parameterSet != null)
						{
							sectionNode._children.addItem(parameterSet);
						}

					}
					else
					{
						// Any other child element is rejected through the reader.
						pReader.raiseInvalidElement();
					}

				}

				return sectionNode;
			}
		}
		else
		{
			reportError(pContext, StringUtils.concat(new String[] {Strings.decode(""), pReader.getName()}), null);
			pReader.skip();

			return (SectionNode)null;
		}
	}
}
