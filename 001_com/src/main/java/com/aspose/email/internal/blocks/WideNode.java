/*
 * Parses a leaf block element into a WideNode, reading its source position, id and value
 * attributes and at most one leading label child. getCode overrides the base with the fixed value
 * 16.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;

public class WideNode extends BaseBlock
{
	@Override
	int getCode()
	{
		return 16;
	}

	static WideNode parse(BlockReader reader, ParseContext context)
	{
		WideNode node = new WideNode();
		reader.moveToElement();
		// A mismatched element is reported and skipped whole, and null is returned.
		if (!LocalizedStrings.get("").equals(reader.getNamespaceUri()) || !LocalizedStrings.get("").equals(reader.getLocalName()))
		{
			reportParseError(context, StringUtil.concatAll(new String[]{LocalizedStrings.get(""), reader.getName()}), null);
			reader.skip();
			return null;
		}

		node.setLineNumber(reader.getLineNumber());
		node.setLinePosition(reader.getLinePosition());
		node.setSourceUri(reader.getBaseUri());
		while (reader.moveToNextAttribute())
		{
			if (LocalizedStrings.get("").equals(reader.getName()))
			{
				node.setId(reader.getValue());
			}
			else if (LocalizedStrings.get("").equals(reader.getName()))
			{
				node.setValue(reader.getValue());
			}
			else if (("".equals(reader.getNamespaceUri()) && !LocalizedStrings.get("").equals(reader.getName())) || LocalizedStrings.get("").equals(reader.getNamespaceUri()))
			{
				reportParseError(context, StringUtil.concatAll(new String[]{reader.getName(), LocalizedStrings.get(""), LocalizedStrings.get("")}), null);
			}
			else
			{
				NodeUtil.readExtraAttribute(reader, node);
			}
		}

		reader.moveToElement();
		if (reader.isEmptyElement())
		{
			return node;
		}

		int state = 1;
		while (reader.readNextElement())
		{
			// node type 15 closes the element
			if (reader.getNodeType() != 15)
			{
				switch (state)
				{
					// Only a label is read. A non-label element in state 1 falls through to case 2
					// and is skipped without changing state, so a label that comes later is still
					// accepted; after a label, state 2 skips everything.
					case 1:
						if (LocalizedStrings.get("").equals(reader.getLocalName()))
						{
							state = 2;
							LabelNode labelNode = LabelNode.parse(reader, context);
							if (labelNode != null)
							{
								node.setLabel(labelNode);
							}

							break;
						}

					case 2:
						reader.skipUnexpectedElement();
						break;
				}

			}
			else if (LocalizedStrings.get("").equals(reader.getLocalName()))
			{
				break;
			}
			else
			{
				reportParseError(context, StringUtil.concatAll(new String[]{LocalizedStrings.get(""), reader.getName()}), null);
				break;
			}
		}

		return node;
	}
}
