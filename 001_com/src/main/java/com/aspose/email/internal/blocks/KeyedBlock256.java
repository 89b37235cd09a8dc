/*
 * Builds a KeyedBlock256 from the reader's current element by checking its namespace and local
 * name, reading its attributes and reading at most one label child. Errors go to reportError on
 * the context rather than being thrown. A mismatched element is skipped and null is returned, so
 * callers must handle null.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.Exception;

public class KeyedBlock256 extends BaseBlock
{

	static KeyedBlock256 parse(BlockReader reader, ParseContext context) 
	{
		KeyedBlock256 object = new KeyedBlock256();
		reader.moveToElement();
		
		if ((!StringPool.get("").equals(reader.getNamespaceUri())) || (!StringPool.get("").equals(reader.getLocalName())))
		{
			reportError(context, StringUtil.concatAll(StringPool.get(""), reader.getName()), null);
			reader.skip();
			return null;
		}
		// Position is captured while the reader is still on the element, before the attribute loop
		// moves it.
		object.setLineNumber(reader.getLineNumber());
		object.setLinePosition(reader.getLinePosition());
		object.setSourceUri(reader.getBaseUri());

		while (reader.moveToNextAttribute()) 
		{
			if (StringPool.get("").equals(reader.getName()))
			{
				object.setId(reader.getValue());
			}
			else if (StringPool.get("").equals(reader.getName()))
			{
				// One-slot array used as an out parameter; the returned value is stored even when
				// a failure lands in the slot.
				Exception[] errors = {null};
				object.setCheckedValue(NodeUtil.readCheckedValue(reader, errors));
				if (errors[0] != null)
				{
					// the error is reported instead of thrown
					reportError(context, StringUtil.concatAll(reader.getValue(), StringPool.get("")), errors[0]);
				}
			}
			else if (StringPool.get("").equals(reader.getName()))
			{
				object.setValue(reader.getValue());
			}
			else if (("".equals(reader.getNamespaceUri())) && (!(StringPool.get("").equals(reader.getName()))) || (StringPool.get("").equals(reader.getNamespaceUri())))
			{
				reportError(context, StringUtil.concatAll(reader.getName(), StringPool.get(""), StringPool.get("")), null);
			}
			else
			{
				NodeUtil.readForeignAttribute(reader, object);
			}
		}

		reader.moveToElement();
		if (!reader.isEmptyElement())
		{
			// Stays 1 until the first matching child is parsed, then becomes 2, so every later
			// child is rejected, even if parseLabel returned null.
			int labelState = 1;
			while (reader.readNextElement()) 
			{
				if ((reader.getNodeType() == 15))
				{
					if (!(StringPool.get("").equals(reader.getLocalName())))
					{
						reportError(context, StringUtil.concatAll(StringPool.get(""), reader.getName()), null);
					}
					break;
				}
				else if ((labelState > 1) || (!StringPool.get("").equals(reader.getLocalName())))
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
		return 256;
	}
}
