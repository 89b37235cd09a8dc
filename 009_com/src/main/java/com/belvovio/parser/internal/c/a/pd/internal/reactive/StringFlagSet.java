package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.collections.BitArray;
import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.pd.internal.strings.TextBuilder;

import java.util.Iterator;

/**
 A set of string-based flags.
 */
public class StringFlagSet implements IEnumerable<String> {
    /**
     A sequential collection of strings.
     */
    public static class StringTable implements IEnumerable<String> {

        private Future2<String> items;

        public StringTable() {
            this.items = new Future2<String>();
        }

        public StringTable(IEnumerable<String> set) {
            this.items = new Future2<String>(set);
        }

        /**
         Adds specified string to table and returns unique identifier for it.
         */
        public int add(String value) {
            items.addItem(value);
            // The id is the position in the table, and the same value added twice gets two ids.
            return items.size() - 1;
        }

        /**
         Gets string by its unique identifier.
         */
        public String getString(int index) {
            return items.get_Item(index);
        }

        /**
         Gets number of items in the table.
         */
        public int size() {
            return items.size();
        }

        @Override
        public TiffRgbFrame<String> getEnumerator() {
            return items.getItemEnumerator();
        }

        @Override
        public FieldEnumerator getIterator() {
            return getEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }
    }


    private final BitArray bits;
    private StringTable strings;

    protected StringFlagSet(StringTable strings) {
        this.strings = strings;
        // The bit count is fixed here; strings added to the table afterwards have no flag.
        this.bits = new BitArray(strings.size());
    }

    /**
     Checks if the flag is set.
     */
    public boolean isSet(int index) {
        // The index is the id returned by StringTable.add.
        return bits.getBit(index);
    }

    /**
     Changes the flag state to the specified value.
     */
    public void setFlag(int index, boolean value) {
        bits.setBit(index, value);
    }

    /**
     Enables the flag state.
     */
    public void enable(int index) {
        bits.setBit(index, true);
    }

    /**
     Disables the flag state.
     */
    public void disable(int index) {
        bits.setBit(index, false);
    }

    @Override
    public TiffRgbFrame<String> getEnumerator() {
        // Enumerates every name in the table, whether or not its flag is set.
        return strings.getEnumerator();
    }

    /**
     Gets a string representation of flags (e.g. "Bold | Italic").
     */
    @Override
    public String toString() {
        String separator = " | ";
        TextBuilder result = new TextBuilder();
        // Names appear in id order; with no flags set the result is an empty string.
        for (int i = 0; i < bits.size(); i++) {
            if (bits.getBit(i)) {
                if (result.length() != 0) {
                    result.append(separator);
                }
                result.append(strings.getString(i));
            }
        }

        return result.toString();
    }

    @Override
    public FieldEnumerator getIterator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
