/*
 * Maps a qualified type name to one shared codec instance and gives codecs a
 * whitespace-normalizing helper. The static block builds one instance per codec field when the
 * class is initialized: typeCodec6 comes from TypeCodec6.getInstance and the rest from
 * constructors. lookup hands those same instances to every caller. lookup turns the namespace and
 * the name into positions in tokenTable and switches on the two positions, and forDescriptor is
 * the entry point for a QName. Subclasses supply getType and resolve, and normalize passes text
 * through normalizeMode using the mode the instance reports.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.ValueType;

/**
 * Base class for value codecs. Normalizes whitespace in text values and looks up
 * the shared codec instances by type name and namespace.
 */
public abstract class ValueCodec {
    /**
     * Normalization mode: 1 turns tabs and line breaks into spaces, 2 splits on separators and
     * rejoins the non-empty parts, and any other value leaves text as is. The default 0 selects
     * the pass-through branch.
     */
    int mode = 0;
    /**
     * Characters that normalizeMode looks for before doing any rewriting; mode 2 also uses them as
     * split points. The array is static, so every instance uses the same one.
     */
    static char[] separators = {};
    /**
     * Scratch buffer reused by normalizeMode. Each branch that fills it empties it again before
     * returning, and mode 2 appends without clearing first, so it relies on that. lookup returns
     * shared instances, so every caller that normalizes through the same codec uses this one
     * buffer, and calls on one instance must not overlap.
     */
    private TextBuilder buffer = new TextBuilder();
    /**
     * Shared codec instances returned by lookup; each field is assigned once in the static block
     * below.
     */
    static TypeCodec6 typeCodec6;
    static TypeCodec7 typeCodec7;
    static TypeCodec8 typeCodec8;
    static TypeCodec9 typeCodec9;
    static TypeCodec10 typeCodec10;
    static TypeCodec11 typeCodec11;
    static TypeCodec12 typeCodec12;
    static TypeCodec13 typeCodec13;
    static TypeCodec14 typeCodec14;
    static TypeCodec15 typeCodec15;
    static TypeCodec16 typeCodec16;
    static TypeCodec17 typeCodec17;
    static TypeCodec18 typeCodec18;
    static TypeCodec19 typeCodec19;
    static TypeCodec20 typeCodec20;
    static TypeCodec21 typeCodec21;
    static TypeCodec22 typeCodec22;
    static TypeCodec23 typeCodec23;
    static TypeCodec24 typeCodec24;
    static TypeCodec25 typeCodec25;
    static TypeCodec26 typeCodec26;
    static TypeCodec29 typeCodec29;
    static TypeCodec34 typeCodec34;
    static TypeCodec30 typeCodec30;
    static TypeCodec31 typeCodec31;
    static TypeCodec32 typeCodec32;
    static TypeCodec33 typeCodec33;
    static TypeCodec27 typeCodec27;
    static TypeCodec28 typeCodec28;
    static TypeCodec35 typeCodec35;
    static TypeCodec36 typeCodec36;
    static TypeCodec37 typeCodec37;
    static TypeCodec38 typeCodec38;
    static TypeCodec39 typeCodec39;
    static TypeCodec40 typeCodec40;
    static TypeCodec41 typeCodec41;
    static TypeCodec42 typeCodec42;
    static TypeCodec43 typeCodec43;
    static TypeCodec44 typeCodec44;
    static TypeCodec45 typeCodec45;
    static TypeCodec46 typeCodec46;
    static GDayCodec gDayCodec;
    static TypeCodec48 typeCodec48;
    static TypeCodec49 typeCodec49;
    static TypeCodec50 typeCodec50;
    static SecondaryTypeCodec2 secondaryTypeCodec2;
    static SecondaryTypeCodec3 secondaryTypeCodec3;
    static SecondaryTypeCodec4 secondaryTypeCodec4;
    static SecondaryTypeCodec5 secondaryTypeCodec5;

    static {
        typeCodec6 = TypeCodec6.getInstance();
        typeCodec7 = new TypeCodec7();
        typeCodec8 = new TypeCodec8();
        typeCodec9 = new TypeCodec9();
        typeCodec10 = new TypeCodec10();
        typeCodec11 = new TypeCodec11();
        typeCodec12 = new TypeCodec12();
        typeCodec13 = new TypeCodec13();
        typeCodec14 = new TypeCodec14();
        typeCodec15 = new TypeCodec15();
        typeCodec16 = new TypeCodec16();
        typeCodec17 = new TypeCodec17();
        typeCodec18 = new TypeCodec18();
        typeCodec19 = new TypeCodec19();
        typeCodec20 = new TypeCodec20();
        typeCodec21 = new TypeCodec21();
        typeCodec22 = new TypeCodec22();
        typeCodec23 = new TypeCodec23();
        typeCodec24 = new TypeCodec24();
        typeCodec25 = new TypeCodec25();
        typeCodec26 = new TypeCodec26();
        typeCodec29 = new TypeCodec29();
        typeCodec34 = new TypeCodec34();
        typeCodec30 = new TypeCodec30();
        typeCodec31 = new TypeCodec31();
        typeCodec32 = new TypeCodec32();
        typeCodec33 = new TypeCodec33();
        typeCodec27 = new TypeCodec27();
        typeCodec28 = new TypeCodec28();
        typeCodec35 = new TypeCodec35();
        typeCodec36 = new TypeCodec36();
        typeCodec37 = new TypeCodec37();
        typeCodec38 = new TypeCodec38();
        typeCodec39 = new TypeCodec39();
        typeCodec40 = new TypeCodec40();
        typeCodec41 = new TypeCodec41();
        typeCodec42 = new TypeCodec42();
        typeCodec43 = new TypeCodec43();
        typeCodec44 = new TypeCodec44();
        typeCodec45 = new TypeCodec45();
        typeCodec46 = new TypeCodec46();
        gDayCodec = new GDayCodec();
        typeCodec48 = new TypeCodec48();
        typeCodec49 = new TypeCodec49();
        typeCodec50 = new TypeCodec50();
        secondaryTypeCodec2 = new SecondaryTypeCodec2();
        secondaryTypeCodec3 = new SecondaryTypeCodec3();
        secondaryTypeCodec4 = new SecondaryTypeCodec4();
        secondaryTypeCodec5 = new SecondaryTypeCodec5();
    }

    protected ValueCodec() {
    }

    int getMode() {
        return mode;
    }

    public int getFlags() {
        return 0;
    }

    public abstract int getType();

    public abstract Object resolve(String text, ResolveInfo info, ExtensionContext context);

    /**
     * The base implementation returns null for any input, so callers must accept null.
     */
    ValueType resolveValue(String text, ResolveInfo info, ExtensionContext context) {
        return null;
    }

    /**
     * Reads the mode through getMode rather than the field, so an override of getMode decides
     * which branch runs.
     */
    String normalize(String text) {
        return normalizeMode(text, getMode());
    }

    String normalizeMode(String text, int mode) {
        // Fast path: if none of the separator characters occurs, the same string object comes back
        // with no buffer work, whatever the mode.
        if (StringUtil.indexOfAny(text, separators) < 0) {
            return text;
        }
        switch (mode) {
        case 1:
            // replace tabs and line breaks with spaces
            buffer.setLength(0);
            // Copying first lets the loop rewrite characters in place without changing the length,
            // so "a\tb" becomes "a b", still three characters.
            buffer.appendString(text);
            for (int i = 0; i < buffer.getLength(); i++) {
                switch (buffer.charAt(i)) {
                // Codes 9, 10 and 13 are tab, line feed and carriage return; every other character
                // is kept.
                case 9:
                case 10:
                case 13:
                    buffer.setCharAt(i, ' ');
                    break;
                default:
                    break;
                }
            }
            String result1 = buffer.toString();
            // Emptied after the copy so the next call, mode 2 in particular, starts from an empty
            // buffer.
            buffer.setLength(0);
            return result1;
        case 2:
            // drop empty parts and join the rest
            String[] parts = StringUtil.splitChars(StringUtil.trim(text), separators);
            for (int i2 = 0; i2 < parts.length; i2++) {
                String part = parts[i2];
                if (!"".equals(part)) {
                    // Each kept part is followed by the pooled joiner, so the joiner also follows
                    // the last part; the result is trimmed again after the buffer is emptied.
                    buffer.appendString(part);
                    buffer.appendString(StringPool.get(""));
                }
            }
            String result2 = buffer.toString();
            buffer.setLength(0);
            return StringUtil.trim(result2);
        default:
            return text;
        }
    }

    /**
     * Throws NullPointerException if qname is null; a name or namespace absent from tokenTable
     * makes lookup return null.
     */
    static ValueCodec forDescriptor(QName qname) {
        return lookup(qname.getName(), qname.getNamespace());
    }

    /**
     * Entries 0 and 1 of the token table are namespaces; the later entries are type names.
     */
    static ValueCodec lookup(String name, String namespace) {
        // The namespace position picks the branch: 0 selects the primary codecs and 1 the
        // secondary ones. Any other position, including a namespace not in the table, returns
        // null. The name is searched in the same table, so only the ranges each branch accepts
        // produce a codec.
        switch (tokenTable.indexOf(namespace)) {
        case 0:
            // Positions 6 to 50 map one-to-one to codecs, with position 47 going to gDayCodec. A
            // name at positions 0 to 5 falls to default and returns null under this namespace.
            switch (tokenTable.indexOf(name)) {
            case 6:
                return typeCodec6;
            case 7:
                return typeCodec7;
            case 8:
                return typeCodec8;
            case 9:
                return typeCodec9;
            case 10:
                return typeCodec10;
            case 11:
                return typeCodec11;
            case 12:
                return typeCodec12;
            case 13:
                return typeCodec13;
            case 14:
                return typeCodec14;
            case 15:
                return typeCodec15;
            case 16:
                return typeCodec16;
            case 17:
                return typeCodec17;
            case 18:
                return typeCodec18;
            case 19:
                return typeCodec19;
            case 20:
                return typeCodec20;
            case 21:
                return typeCodec21;
            case 22:
                return typeCodec22;
            case 23:
                return typeCodec23;
            case 24:
                return typeCodec24;
            case 25:
                return typeCodec25;
            case 26:
                return typeCodec26;
            case 27:
                return typeCodec27;
            case 28:
                return typeCodec28;
            case 29:
                return typeCodec29;
            case 30:
                return typeCodec30;
            case 31:
                return typeCodec31;
            case 32:
                return typeCodec32;
            case 33:
                return typeCodec33;
            case 34:
                return typeCodec34;
            case 35:
                return typeCodec35;
            case 36:
                return typeCodec36;
            case 37:
                return typeCodec37;
            case 38:
                return typeCodec38;
            case 39:
                return typeCodec39;
            case 40:
                return typeCodec40;
            case 41:
                return typeCodec41;
            case 42:
                return typeCodec42;
            case 43:
                return typeCodec43;
            case 44:
                return typeCodec44;
            case 45:
                return typeCodec45;
            case 46:
                return typeCodec46;
            case 47:
                return gDayCodec;
            case 48:
                return typeCodec48;
            case 49:
                return typeCodec49;
            case 50:
                return typeCodec50;
            default:
                return null;
            }
        case 1:
            // Only positions 2 to 5 are accepted here. For example, a namespace at position 1 with
            // a name at position 3 returns secondaryTypeCodec3, while a name at position 6 returns
            // null.
            switch (tokenTable.indexOf(name)) {
            case 2:
                return secondaryTypeCodec2;
            case 3:
                return secondaryTypeCodec3;
            case 4:
                return secondaryTypeCodec4;
            case 5:
                return secondaryTypeCodec5;
            default:
                return null;
            }
        default:
            return null;
        }
    }
    /**
     * Positions are hard-coded in lookup, so inserting, removing or reordering an entry shifts
     * every mapping after it. Entries run from position 0 to 50, matching the highest case in
     * lookup.
     */
    private static final AlgorithmSet tokenTable = new AlgorithmSet(LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""),
            LocalizedStrings.get(""));
}
