/*
 * Keeps the settings of one type entry, such as its name, length limit, flag, kind, parent entry
 * and a value, and turns type names or integer codes into DateBlock constants. resolveType takes a
 * BlockKind, checks its namespace and looks its name up in the static lookupTable; the position
 * found picks a DateBlock. fromCode does the same job for an integer code, using its own
 * numbering. hasCycle walks the parent chain and uses the inProgress field to notice when it comes
 * back to an entry it is still visiting.
 */
package com.aspose.email.internal.parsing;

import static com.aspose.email.internal.parsing.TypeStrings.Decoder.decode;

public class TypeNode extends AttributeNode {
    /**
     * Starts at 256 until setMaxLength replaces it; no check here stops zero or negative values.
     */
    private int maxLength = 256;
    private boolean flagged;
    private String name;
    /**
     * Set only while hasCycle is walking up from this entry, and cleared before that call returns.
     */
    private boolean inProgress;
    BlockKind kind;
    /**
     * Starts as BlockKind.DEFAULT and is returned by getType; this class has no setter, so only
     * code in the same package can change it.
     */
    BlockKind type = BlockKind.DEFAULT;
    /**
     * Link to the enclosing entry, read by resolveParent and hasCycle; package-private, so it is
     * set from elsewhere in the package.
     */
    TypeNode parent;
    TextFormatter value;
    int count;
    int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public BlockKind getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns Object because the result is either the parent TypeNode or the TextFormatter value.
     * The wildcard instance yields null even when it has no parent. Any other entry without a
     * parent falls back to getValue(), which may itself be null.
     */
    @Deprecated
    public Object resolveParent() {
        if (getParent() != null) {
            return getParent();
        } else if (this == AttributeWildcard.getInstance()) {
            return null;
        } else {
            return getValue();
        }
    }

    public TypeNode getParent() {
        return parent;
    }

    public int getCount() {
        return count;
    }

    public TextFormatter getValue() {
        return value;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public static DateBlock resolveType(BlockKind kind) {
        // Two namespace branches: names in the first decoded namespace can only match table
        // positions 0 to 3. Names in the second can only match positions 4 to 48. A match in one
        // branch's range never leads to the other branch's results.
        if (decode("").equals(kind.getNamespace())) {
            switch (lookupTable.indexOf(kind.getName())) {
                case 0: {
                    return DateBlock.UNTYPED_ATOMIC;
                }
                case 1: {
                    return DateBlock.ANY_ATOMIC_TYPE;
                }
                case 2: {
                    return DateBlock.YEAR_MONTH_DURATION;
                }
                case 3: {
                    return DateBlock.DAY_TIME_DURATION;
                }
            }
            // The name was in the first namespace but its position is not 0 to 3, or it is not in
            // the table at all.
            return null;
        }
        // Any kind whose namespace matches neither constant gets null without a table lookup.
        if (!decode("").equals(kind.getNamespace())) {
            return null;
        }
        // Each case number is a position in lookupTable, so moving an entry there changes which
        // DateBlock a name maps to.
        switch (lookupTable.indexOf(kind.getName())) {
            case 4: {
                return DateBlock.ANY_SIMPLE_TYPE;
            }
            case 5: {
                return DateBlock.STRING;
            }
            case 6: {
                return DateBlock.BOOLEAN;
            }
            case 7: {
                return DateBlock.DECIMAL;
            }
            case 8: {
                return DateBlock.FLOAT;
            }
            case 9: {
                return DateBlock.DOUBLE;
            }
            case 10: {
                return DateBlock.DURATION;
            }
            case 11: {
                return DateBlock.DATE_TIME;
            }
            case 12: {
                return DateBlock.TIME;
            }
            case 13: {
                return DateBlock.DATE;
            }
            case 14: {
                return DateBlock.G_YEAR_MONTH;
            }
            case 15: {
                return DateBlock.G_YEAR;
            }
            case 16: {
                return DateBlock.G_MONTH_DAY;
            }
            case 17: {
                return DateBlock.G_DAY;
            }
            case 18: {
                return DateBlock.G_MONTH;
            }
            case 19: {
                return DateBlock.HEX_BINARY;
            }
            case 20: {
                return DateBlock.BASE64_BINARY;
            }
            case 21: {
                return DateBlock.ANY_URI;
            }
            case 22: {
                return DateBlock.QNAME;
            }
            case 23: {
                return DateBlock.NOTATION;
            }
            case 24: {
                return DateBlock.NORMALIZED_STRING;
            }
            case 25: {
                return DateBlock.TOKEN;
            }
            case 26: {
                return DateBlock.LANGUAGE;
            }
            case 27: {
                return DateBlock.NMTOKEN;
            }
            case 28: {
                return DateBlock.NMTOKENS;
            }
            case 29: {
                return DateBlock.NAME;
            }
            case 30: {
                return DateBlock.NCNAME;
            }
            case 31: {
                return DateBlock.ID;
            }
            case 32: {
                return DateBlock.IDREF;
            }
            case 33: {
                return DateBlock.IDREFS;
            }
            case 34: {
                return DateBlock.ENTITY;
            }
            case 35: {
                return DateBlock.ENTITIES;
            }
            case 36: {
                return DateBlock.INTEGER;
            }
            case 37: {
                return DateBlock.NON_POSITIVE_INTEGER;
            }
            case 38: {
                return DateBlock.NEGATIVE_INTEGER;
            }
            case 39: {
                return DateBlock.LONG;
            }
            case 40: {
                return DateBlock.INT;
            }
            case 41: {
                return DateBlock.SHORT;
            }
            case 42: {
                return DateBlock.BYTE;
            }
            case 43: {
                return DateBlock.NON_NEGATIVE_INTEGER;
            }
            case 44: {
                return DateBlock.POSITIVE_INTEGER;
            }
            case 45: {
                return DateBlock.UNSIGNED_LONG;
            }
            case 46: {
                return DateBlock.UNSIGNED_INT;
            }
            case 47: {
                return DateBlock.UNSIGNED_SHORT;
            }
            case 48: {
                return DateBlock.UNSIGNED_BYTE;
            }
        }
        // Reached when the name's position falls outside 4 to 48 or has no case, which covers
        // names the table does not hold.
        return null;
    }

    /**
     * Uses a separate integer numbering that does not match the lookupTable positions. For
     * example, fromCode(12) gives STRING, while position 12 in resolveType gives TIME.
     */
    public static DateBlock fromCode(int code)
	    {
		    // Codes run from 10 to 54 in no particular order here; several constants reached by
		    // resolveType, such as ANY_SIMPLE_TYPE and NMTOKENS, have no code in this switch.
		    switch(code)
		    {
			    case 12:
                    return DateBlock.STRING;
			    case 13:
                    return DateBlock.BOOLEAN;
			    case 14:
                    return DateBlock.DECIMAL;
			    case 15:
                    return DateBlock.FLOAT;
			    case 16:
                    return DateBlock.DOUBLE;
			    case 52:
                    return DateBlock.POSITIVE_INTEGER;
			    case 17:
                    return DateBlock.DURATION;
			    case 18:
                    return DateBlock.DATE_TIME;
			    case 19:
                    return DateBlock.TIME;
			    case 20:
                    return DateBlock.DATE;
			    case 21:
                    return DateBlock.G_YEAR_MONTH;
			    case 22:
                    return DateBlock.G_YEAR;
			    case 23:
                    return DateBlock.G_MONTH_DAY;
			    case 24:
                    return DateBlock.G_DAY;
			    case 25:
                    return DateBlock.G_MONTH;
			    case 26:
                    return DateBlock.HEX_BINARY;
			    case 27:
                    return DateBlock.BASE64_BINARY;
			    case 28:
                    return DateBlock.ANY_URI;
			    case 40:
                    return DateBlock.INTEGER;
			    case 41:
                    return DateBlock.NON_POSITIVE_INTEGER;
			    case 29:
                    return DateBlock.QNAME;
			    case 30:
                    return DateBlock.NOTATION;
			    case 31:
                    return DateBlock.NORMALIZED_STRING;
			    case 32:
                    return DateBlock.TOKEN;
			    case 33:
                    return DateBlock.LANGUAGE;
			    case 34:
                    return DateBlock.NMTOKEN;
			    case 54:
                    return DateBlock.DAY_TIME_DURATION;
			    case 39:
                    return DateBlock.ENTITY;
			    case 43:
                    return DateBlock.LONG;
			    case 44:
                    return DateBlock.INT;
			    case 45:
                    return DateBlock.SHORT;
			    case 46:
                    return DateBlock.BYTE;
			    case 47:
                    return DateBlock.NON_NEGATIVE_INTEGER;
			    case 48:
                    return DateBlock.UNSIGNED_LONG;
			    case 49:
                    return DateBlock.UNSIGNED_INT;
			    case 50:
                    return DateBlock.UNSIGNED_SHORT;
			    case 51:
                    return DateBlock.UNSIGNED_BYTE;
			    case 42:
                    return DateBlock.NEGATIVE_INTEGER;
			    case 11:
                    return DateBlock.UNTYPED_ATOMIC;
			    case 10:
                    return DateBlock.ANY_ATOMIC_TYPE;
			    case 35:
                    return DateBlock.NAME;
			    case 36:
                    return DateBlock.NCNAME;
			    case 37:
                    return DateBlock.ID;
			    case 53:
                    return DateBlock.YEAR_MONTH_DURATION;
			    case 38:
                    return DateBlock.IDREF;
		    }
            // Any code without a case, such as 9 or 55, gives null, so callers must check the
            // result.
            return null;
	    }

    /**
     * Returns true when following parents leads back to an entry still being visited. For example,
     * if A's parent is B and B's parent is A, A.hasCycle marks A and calls B.hasCycle. That marks
     * B and calls A.hasCycle again, which finds A marked and returns true. This holds unless A is
     * the wildcard instance.
     */
    boolean hasCycle() {
        if (inProgress) {
            // A revisit of the wildcard instance does not count as a cycle, so a chain that loops
            // only through it gives false.
            return this != AttributeWildcard.getInstance();
        } else {
            inProgress = true;
            // The mark must be set before recursing so a loop is caught instead of recursing
            // without end. It is cleared afterwards so later calls start with no marks left over.
            boolean hasCycle = getParent() != null && getParent().hasCycle();
            inProgress = false;
            return hasCycle;
        }
    }

    /**
     * Built once when the class loads; resolveType reads it only through indexOf on a kind's name,
     * and the case numbers there depend on this exact entry order.
     */
    private static final com.aspose.email.internal.collections.LookupTable lookupTable = new com.aspose.email.internal.collections.LookupTable(
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode(""),
       decode("")
    );
}
