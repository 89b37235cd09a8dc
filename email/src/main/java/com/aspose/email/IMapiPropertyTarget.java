/*
 * Receives MAPI properties, attachments, recipients, raw typed values, property sets and a
 * named-property mapping storage. The first four setters are keyed by id and the property set by
 * guidId. It also creates nodes through the inherited factory method.
 */
package com.aspose.email;

interface IMapiPropertyTarget extends IMapiNodeFactory
{
	MapiPropertyCollection getMyProperties();
	void setProperty(MapiProperty property, long id, long lcid);
	void setProperty(MapiAttachment attachment, long id, long lcid);
	void setProperty(MapiRecipient recipient, long id, long lcid);

	void setProperty(long id, long propType, long value);
	void setPropertySet(MapiProperty property, long guidId, long lcid);

	void setNamedPropertyMapping(MapiNamedPropertyMappingStorage storage);
}
