/*
 * Builds a KeyedBlock512, which is an OptionEntry, from a TokenReader by validating the element
 * name, recording its position, dispatching attributes and then reading children. A boolean fixed
 * flag is read through ElementParser.readBooleanAttribute, and leftover attributes go to
 * readUnhandledAttribute. Extra children are passed to raiseInvalidElement, and the first matching
 * child is stored as a SectionNode.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.blocks.LocalizedStrings;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.Exception;

public class KeyedBlock512 extends OptionEntry
{

	static KeyedBlock512 parse(TokenReader reader, ParseContext context) 
	{
		KeyedBlock512 object = new KeyedBlock512();
		reader.moveToElement();
		
		if ((!LocalizedStrings.getString("").equals(reader.getNamespaceUri())) || (!LocalizedStrings.getString("").equals(reader.getLocalName())))
		{
			reportError(context, StringUtil.concatAll(LocalizedStrings.getString(""), reader.getName()), null);
			reader.skip();
			return null;
		}
		// Line, position and base URI are set while the reader sits on the element, before the
		// attribute loop moves it.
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
				// The boolean from readBooleanAttribute is stored through setFixed before the
				// error slot is checked, so a failed read still sets the flag.
				Exception[] errors = {null};
				object.setFixed(ElementParser.readBooleanAttribute(reader, errors));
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
				reportError(context, StringUtil.concatAll(reader.getName(), LocalizedStrings.getString(""), LocalizedStrings.getString("")), null);
			}
			else
			{
				ElementParser.readUnhandledAttribute(reader, object);
			}
		}

		reader.moveToElement();
		if (!reader.isEmptyElement())
		{
			// Only the first child whose local name matches is parsed as a SectionNode; after it,
			// every child goes to raiseInvalidElement, even when parse returned null.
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
					reader.raiseInvalidElement();
				}
				else
				{
					labelState = 2;
					SectionNode tmp = SectionNode.parse(reader, context);
					if (tmp != null)
					{
						object.setSection(tmp);
					}
				}
			}
		}
		return object;
	}

	@Override
	int getFlags() 
	{
		return 512;
	}
}
