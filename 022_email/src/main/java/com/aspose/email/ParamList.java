/*
 * Collects Param entries from a ResponseReader until it reaches node type 10 on the param list
 * element. Each param element is handed to Param.read, which consumes nodes through its own end
 * before this loop resumes; getItems returns the live list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ParamList
{
	private final List<Param> items = new List<Param>();

	static ParamList read(ResponseReader reader)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		final ParamList paramList = new ParamList();
		do
		{
			reader.read();
			if (reader.getNodeType() == 1 && StringConstants.paramElementName.equals(reader.getLocalName()))
			{
				paramList.getItems().addItem(Param.read(reader));
			}
		}
		while (!reader.isAt(10, StringConstants.paramListElementName));

		return paramList;
	}

	final List<Param> getItems()
	{
		return items;
	}
}
