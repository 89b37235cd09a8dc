/*
 * Reads one KeyedBlock64 from the reader's current element. The element is accepted only if both
 * its namespace and its local name match the expected strings; otherwise the mismatch is reported,
 * the element is skipped and null is returned. An accepted element gets its source position, its
 * id, checked value and value attributes, any foreign attributes, and a label from its first
 * matching child.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.Exception;

public class KeyedBlock64 extends BaseBlock
{

	static KeyedBlock64 parse(BlockReader reader, ParseContext context) 
	{
		KeyedBlock64 object = new KeyedBlock64();
		reader.moveToElement();
		
		if ((!StringDecrypter.decrypt("").equals(reader.getNamespaceUri())) || (!StringDecrypter.decrypt("").equals(reader.getLocalName())))
		{
			reportError(context, StringUtil.concatAll(StringDecrypter.decrypt(""), reader.getName()), null);
			reader.skip();
			return null;
		}
		object.setLineNumber(reader.getLineNumber());
		object.setLinePosition(reader.getLinePosition());
		object.setSourceUri(reader.getBaseUri());

		while (reader.moveToNextAttribute()) 
		{
			if (StringDecrypter.decrypt("").equals(reader.getName()))
			{
				object.setId(reader.getValue());
			}
			else if (StringDecrypter.decrypt("").equals(reader.getName()))
			{
				Exception[] errors = {null};
				object.setCheckedValue(NodeUtil.readCheckedValue(reader, errors));
				if (errors[0] != null)
				{
					// the error is reported instead of thrown
					reportError(context, StringUtil.concatAll(reader.getValue(), StringDecrypter.decrypt("")), errors[0]);
				}
			}
			else if (StringDecrypter.decrypt("").equals(reader.getName()))
			{
				object.setValue(reader.getValue());
			}
			else if (("".equals(reader.getNamespaceUri())) && (!(StringDecrypter.decrypt("").equals(reader.getName()))) || (StringDecrypter.decrypt("").equals(reader.getNamespaceUri())))
			{
				reportError(context, StringUtil.concatAll(reader.getName(), StringDecrypter.decrypt(""), StringDecrypter.decrypt("")), null);
			}
			else
			{
				NodeUtil.readForeignAttribute(reader, object);
			}
		}

		reader.moveToElement();
		if (!reader.isEmptyElement())
		{
			int labelState = 1;
			// The loop also ends when readNextElement returns false, leaving the block with
			// whatever was read so far.
			while (reader.readNextElement()) 
			{
				// Node type 15 ends the child loop and is checked first; a local name that differs
				// is reported, yet the loop still breaks.
				if ((reader.getNodeType() == 15))
				{
					if (!(StringDecrypter.decrypt("").equals(reader.getLocalName())))
					{
						reportError(context, StringUtil.concatAll(StringDecrypter.decrypt(""), reader.getName()), null);
					}
					break;
				}
				else if ((labelState > 1) || (!StringDecrypter.decrypt("").equals(reader.getLocalName())))
				{
					// Children that are not the first label candidate are passed to rejectElement
					// rather than parsed.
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
		return 64;
	}
}
