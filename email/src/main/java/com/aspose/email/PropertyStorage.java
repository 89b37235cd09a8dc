/*
 * In-memory storage tree: a sorted list that maps names to MemoryStream entries or nested
 * PropertyStorage entries, plus a settings Guid. Names are ordered by NameOrderComparer, and each
 * lookup casts the found entry to the kind the caller asked for.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class PropertyStorage extends SortedList {
    /**
     * Filled from the constructor argument through copyTo instead of holding the argument itself.
     */
    private Guid settings = new Guid();

    public PropertyStorage()

    {
        // Starts from a copy of Guid.EMPTY.
        this(Guid.EMPTY.copy());
    }

    public PropertyStorage(Guid settings) {
        super(new NameOrderComparer());
        settings.copyTo(this.settings);
    }

    public void addStream(String name, MemoryStream stm) {
        super.addItem(name, stm);
    }

    public void addStorage(String name, PropertyStorage storage) {
        super.addItem(name, storage);
    }

    /**
     * Reads through tryCast, so an entry that is a nested storage does not come back as a stream.
     */
    public MemoryStream getStream(String name) {
        return TypeUtils.tryCast(get_Item(name), MemoryStream.class);
    }

    /**
     * Plain cast: an entry that is a stream raises ClassCastException.
     */
    public PropertyStorage getStorage(String name) {
        return (PropertyStorage) get_Item(name);
    }

    public Guid getSettings() {
        return settings;
    }

    /**
     * Orders names by length first, then ordinally.
     */
    private static class NameOrderComparer implements Comparator {
        @Override
        public int compare(Object x, Object y) {
            String xStr = TypeUtils.tryCast(x, String.class);
            String yStr = TypeUtils.tryCast(y, String.class);
            // "Z" sorts before "AA" because it is shorter; names of equal length are compared
            // ordinally after normalize. Keys must be strings, since a null from tryCast fails on
            // length().
            int result = StringFormatter.compare(xStr.length(), yStr.length());
            if (result == 0)
                return StringArrayUtil.compareOrdinal(StringArrayUtil.normalize(xStr), StringArrayUtil.normalize(yStr));
            else
                return result;
        }
    }
}
