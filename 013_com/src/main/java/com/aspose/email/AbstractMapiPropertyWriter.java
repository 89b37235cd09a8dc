/*
 * Reads the header entries stored under a MAPI descriptor's name in a property bag, turns each
 * child entry into a nested or stream property, and passes that list to the subclass's populate.
 * For stream descriptors whose stored entry is raw bytes, the header bag is the root of a compound
 * document parsed from those bytes. The static dispatch helper uses the type in a handler's
 * property id to append the descriptor's stream as a multi-value entry of a container property. It
 * then rewrites that property's eight-byte binary data from the new entry count.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class AbstractMapiPropertyWriter implements MapiPropertyHandler {

    /**
     * Set to the storage bag of the first readProperties call and left unchanged by later calls.
     */
    public PropertyBag properties;

    /**
     * Called last by readProperties with the child list it built and the bag those children came
     * from, so child names resolve against that inner bag.
     */
    abstract protected void populate(MapiPropertyContainer container, MapiPropertyDescriptor descriptor, MapiPropertyList headers, PropertyBag storage);

    @Override
    public void readProperties(MapiPropertyContainer container, MapiPropertyDescriptor descriptor, PropertyBag storage) {
        ArgumentChecks.checkArgument(storage, StringDecoder.decode(new byte[]{}));

        // Checked before the cast because the cast yields null for an entry that exists but is not
        // a bag; that is how a stored stream is told apart from an absent entry.
        boolean existsBeforeCasting = storage.containsKey(descriptor.getName());
        PropertyBag headers = TypeCaster.cast(storage.get(descriptor.getName()), PropertyBag.class);
        MapiPropertyList pl = new MapiPropertyList();

        if (descriptor instanceof MapiStreamProperty) {
            if (existsBeforeCasting && headers == null) {
                // The raw bytes are parsed as a compound document, and its root storage is used as
                // the header bag.
                byte[] buffer = storage.getStream(descriptor.getName()).getBuffer();
                CompoundDocument msdoc = new CompoundDocument(new MemoryStream(buffer));
                headers = msdoc.getRoot();
            }
        }

        // The entry exists but gave no bag, even after the stream branch, so the data cannot be
        // read.
        if (existsBeforeCasting && headers == null) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }

        for (String key : headers.getKeys()) {
            Object value = headers.get(key);
            // Child bags become nested properties with type 1. Every other value is cast to a
            // memory stream and becomes a stream property with type 2 and that stream's length.
            boolean isNested = value instanceof PropertyBag;
            MapiPropertyBuilder builder = new MapiPropertyBuilder();
            builder.type = (isNested) ? 1 : 2;
            builder.name = key.toString();
            if (isNested) {
                pl.add(new MapiNestedProperty(builder.build()));
            } else {
                builder.length = (((MemoryStream) value).getLength());
                pl.add(new MapiStreamProperty(builder.build()));
            }
        }

        if (this.properties == null) {
            this.properties = storage;
        }

        populate(container, descriptor, pl, headers);

    }

    /**
     * Returns true only when the type selects a helper and that helper's name check matches; any
     * other type returns false without changes.
     */
    static boolean dispatch(MapiPropertyHandler instance, MapiPropertyContainer container, MapiPropertyDescriptor descriptor, PropertyBag nested) {
        boolean found = false;
        // the low word of the property tag holds the property type
        switch ((int) (instance.getPropertyId() & 0xffffL)) {
            case 4126:
            case 4127:
                found = addStringEntry(container, descriptor, nested, instance.getPropertyId());
                break;
            case 4354:
                found = addBinaryEntry(container, descriptor, nested, instance.getPropertyId());
                break;
        }

        return found;
    }

    private static boolean addStringEntry(MapiPropertyContainer container, MapiPropertyDescriptor descriptor, PropertyBag nested, long id) {
        // A descriptor matches when its name is exactly 29 characters long or contains the id
        // formatted with the decoded pattern. A match returns true even if the container lacks the
        // property.
        if (descriptor.getName().length() == 29 || StringHelper.contains(descriptor.getName(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{id}))) {
            MapiProperty target = container.getProperties().get_Item(id);
            int codePage = container.getCodePage();
            if (target != null) {
                // The stored bytes are wrapped in a temporary property so they can be decoded as a
                // string in the container's code page.
                byte[] key = nested.getStream(descriptor.getName()).getBuffer();
                MapiProperty entry = new MapiProperty(descriptor.getName(), id, 6L, null);
                entry.setData(key);
                target.getMVEntries().addItem(entry.getString(codePage));
                // The first four of the eight bytes hold four times the entry count and the rest
                // stay zero; with three entries after the add, they encode 12.
                byte[] array = new byte[8];
                Array.copy(Array.boxing(BitConverter.getBytesInt32(target.getMVEntries().size() * 4)), 0, Array.boxing(array), 0, 4);
                target.setBinaryData(array);
            }
            return true;
        }

        return false;
    }

    private static boolean addBinaryEntry(MapiPropertyContainer container, MapiPropertyDescriptor descriptor, PropertyBag nested, long id) {
        if (descriptor.getName().length() == 29 || StringHelper.contains(descriptor.getName(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{id}))) {
            MapiProperty target = container.getProperties().get_Item(id);
            if (target != null) {
                // Same matching and length rewrite as addStringEntry, but the raw bytes are added
                // as the entry instead of a decoded string.
                byte[] key = nested.getStream(descriptor.getName()).getBuffer();
                MapiProperty entry = new MapiProperty(descriptor.getName(), id, 6L, null);
                entry.setData(key);
                target.getMVEntries().addItem(entry.getData());
                byte[] array = new byte[8];
                Array.copy(Array.boxing(BitConverter.getBytesInt32(target.getMVEntries().size() * 4)), 0, Array.boxing(array), 0, 4);
                target.setBinaryData(array);
            }
            return true;
        }

        return false;
    }

}
