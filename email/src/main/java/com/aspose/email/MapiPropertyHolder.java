/*
 * Declares what a MAPI property target offers: its own property collection, setProperty overloads
 * for a property, attachment, recipient or three longs, and setters for a property set and
 * named-property mapping.
 */
package com.aspose.email;

interface MapiPropertyHolder extends MapiNodeFactory2 {
	MapiPropertyCollection getMyProperties();

	void setProperty(MapiProperty property, long prop, long prop2);

	void setProperty(MapiAttachment attachment, long prop, long prop2);

	void setProperty(MapiRecipient recipient, long prop, long prop2);

	void setProperty(long prop, long prop2, long prop3);

	void setPropertySet(MapiProperty property, long prop, long prop2);

	void setNamedPropertyMapping(MapiNamedPropertyMappingStorage pm);
}
