/*
 * Keeps the registered-application table records in a list and finds one by name; getAcadEntry is
 * findEntry with the name ACAD, which by the rule in findEntry also matches a record whose name is
 * null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.system.Group;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

import java.util.Iterator;

public class RegAppTable {
    private final String peUrlKey = "PE_URL";
    private EntryList<TableRecord> entries;

    public RegAppTable() {
        this.entries = new EntryList<TableRecord>();
    }

    public final EntryList<TableRecord> getEntries() {
        return this.entries;
    }

    public final TableRecord findEntry(final String name) {
        // The iterator comes from EntryList and may be a Group, which the finally block disposes
        // of.
        Iterator iterator = this.entries.getIterator();
        try {
            while (iterator.hasNext()) {
                final TableRecord entry = (TableRecord) iterator.next();
                // an entry without a name is taken as the ACAD application
                if (Strings.areEqual(entry.getName(), name) || ("ACAD".equals(name) && entry.getName() == null)) {
                    // The first match in list order wins, so later records with a duplicate name
                    // are not reached.
                    return entry;
                }
            }
            // No match, including an empty list, gives null rather than an exception.
            return null;
        } finally {
            // Runs on both return paths and when the loop throws, so a Group iterator is disposed
            // of in every case.
            if (ImageHelper.isInstanceOf(iterator, Group.class)) {
                ((Group) iterator).dispose();
            }
        }
    }

    public final TableRecord getAcadEntry() {
        return this.findEntry("ACAD");
    }
}
