/*
 * Reads a handout master container and keeps only its handoutMasterId child as a
 * HandoutMasterIdElement; the parameterless constructor leaves that reference null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class HandoutMasterElement extends XmlParserBase
{
	private HandoutMasterIdElement handoutMaster;

	private final static AttributeNames attributeNames = new AttributeNames("handoutMasterId");

	public HandoutMasterElement(final XmlReader xmlReader)
	{
		skipElements(xmlReader, new XmlParserBase.ChildHandler()
		{
			@Override
			public boolean accept(XmlReader reader)
			{
				// Other child names return false and are left to skipElements.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						// A second handoutMasterId child replaces the first.
						handoutMaster = new HandoutMasterIdElement(xmlReader);
						return true;
					default:
						return false;
				}
			}
		});
	}

	public HandoutMasterElement()
	{
	}

    public final HandoutMasterIdElement getHandoutMaster()
	{
		return handoutMaster;
	}
}
