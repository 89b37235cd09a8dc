/*
 * Contract for writers that place a property node into a MAPI holder under a tag;
 * AttachmentDataProperty.copy returns its copies as this type.
 */
package com.aspose.email;

interface PropertyNodeWriter
{
	
	void writeTo(MapiPropertyHolder propertyBag, ObjectBase obj, LegacyContext container);
	
	long getTag();
	
	PropertyNodeWriter copy();
}
