package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Loads a property whose value is a sub-storage (PT_OBJECT, e.g. the embedded message of an
 * attachment, "__substg1.0_3701000D"): the entries of the sub-storage are read into a message with
 * the same loaders as a top-level MSG, and the message becomes the object property.
 */
class ObjectStorageLoader extends AbstractMapiValue
{
    private final long propertyTag;

    ObjectStorageLoader(long propertyTag)
    {
        this.propertyTag = propertyTag;
    }

    @Override
    public long getTimestamp()
    {
        return propertyTag;
    }

    @Override
    public void applyProperty(MapiPropertyContainer container, MsgStreamInfo entry, StorageNode storage)
    {
        StorageNode objectStorage = storage.getSection(entry.getName());
        if (objectStorage == null)
        {
            return;
        }

        MapiMessage message = new MapiMessage(false);
        PropertyEntryList entries = new PropertyEntryList();
        for (String key : objectStorage.getKeys())
        {
            Object data = objectStorage.getValue(key);
            StreamInfo info = new StreamInfo();
            info.name = key;
            if (data instanceof StorageNode)
            {
                info.type = 1;
                entries.addEntry(new NestedContainer(info));
            }
            else
            {
                info.type = 2;
                info.size = ((MemoryStream) data).getLength();
                entries.addEntry(new SimpleStreamInfo(info));
            }
        }

        for (MsgStreamInfo item : entries)
        {
            PropertyWriter2 loader = message.createMapiNode(item.getName());
            if (!MultiValueLoader.applyMultiValue(loader, message, item, objectStorage))
            {
                loader.applyProperty(message, item, objectStorage);
            }
        }

        container.setProperty(new MapiObjectProperty(message));
    }
}
