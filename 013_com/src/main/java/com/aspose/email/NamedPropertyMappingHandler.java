/*
 * Builds a named-property mapping from a list of entries and attaches it to the container it
 * belongs to. Each entry creates a node in a fresh MapiNamedPropertyMappingStorage and loads
 * itself into it. The finished storage goes to the container if it is a message item, otherwise to
 * it if it is an attachment. Any other container receives nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;

class NamedPropertyMappingHandler extends PropertyStreamHandler
{    
    @Override
    protected void populate(MapiPropertyContainer container, NamedPropertyEntry lexer, NamedPropertyEntryList line, PropertyContext property)
    {
        // A null or empty list leaves the container untouched.
        if (line != null && line.size() > 0)
        {
            final MapiNamedPropertyMappingStorage mapping = new MapiNamedPropertyMappingStorage();

            for (NamedPropertyEntry item : line)
                mapping.createMapiNode(item.getName()).load(mapping, item, property);

            final MapiMessageItemBase msgItem = TypeConverter.tryCast(container, MapiMessageItemBase.class);
            if (msgItem != null)
                msgItem.setNamedPropertyMapping(mapping);
            else
            {
                final MapiAttachment attach = TypeConverter.tryCast(container, MapiAttachment.class);
                if (attach != null)
                    attach.setNamedPropertyMappingStorage(mapping);
            }
        }
    }

	@Override
	public long getSize() {
		return 9223372036854774805L;
	}
}
