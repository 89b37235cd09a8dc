/*
 * Holds a numeric element id and a GUID read from attributes, and writes them back as one element.
 * The reader constructor runs resetDefaults, parses "id" as an unsigned integer and "creationId"
 * as a GUID, then skips any content. writeElement always emits the id. It emits the creation id
 * only when that GUID is not equal to the shared zeroGuid, so the output can carry just the id
 * attribute.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Guid;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.sheets.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class CreationIdRef extends XmlParserBase
{
	private long elementId;
	private Guid creationId = new Guid();
	/**
	 * One static instance shared by every CreationIdRef; writeElement compares against it to
	 * decide whether creationId is written.
	 */
	public static final Guid zeroGuid = Guid.empty.copy();
		
	private static final AttributeNames attributeNames = new AttributeNames("id", "creationId");
	
	public CreationIdRef(XmlReader reader)
	{
		resetDefaults();
		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					// The id is kept in a long, and writeElement formats it back with
					// formatUnsignedInt, mirroring this parse.
					case 0: elementId = parseUnsignedInt(value); return true;
					case 1: creationId = new Guid(value); return true;
					default: return false;
				}
				
			}
		});
		
		skipElement(reader);
	}
	
	public CreationIdRef()
	{
		resetDefaults();
	}
	
	private void resetDefaults()
	{
		zeroGuid.copyFrom(this.creationId);
	}
	
	/**
	 * Attribute order in the output is fixed: the id first, then the optional creation id.
	 */
	public void writeElement(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		writer.writeRelationshipAttribute("id", XmlConvert.formatUnsignedInt(elementId));
		// the creation id is written upper-case and wrapped in braces
		if (!Guid.isEqual(creationId, zeroGuid))
			writer.writeRelationshipAttribute("creationId", StringHelper.concat("{", StringHelper.toUpper(XmlConvert.formatGuid(creationId.copy())), "}"));
		
		writer.writeEndElement();
	}

	public final long getElementId()
	{
		return this.elementId;
	}
	
	public final void setElementId(long value)
	{
		this.elementId = value;
	}

}
