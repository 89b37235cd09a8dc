package com.belvovio.parser.internal.c.a.s.internal.font;

import java.util.Iterator;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Convert;
import com.belvovio.parser.internal.core.lib.runtime.Collections.GenericCollection;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.Collection;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.ItemCollection;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.PairCollection;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

/**
 * Represents a built-in table mapping character codes to glyph names in Type 1 fonts.
 */
public class StandardEncodingTable implements Collection {
    /**
     * Maps a character code to a glyph name. Every writer here goes through set_Item, so adding a
     * code that is already present replaces its name instead of failing.
     */
    private Dictionary<Integer, String> glyphMap = new Dictionary<Integer, String>();

    /**
     * Sets glyph name mapped to specified character code.
     *
     * @param charCode  The character code.
     * @param glyphName The glyph name.
     */
    public final void setGlyph(int charCode, String glyphName) {
        // Same effect as putGlyph, addEntry and setEntry.
        this.glyphMap.set_Item(charCode, glyphName);
    }

    /**
     * Tries to get glyph name associated with specified character code.
     *
     * @param charCode  The character code.
     * @param glyphName The glyph name.
     * @return true if an item was got successfully; otherwise, false.
     */
    public final boolean tryGetGlyph(int charCode, String[] glyphName) {
        // The name is returned in glyphName[0], so the caller supplies an array of at least one
        // element.
        return this.glyphMap.tryGetValue(charCode, glyphName);
    }

    /**
     * Gets glyph name at specified character code.
     *
     * @param charCode The character code.
     */
    public final String getGlyphName(int charCode) {
        // Starts as null, so a code with no mapping yields null rather than an exception.
        String[] result = {null};
        this.glyphMap.tryGetValue(charCode, result);
        return result[0];
    }

    /**
     * Puts glyph name mapped to specified character code.
     *
     * @param charCode  The character code.
     * @param glyphName The glyph name.
     */
    public final void putGlyph(int charCode, String glyphName) {
        this.glyphMap.set_Item(charCode, glyphName);
    }

    /**
     * Gets a key list of items in table.
     */
    @Override
    public final ItemCollection<Integer> getKeys() {
        return this.glyphMap.getKeys();
    }

    /**
     * Gets a value list of items in table.
     */
    @Override
    public final ItemCollection<String> getValues() {
        return this.glyphMap.getValues();
    }

    /**
     * Gets pairs in table.
     */
    @Override
    public final PairCollection<KeyValuePair<Integer, String>> getPairs() {
        // iterator and getPairCollection both hand out this same pair collection.
        return this.glyphMap.getPairs();
    }

    /**
     * Adds a pair to table.
     *
     * @param pair A pair to add.
     */
    public final void addPair(KeyValuePair<Integer, String> pair) {
        throw new NotImplementedException2();
    }

    /**
     * Clears table.
     */
    @Override
    public final void clear() {
        this.glyphMap.clear();
    }

    /**
     * Determines whether table contains specified pair.
     *
     * @param pair A pair to locate.
     */
    public final boolean containsPair(KeyValuePair<Integer, String> pair) {
        throw new NotImplementedException2();
    }

    /**
     * Copies all pairs in table to an array, starting at target index.
     *
     * @param array The one-dimensional array.
     * @param index The zero-based index.
     */
    public final void copyPairsTo(KeyValuePair<Integer, String>[] array, int index) {
        throw new NotImplementedException2();
    }

    /**
     * Removes a pair from table.
     *
     * @param pair The pair to remove.
     * @return true if pair was successfully removed. false if pair was not removed.
     */
    public final boolean removePair(KeyValuePair<Integer, String> pair) {
        throw new NotImplementedException2();
    }

    /**
     * Gets number of pairs in table.
     */
    @Override
    public final int size() {
        return this.glyphMap.size();
    }

    /**
     * Adds an entry to table.
     *
     * @param key   A key.
     * @param value A value.
     */
    public final void addEntry(Integer key, String value) {
        // Duplicate keys replace the stored name instead of being rejected.
        this.glyphMap.set_Item(key, value);
    }

    /**
     * Determines whether table contains specified key.
     *
     * @param key The key.
     */
    public final boolean containsCode(Integer key) {
        return this.glyphMap.containsKey(key);
    }

    /**
     * Removes an entry from table.
     *
     * @param key The key of entry to remove.
     * @return true if entry was successfully removed. false if entry was not removed.
     */
    public final boolean removeCode(Integer key) {
        return this.glyphMap.removeItemByKey(key);
    }

    /**
     * Tries to get an entry from table.
     *
     * @param key   The key of entry to get.
     * @param value The value.
     * @return true if an entry was got successfully; otherwise, false.
     */
    public final boolean tryGetEntry(Integer key, Object[] value) {
        // The cast needs the caller's array to really be a String[]; a plain Object[] throws
        // ClassCastException. A null key throws NullPointerException when it is unboxed to int.
        return this.tryGetGlyph(key, (String[]) value);
    }

    /**
     * Gets an entry from table.
     *
     * @param key The key of entry to get.
     */
    public final String lookupGlyphName(Integer key) {
        // A null key throws NullPointerException when it is unboxed for getGlyphName. A missing
        // key returns null.
        return this.getGlyphName(key);
    }

    /**
     * Sets an entry in table.
     *
     * @param key The key.
     */
    public final void setEntry(Integer key, String value) {
        this.glyphMap.set_Item(key, value);
    }

    /**
     * Populates table with standard encoding entries.
     */
    public final void populateStandardEncoding() {
        // Codes are written as octal strings and parsed in base 8, so "101" is 65 and "040" is 32.
        // The leading zero only pads to three digits. Entries are listed by glyph name, not by
        // code. Existing entries are kept, except for codes that a call here overwrites.
        this.addStandardEntry("101", "A");
        // Codes above octal 177 (decimal 127) use the upper byte range, for example "341" is 225.
        this.addStandardEntry("341", "AE");
        this.addStandardEntry("102", "B");
        this.addStandardEntry("103", "C");
        this.addStandardEntry("104", "D");
        this.addStandardEntry("105", "E");
        this.addStandardEntry("106", "F");
        this.addStandardEntry("107", "G");
        this.addStandardEntry("110", "H");
        this.addStandardEntry("111", "I");
        this.addStandardEntry("112", "J");
        this.addStandardEntry("113", "K");
        this.addStandardEntry("114", "L");
        this.addStandardEntry("350", "Lslash");
        this.addStandardEntry("115", "M");
        this.addStandardEntry("116", "N");
        this.addStandardEntry("117", "O");
        this.addStandardEntry("352", "OE");
        this.addStandardEntry("351", "Oslash");
        this.addStandardEntry("120", "P");
        this.addStandardEntry("121", "Q");
        this.addStandardEntry("122", "R");
        this.addStandardEntry("123", "S");
        this.addStandardEntry("124", "T");
        this.addStandardEntry("125", "U");
        this.addStandardEntry("126", "V");
        this.addStandardEntry("127", "W");
        this.addStandardEntry("130", "X");
        this.addStandardEntry("131", "Y");
        this.addStandardEntry("132", "Z");
        this.addStandardEntry("141", "a");
        this.addStandardEntry("302", "acute");
        this.addStandardEntry("361", "ae");
        this.addStandardEntry("046", "ampersand");
        this.addStandardEntry("136", "asciicircum");
        this.addStandardEntry("176", "asciitilde");
        this.addStandardEntry("052", "asterisk");
        this.addStandardEntry("100", "at");
        this.addStandardEntry("142", "b");
        this.addStandardEntry("134", "backslash");
        this.addStandardEntry("174", "bar");
        this.addStandardEntry("173", "braceleft");
        this.addStandardEntry("175", "braceright");
        this.addStandardEntry("133", "bracketleft");
        this.addStandardEntry("135", "bracketright");
        this.addStandardEntry("306", "breve");
        this.addStandardEntry("267", "bullet");
        this.addStandardEntry("143", "c");
        this.addStandardEntry("317", "caron");
        this.addStandardEntry("313", "cedilla");
        this.addStandardEntry("242", "cent");
        this.addStandardEntry("303", "circumflex");
        this.addStandardEntry("072", "colon");
        this.addStandardEntry("054", "comma");
        this.addStandardEntry("250", "currency");
        this.addStandardEntry("144", "d");
        this.addStandardEntry("262", "dagger");
        this.addStandardEntry("263", "daggerdbl");
        this.addStandardEntry("310", "dieresis");
        this.addStandardEntry("044", "dollar");
        this.addStandardEntry("307", "dotaccent");
        this.addStandardEntry("365", "dotlessi");
        this.addStandardEntry("145", "e");
        this.addStandardEntry("070", "eight");
        this.addStandardEntry("274", "ellipsis");
        this.addStandardEntry("320", "emdash");
        this.addStandardEntry("261", "endash");
        this.addStandardEntry("075", "equal");
        this.addStandardEntry("041", "exclam");
        this.addStandardEntry("241", "exclamdown");
        this.addStandardEntry("146", "f");
        this.addStandardEntry("256", "fi");
        this.addStandardEntry("065", "five");
        this.addStandardEntry("257", "fl");
        this.addStandardEntry("246", "florin");
        this.addStandardEntry("064", "four");
        this.addStandardEntry("244", "fraction");
        this.addStandardEntry("147", "g");
        this.addStandardEntry("373", "germandbls");
        this.addStandardEntry("301", "grave");
        this.addStandardEntry("076", "greater");
        this.addStandardEntry("253", "guillemotleft");
        this.addStandardEntry("273", "guillemotright");
        this.addStandardEntry("254", "guilsinglleft");
        this.addStandardEntry("255", "guilsinglright");
        this.addStandardEntry("150", "h");
        this.addStandardEntry("315", "hungarumlaut");
        this.addStandardEntry("055", "hyphen");
        this.addStandardEntry("151", "i");
        this.addStandardEntry("152", "j");
        this.addStandardEntry("153", "k");
        this.addStandardEntry("154", "l");
        this.addStandardEntry("074", "less");
        this.addStandardEntry("370", "lslash");
        this.addStandardEntry("155", "m");
        this.addStandardEntry("305", "macron");
        this.addStandardEntry("156", "n");
        this.addStandardEntry("071", "nine");
        this.addStandardEntry("043", "numbersign");
        this.addStandardEntry("157", "o");
        this.addStandardEntry("372", "oe");
        this.addStandardEntry("316", "ogonek");
        this.addStandardEntry("061", "one");
        this.addStandardEntry("343", "ordfeminine");
        this.addStandardEntry("353", "ordmasculine");
        this.addStandardEntry("371", "oslash");
        this.addStandardEntry("160", "p");
        this.addStandardEntry("266", "paragraph");
        this.addStandardEntry("050", "parenleft");
        this.addStandardEntry("051", "parenright");
        this.addStandardEntry("045", "percent");
        this.addStandardEntry("056", "period");
        this.addStandardEntry("264", "periodcentered");
        this.addStandardEntry("275", "perthousand");
        this.addStandardEntry("053", "plus");
        this.addStandardEntry("161", "q");
        this.addStandardEntry("077", "question");
        this.addStandardEntry("277", "questiondown");
        this.addStandardEntry("042", "quotedbl");
        this.addStandardEntry("271", "quotedblbase");
        this.addStandardEntry("252", "quotedblleft");
        this.addStandardEntry("272", "quotedblright");
        this.addStandardEntry("140", "quoteleft");
        this.addStandardEntry("047", "quoteright");
        this.addStandardEntry("270", "quotesinglbase");
        this.addStandardEntry("251", "quotesingle");
        this.addStandardEntry("162", "r");
        this.addStandardEntry("312", "ring");
        this.addStandardEntry("163", "s");
        this.addStandardEntry("247", "section");
        this.addStandardEntry("073", "semicolon");
        this.addStandardEntry("067", "seven");
        this.addStandardEntry("066", "six");
        this.addStandardEntry("057", "slash");
        this.addStandardEntry("040", "space");
        this.addStandardEntry("243", "sterling");
        this.addStandardEntry("164", "t");
        this.addStandardEntry("063", "three");
        this.addStandardEntry("304", "tilde");
        this.addStandardEntry("062", "two");
        this.addStandardEntry("165", "u");
        this.addStandardEntry("137", "underscore");
        this.addStandardEntry("166", "v");
        this.addStandardEntry("167", "w");
        this.addStandardEntry("170", "x");
        this.addStandardEntry("171", "y");
        this.addStandardEntry("245", "yen");
        this.addStandardEntry("172", "z");
        this.addStandardEntry("060", "zero");
    }

    /**
     * Adds an entry for a character code given as an octal string.
     *
     * @param code      The octal character code.
     * @param glyphName The glyph name for the character code.
     */
    protected final void addStandardEntry(String code, String glyphName) {
        // Example: "174" parses as 1*64 + 7*8 + 4 = 124.
        this.putGlyph(Convert.parseInt32WithBase(code, 8), glyphName);
    }

    @Override
    public void set_Item(Object k, Object v) {
        // A key that is not an Integer or a value that is not a String fails the cast with
        // ClassCastException.
        setEntry((Integer) k, (String) v);
    }

    @Override
    public Object get_Item(Object k) {
        // Returns null for a code with no mapping.
        return lookupGlyphName((Integer) k);
    }

    @Override
    public boolean tryGetValue(Object k, Object[] v) {
        // v must be a String[] because of the cast in tryGetEntry.
        return tryGetEntry((Integer) k, v);
    }

    @Override
    public boolean removeItemByKey(Object k) {
        // Keys of any other type fail the cast instead of returning false.
        return removeCode((Integer) k);
    }

    @Override
    public boolean containsKey(Object k) {
        // Keys of any other type fail the cast instead of returning false.
        return containsCode((Integer) k);
    }

    @Override
    public void addItem(Object k, Object v) {
        // Replaces an existing mapping rather than rejecting the duplicate.
        addEntry((Integer) k, (String) v);
    }

    @Override
    public boolean removeItem(Object i) {
        return removePair((KeyValuePair<Integer, String>) i);
    }

    @Override
    public void copyToTArray(Object[] a, int i) {
        copyPairsTo((KeyValuePair<Integer, String>[]) a, i);
    }

    @Override
    public boolean containsItem(Object i) {
        return containsPair((KeyValuePair<Integer, String>) i);
    }

    @Override
    public void addItem(Object i) {
        addPair((KeyValuePair<Integer, String>) i);
    }

    @Override
    public GenericCollection getPairCollection() {
        return getPairs();
    }

    @Override
    public Iterator iterator() {
        // Iteration walks the same pair collection that getPairs returns.
        return getPairs();
    }
}
