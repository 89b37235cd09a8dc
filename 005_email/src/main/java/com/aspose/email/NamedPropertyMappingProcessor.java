package com.aspose.email;

class NamedPropertyMappingProcessor extends MultiValuePropertyProcessor
{
    /**
     Assigns the named property mapping of the message based on the entries.
    
     @param container Property container.
     @param header Header entry.
     @param entries Entries to assign.
     @param resolver Resolver used for the entries.
    */
    @Override
    protected void processEntries(MapiPropertyContainer container, PropertyEntry header, PropertyEntryList entries, PropertyResolver resolver)
    {
        if (entries != null && entries.size() > 0)
        {
            MapiNamedPropertyMappingStorage storage = new MapiNamedPropertyMappingStorage();

            for (PropertyEntry entry : entries)
            {
                storage.createMapiNode(entry.getName()).assign(storage, entry, resolver);
            }
            ((MapiMessage)container).setNamedPropertyMapping(storage);
        }
    }
    @Override
	public long getLength2()
	{
		return 9223372036854774805l;
	}
}
