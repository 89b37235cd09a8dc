/*
 * Presents a message-store backend as a set of MAPI properties held in memory. The constructor
 * requires a non-null backend and copies its records into a MapiPropertyCollection, and the
 * getters read the display name and raw byte values from that collection only. Changes go through
 * setProperty, which updates or adds the entry in the collection, writes that one property to the
 * backend, and then has the backend refresh its indexes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class MessageStore
{
    /**
     * Fixed packed offset handed to the backend on every write in setProperty.
     */
    private final PackedOffset offset = new PackedOffset(33);

    MessageStore(MessageStoreBackend store)
    {
        Preconditions.requireNonNull(store, ResourceStringDecoder.decode(new byte[]{}));
        this.backend = store;
        properties = new MapiPropertyCollection();
        IGenericEnumerator<MapiTagValue> i = backend.enumerateRecords();
        while (i.hasNext() && i.next() != null) { getProperties().add(i.next().getTag(), i.next().toDefaultMapiProperty()); }
    }
    private final MessageStoreBackend backend;
    private final MapiPropertyCollection properties;

    public final String getDisplayName()
    {
        // The first tag is preferred and the second is the fallback; if neither exists, or the
        // chosen property yields a null string, an empty string is returned.
        String value = properties.containsKey(805371935L) ? properties.get_Item(805371935L).getString() : (properties.containsKey(805371934L)) ? properties.get_Item(805371934L).getString() : StringHelper.EMPTY;
        return value == null ? StringHelper.EMPTY : value;
    }

    public final MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /**
     * Returns null, not an empty array, when the tag is absent; getSecondaryBytes follows the same
     * rule.
     */
    final byte[] getPrimaryBytes()
    {
        byte[] value = null;
        if (properties.containsKey(267976962L))
        {
            value = properties.get_Item(267976962L).getData();
        }
    
        return value;
    }

    final byte[] getSecondaryBytes()
    {
        byte[] value = null;
        if (properties.containsKey(903872770L))
        {
            value = properties.get_Item(903872770L).getData();
        }
    
        return value;
    }

    public final void changeDisplayName(String newName)
    {
        String message = ResourceStringDecoder.decode(new byte[]{});
        if (StringHelper.isNullOrEmpty(newName))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
    
        if (getProperties() == null || getProperties().size() == 0)
        {
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
    
        // A reader type of 0 selects the first display-name tag and any other type selects the
        // second; that tag must already be present.
        long tag = (this.backend.getReaderType() == 0) ? 805371935L : 805371934L;
        if (!getProperties().containsKey(tag))
        {
            throw new InvalidOperationException(StringHelper.concat(new String[]{}));
        }
    
        setProperty(
        MapiProperty.createMapiPropertyFromBytes(805371935L, AsciiEncoder.getUnicode().getBytes(newName)));
    }

    public final void changePassword(String password)
    {
        // Only the low 32 bits of the password hash are stored.
        long hashCode = (password == null) ? 0 : HashCalculator.computeHash(AsciiEncoder.getAscii().getBytes(password));
        // A null password stores a hash of 0; the masked value is widened to 8 bytes by
        // BitConverter.
        setProperty(new MapiProperty(1744764931L, BitConverter.getBytesInt64(hashCode & 0xffffFFFFl)));
    }

    public final void setProperty(MapiProperty property)
    {
        Preconditions.requireNonNull(property, ResourceStringDecoder.decode(new byte[]{}));
        // An existing entry keeps its object and only has its data replaced, so references held
        // elsewhere see the new value.
        if (properties.containsKey(property.getTag()))
        {
            properties.get_Item(property.getTag()).updateData(property.getData());
        }
        else
        {
            getProperties().add(property.getTag(), property);
        }
    
        // Only the changed property is written, wrapped in a one-entry collection, and the indexes
        // are refreshed after the write.
        MapiPropertyCollection msgProperties = new MapiPropertyCollection();
        msgProperties.add(property.getTag(), property);
        backend.writeProperties(offset, msgProperties);
        backend.refreshIndexes();
    }
}
