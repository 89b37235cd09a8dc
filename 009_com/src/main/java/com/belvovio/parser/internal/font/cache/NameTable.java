/*
 * Holds font name strings keyed first by name id and then by language id, keeping only ids 1, 2, 4
 * and 6. Records with any other id are dropped when added and give null on lookup. findName
 * prefers language 1033 and otherwise takes whichever value the table yields first.
 * getLocalizedNames pairs each id-4 string with the id-1 string of the same language, falling back
 * the same way.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.shared.lib.system.util.TextUtil;
import java.util.Iterator;

public class NameTable
{
    private final Hashtable2 recordsById1 = new Hashtable2();
    private final Hashtable2 recordsById2 = new Hashtable2();
    private final Hashtable2 recordsById4 = new Hashtable2();
    private final Hashtable2 recordsById6 = new Hashtable2();

    public final void addRecord(int nameId, int languageId, String value)
    {
        // Null or empty strings are never stored, so any stored value is non-empty.
        if (TextUtil.isNullOrEmpty(value))
            return;

        final Hashtable2 records = getRecords(nameId);
        // For an unsupported id the record is dropped without any error.
        if (records != null)
            records.put(Integer.valueOf(languageId), value);
    }

    public final String getRequiredName(int nameId)
    {
        final String text = findName(nameId);
        if (text == null)
            throw new InvalidOperationException2("Requested a name string that is not present in the font.");

        return text;
    }

    public final String findName(int nameId)
    {
        final Hashtable2 records = getRecords(nameId);
        if (records == null)
            return null;

        final int count = records.size();
        if (count <= 0)
            return null;

        // Example: records only under languages 1031 and 1036 give whichever of the two comes
        // first in the table's iteration order.
        String text = (String) records.get(Integer.valueOf(1033));
        if (text == null)
            text = (String) getFirstRecord(records);

        return text;
    }

    public final String getRecordValue(int nameId, int languageId)
    {
        final Hashtable2 records = getRecords(nameId);
        if (records == null)
            return null;

        if (records.size() <= 0)
            return null;

        // Unlike findName, there is no fallback: a missing language returns null.
        return TypeHelper.CastTo(records.get(Integer.valueOf(languageId)), String.class);
    }

    public final String[] getNameValues(int nameId)
    {
        final Hashtable2 records = getRecords(nameId);
        // An unsupported id gives null, while a supported id with no records gives an empty array.
        if (records == null)
            return null;

        final String[] array = new String[records.size()];
        int index = 0;
        final Iterator it1 = records.getValueCollection().iterator();
        try
        {
            while (it1.hasNext())
            {
                array[index] = (String) it1.next();
                index++;
            }
        }
        finally
        {
            // Iterators are disposed in finally so that an exception inside the loop still
            // releases them.
            if (TypeHelper.IsInstance(it1, Disposable.class))
                ((Disposable) it1).dispose();
        }

        return array;
    }

    public final FontEntry[] getLocalizedNames()
    {
        final Hashtable2 recordsById4 = getRecords(4);
        final Hashtable2 recordsById1 = getRecords(1);

        // Both ids are handled by getRecords, so these tables are non-null; if either is empty the
        // result is null rather than an empty array.
        if (recordsById4.size() == 0 || recordsById1.size() == 0)
            return null;

        // One entry per id-4 record; the array length matches the count, which holds only if the
        // table is not changed during iteration.
        final FontEntry[] arr = new FontEntry[recordsById4.size()];
        int index = 0;
        final Iterator it = recordsById4.entryIterator();
        try
        {
            while (it.hasNext())
            {
                final KeyValuePair pair = (KeyValuePair) it.next();
                // Example: id-4 records under 1033 and 1031 with id-1 only under 1033 give two
                // entries, both using the 1033 id-1 string.
                String value = (String) recordsById1.get(pair.getKey());
                if (value == null)
                    value = (String) recordsById1.get(Integer.valueOf(1033));
                if (value == null)
                    value = (String) getFirstRecord(recordsById1);

                // Each entry pairs the id-1 string with the id-4 string of the same iteration
                // step.
                arr[index++] = new FontEntry(value, (String) pair.getValue());
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(it, Disposable.class))
                ((Disposable) it).dispose();
        }

        return arr;
    }

    private Hashtable2 getRecords(int nameId)
    {
        switch (nameId)
        {
            case 1 :
                return this.recordsById1;
            case 2 :
                return this.recordsById2;
            case 4 :
                return this.recordsById4;
            case 6 :
                return this.recordsById6;
            default :
                return null;
        }
    }

    /**
     * Returns null for an empty table; otherwise the first value in the table's iteration order.
     */
    private static Object getFirstRecord(Hashtable2 records)
    {
        final Iterator it = records.getValueCollection().iterator();
        try
        {
            if (!it.hasNext())
                return null;

            return it.next();
        }
        finally
        {
            if (TypeHelper.IsInstance(it, Disposable.class))
                ((Disposable) it).dispose();
        }
    }
}
