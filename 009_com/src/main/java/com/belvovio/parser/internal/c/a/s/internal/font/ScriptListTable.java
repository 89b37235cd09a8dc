/*
 * Reads, from this table's offset, a list of language system tables keyed by string into a
 * Dictionary.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;

public class ScriptListTable extends ScriptTableBase {
    private Dictionary<String, LanguageSystemTable> scriptTables = new Dictionary<String, LanguageSystemTable>();

    public ScriptListTable(long offset) {
        super(offset);
    }

    @Override
    public void readFrom(BinaryReader reader) {
        reader.seek(this.offset & 0xffffffffL);
        int count = reader.readUInt16() & 0xffff;
        // readEntries yields key and offset pairs. Each offset is relative to this table, so an
        // entry value of 20 at table offset 100 points at 120.
        final Iterator enumerator = this.readEntries(count, reader).iterator();
        try {
            while (enumerator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) enumerator.next();
                LanguageSystemTable t = new LanguageSystemTable((this.offset & 0xffffffffL) +
                        ((Long) entry.getValue()).longValue(), (String) entry.getKey());
                Dictionary tempVar = this.scriptTables;
                // Each table is read at once, before the next entry is taken.
                tempVar.addItem(entry.getKey(), (Object) ScriptTableBase.readEntry(t, reader));
            }
        } finally {
            // A Disposable enumerator is released even if a table read throws.
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
                ((Disposable) enumerator).dispose();
        }

        // The map must end with exactly count entries; any difference rejects the table.
        if (this.scriptTables.size() != count) {
            throw new FontFormatException2(
                    "incorrect count of script tables");
        }
    }
}
