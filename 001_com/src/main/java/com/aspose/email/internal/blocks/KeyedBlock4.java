/*
 * Parses the reader's current element into a KeyedBlock4, which is a FlagBlock. After checking the
 * namespace and local name, it records the element's position and routes each attribute to id,
 * checked value, value, an error report or readForeignAttribute. It then reads the child elements,
 * and only the first child with the expected local name becomes the label.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.Exception;

public class KeyedBlock4 extends FlagBlock
{

	static KeyedBlock4 parse(BlockReader reader, ParseContext context) 
	{
		KeyedBlock4 object = new KeyedBlock4();
		reader.moveToElement();
		
		if ((!LocalizedStrings.getString("").equals(reader.getNamespaceUri())) || (!LocalizedStrings.getString("").equals(reader.getLocalName())))
		{
			reportError(context, StringUtil.concatAll(LocalizedStrings.getString(""), reader.getName()), null);
			reader.skip();
			// Null after skip tells the caller that no block was built for this element.
			return null;
		}
		object.setLineNumber(reader.getLineNumber());
		object.setLinePosition(reader.getLinePosition());
		object.setSourceUri(reader.getBaseUri());

		while (reader.moveToNextAttribute()) 
		{
			if (LocalizedStrings.getString("").equals(reader.getName()))
			{
				object.setId(reader.getValue());
			}
			else if (LocalizedStrings.getString("").equals(reader.getName()))
			{
				Exception[] errors = {null};
				object.setCheckedValue(NodeUtil.readCheckedValue(reader, errors));
				if (errors[0] != null)
				{
					// the error is reported instead of thrown
					reportError(context, StringUtil.concatAll(reader.getValue(), LocalizedStrings.getString("")), errors[0]);
				}
			}
			else if (LocalizedStrings.getString("").equals(reader.getName()))
			{
				object.setValue(reader.getValue());
			}
			else if (("".equals(reader.getNamespaceUri())) && (!(LocalizedStrings.getString("").equals(reader.getName()))) || (LocalizedStrings.getString("").equals(reader.getNamespaceUri())))
			{
				// Attributes not matched above are reported here when they are unqualified and
				// differ from one further excluded name, or when they are in one specific
				// namespace; any other attribute goes to readForeignAttribute.
				reportError(context, StringUtil.concatAll(reader.getName(), LocalizedStrings.getString("")), null);
			}
			else
			{
				NodeUtil.readForeignAttribute(reader, object);
			}
		}

		// Returns from the last attribute to the element so isEmptyElement describes the element
		// itself; an empty element leaves the label unset.
		reader.moveToElement();
		if (!reader.isEmptyElement())
		{
			int labelState = 1;
			while (reader.readNextElement()) 
			{
				if ((reader.getNodeType() == 15))
				{
					if (!(LocalizedStrings.getString("").equals(reader.getLocalName())))
					{
						reportError(context, StringUtil.concatAll(LocalizedStrings.getString(""), reader.getName()), null);
					}
					break;
				}
				else if ((labelState > 1) || (!LocalizedStrings.getString("").equals(reader.getLocalName())))
				{
					reader.rejectElement();
				}
				else
				{
					labelState = 2;
					LabelNode tmp = LabelNode.parseLabel(reader, context);
					if (tmp != null)
					{
						object.setLabel(tmp);
					}
				}
			}
		}
		return object;
	}

	@Override
	int getTypeCode() 
	{
		return 4;
	}
}
