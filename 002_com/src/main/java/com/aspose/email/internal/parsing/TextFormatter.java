/*
 * Maps a pair of keys to one of many shared formatter instances, and supplies the whitespace
 * normalization those formatters apply to text values. forInfo reads the category and prime from a
 * BlockKind and passes them to lookup. lookup resolves both keys against one LookupTable and
 * returns the matching static instance, or null. Subclasses provide getKind and resolve, while
 * normalize uses the mode from getMode to choose how normalizeText rewrites tabs, line breaks and
 * delimiter runs. Each instance keeps a private TextBuilder as scratch space, so every path that
 * fills it also empties it before returning.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.ValueType;

public abstract class TextFormatter {
    /**
     * Normalization mode read by getMode: 1 maps tabs and line breaks to spaces, 2 collapses
     * delimiter-separated parts, and any other value, including the default 0, leaves text
     * unchanged.
     */
    int mode = 0;
    /**
     * Characters that normalizeText looks for; a value containing none of them is returned
     * untouched in every mode, and mode 2 also splits on them.
     */
    static char[] delimiters = new char[] {  };
    /**
     * Scratch builder reused by normalizeText. It must be empty on entry because mode 2 appends
     * without clearing first, which is why each branch resets it after taking the string.
     */
    private TextBuilder buffer = new TextBuilder();
    /**
     * One shared instance per formatter type, created when the class is initialized. lookup hands
     * out these same objects, so every caller for a given key pair gets the same instance,
     * including its scratch buffer.
     */
    static SimpleContent simpleContent = SimpleContent.getInstance();
    static FacetBase facetBase = new FacetBase();
    static AnyAtomicType anyAtomicType = new AnyAtomicType();
    static AtomicType atomicType = new AtomicType();
    static Entry10Formatter entry10Formatter = new Entry10Formatter();
    static NameType nameType = new NameType();
    static NamesType namesType = new NamesType();
    static StringType stringType = new StringType();
    static NormalizedStringType normalizedStringType = new NormalizedStringType();
    static Entry15Formatter entry15Formatter = new Entry15Formatter();
    static NmtokenType nmtokenType = new NmtokenType();
    static Entry17Formatter entry17Formatter = new Entry17Formatter();
    static Entry18Formatter entry18Formatter = new Entry18Formatter();
    static Entry19Formatter entry19Formatter = new Entry19Formatter();
    static Entry20Formatter entry20Formatter = new Entry20Formatter();
    static DataTypeBase dataTypeBase = new DataTypeBase();
    static DecimalType decimalType = new DecimalType();
    static Entry23Formatter entry23Formatter = new Entry23Formatter();
    static Entry24Formatter entry24Formatter = new Entry24Formatter();
    static Entry25Formatter entry25Formatter = new Entry25Formatter();
    static Entry26Formatter entry26Formatter = new Entry26Formatter();
    static Entry29Formatter entry29Formatter = new Entry29Formatter();
    static Entry34Formatter entry34Formatter = new Entry34Formatter();
    static Entry30Formatter entry30Formatter = new Entry30Formatter();
    static Entry31Formatter entry31Formatter = new Entry31Formatter();
    static Entry32Formatter entry32Formatter = new Entry32Formatter();
    static Entry33Formatter entry33Formatter = new Entry33Formatter();
    static Entry27Formatter entry27Formatter = new Entry27Formatter();
    static Entry28Formatter entry28Formatter = new Entry28Formatter();
    static Entry35Formatter entry35Formatter = new Entry35Formatter();
    static Entry36Formatter entry36Formatter = new Entry36Formatter();
    static Entry37Formatter entry37Formatter = new Entry37Formatter();
    static Entry38Formatter entry38Formatter = new Entry38Formatter();
    static Entry39Formatter entry39Formatter = new Entry39Formatter();
    static Entry40Formatter entry40Formatter = new Entry40Formatter();
    static Entry41Formatter entry41Formatter = new Entry41Formatter();
    static Entry42Formatter entry42Formatter = new Entry42Formatter();
    static Entry43Formatter entry43Formatter = new Entry43Formatter();
    static Entry44Formatter entry44Formatter = new Entry44Formatter();
    static Entry45Formatter entry45Formatter = new Entry45Formatter();
    static Entry46Formatter entry46Formatter = new Entry46Formatter();
    static Entry47Formatter entry47Formatter = new Entry47Formatter();
    static Entry48Formatter entry48Formatter = new Entry48Formatter();
    static Entry49Formatter entry49Formatter = new Entry49Formatter();
    static Entry50Formatter entry50Formatter = new Entry50Formatter();
    static Entry2Formatter entry2Formatter = new Entry2Formatter();
    static Entry3Formatter entry3Formatter = new Entry3Formatter();
    static Entry4Formatter entry4Formatter = new Entry4Formatter();
    static Entry5Formatter entry5Formatter = new Entry5Formatter();
    /**
     * One key table serves both switches in lookup: positions 0 and 1 are matched against the
     * prime, and positions 2 to 50 against the category. The 51 entries must stay in this order
     * for the case numbers to keep pointing at the right formatter.
     */
    private static final LookupTable keyTable =
    new LookupTable(
      Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
     , Literals.get("")
    );
    protected TextFormatter() {
    }
    int getMode() {
        return mode;
    }
    
    /**
     * Level 0 holds for every formatter that does not override this.
     */
    public int getLevel() {
        return 0;
    }
    
    public abstract int getKind(); 

    /**
     * Turns a raw string into this formatter's value object, using the name table and namespace
     * resolver supplied by the caller; each subclass defines how.
     */
    public abstract Object resolve(String value, NameTable codec, XmlNamespaceResolver store);

    /**
     * The default gives no value-type result and returns null; only subclasses that override it
     * produce one.
     */
    ValueType resolveValue(String value, NameTable codec, XmlNamespaceResolver store) {
        return null;
    }
    
    /**
     * Applies normalizeText with this formatter's own mode, so the formatter rather than the
     * caller decides the rule.
     */
    String normalize(String value) {
        return normalizeText(value, getMode());
    }
    
    String normalizeText(String value, int mode) {
        // Fast path: if no delimiter character is present, the input string comes back as is in
        // every mode and the buffer is not touched.
        if (StringUtils.indexOfAny(value, delimiters) < 0) {
            return value;
        }
        switch (mode) {
            case 1: {
                // replace tabs and line breaks with spaces
                this.buffer.setLength(0);
                this.buffer.append(value);
                // Characters are replaced in place, so the length never changes. For example, a,
                // tab, b, CR, LF, c becomes "a b  c" with two spaces, because CR and LF are each
                // replaced separately.
                for (int i = 0; i < this.buffer.getLength(); i++) {
                    switch (this.buffer.charAt(i)) {
                        case 9:
                        case 10:
                        // Codes 9, 10 and 13 are tab, line feed and carriage return. Falling
                        // through into default only leaves the inner switch, so the loop goes on
                        // to the next character.
                        case 13: {
                            this.buffer.setCharAt(i, ' ');
                        }
                        default: {
                            break;
                        }    }
                }
                String b = this.buffer.toString();
                // Clearing after copying out means the next call starts from an empty builder,
                // whatever its mode.
                this.buffer.setLength(0);
                return b;
            }
            case 2: {
                // split on the delimiters and join the non-empty parts
                String[] parts = StringUtils.split(StringUtils.trim(value), delimiters);
                for (int i = 0; i < parts.length; i++) {
                    String s = parts[i];
                    if (!"".equals(s)) {
                        this.buffer.append(s);
                        this.buffer.append(TextLiterals.get(""));
                    }
                }
                String b = this.buffer.toString();
                this.buffer.setLength(0);
                // Trimming again after the join is needed because every kept part, the last one
                // included, is followed by the separator.
                b = StringUtils.trim(b);
                return b;
            }
            default: {
                return value;
            }    }
    }
    
    /**
     * Entry point that takes both keys from a BlockKind; it returns null whenever lookup finds no
     * formatter.
     */
    static TextFormatter forInfo(BlockKind info) {
        return TextFormatter.lookup(info.getCategory(), info.getPrime());
    } 

    /**
     * Matches the prime first and then the category, both by their position in keyTable. A prime
     * at position 0 selects among the 45 formatters keyed by positions 6 to 50, and a prime at
     * position 1 selects among the four keyed by positions 2 to 5. Any other combination,
     * including a key not in the table, returns null.
     */
    static TextFormatter lookup(String category, String prime) {
        switch (keyTable.indexOf(prime)) {
            case 0: {
                // Category positions 0 to 5 fall to default here, so a category that is valid only
                // under the other prime yields null rather than a wrong formatter.
                switch (keyTable.indexOf(category)) {
                    case 6: {
                        return simpleContent;
                    }
                    case 7: {
                        return facetBase;
                    }
                    case 8: {
                        return anyAtomicType;
                    }
                    case 9: {
                        return atomicType;
                    }
                    case 10: {
                        return entry10Formatter;
                    }
                    case 11: {
                        return nameType;
                    }
                    case 12: {
                        return namesType;
                    }
                    case 13: {
                        return stringType;
                    }
                    case 14: {
                        return normalizedStringType;
                    }
                    case 15: {
                        return entry15Formatter;
                    }
                    case 16: {
                        return nmtokenType;
                    }
                    case 17: {
                        return entry17Formatter;
                    }
                    case 18: {
                        return entry18Formatter;
                    }
                    case 19: {
                        return entry19Formatter;
                    }
                    case 20: {
                        return entry20Formatter;
                    }
                    case 21: {
                        return dataTypeBase;
                    }
                    case 22: {
                        return decimalType;
                    }
                    case 23: {
                        return entry23Formatter;
                    }
                    case 24: {
                        return entry24Formatter;
                    }
                    case 25: {
                        return entry25Formatter;
                    }
                    case 26: {
                        return entry26Formatter;
                    }
                    case 27: {
                        return entry27Formatter;
                    }
                    case 28: {
                        return entry28Formatter;
                    }
                    case 29: {
                        return entry29Formatter;
                    }
                    case 30: {
                        return entry30Formatter;
                    }
                    case 31: {
                        return entry31Formatter;
                    }
                    case 32: {
                        return entry32Formatter;
                    }
                    case 33: {
                        return entry33Formatter;
                    }
                    case 34: {
                        return entry34Formatter;
                    }
                    case 35: {
                        return entry35Formatter;
                    }
                    case 36: {
                        return entry36Formatter;
                    }
                    case 37: {
                        return entry37Formatter;
                    }
                    case 38: {
                        return entry38Formatter;
                    }
                    case 39: {
                        return entry39Formatter;
                    }
                    case 40: {
                        return entry40Formatter;
                    }
                    case 41: {
                        return entry41Formatter;
                    }
                    case 42: {
                        return entry42Formatter;
                    }
                    case 43: {
                        return entry43Formatter;
                    }
                    case 44: {
                        return entry44Formatter;
                    }
                    case 45: {
                        return entry45Formatter;
                    }
                    case 46: {
                        return entry46Formatter;
                    }
                    case 47: {
                        return entry47Formatter;
                    }
                    case 48: {
                        return entry48Formatter;
                    }
                    case 49: {
                        return entry49Formatter;
                    }
                    case 50: {
                        return entry50Formatter;
                    }
                    default: {
                        return null;
                    }    }
            }
            case 1: {
                // Under this prime only category positions 2 to 5 are accepted.
                switch (keyTable.indexOf(category)) {
                    case 2: {
                        return entry2Formatter;
                    }
                    case 3: {
                        return entry3Formatter;
                    }
                    case 4: {
                        return entry4Formatter;
                    }
                    case 5: {
                        return entry5Formatter;
                    }
                    default: {
                        return null;
                    }    }
            }
            default: {
                return null;
            }    }
    }
    
}
