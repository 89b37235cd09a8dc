/*
 * Represents a combination of search-result option bits as a query field. Each of the four bit
 * values (1, 2, 4, 8) maps to a token in the text built by toString. op_Addition and
 * op_Subtraction combine bit sets into new instances that carry an owning query builder.
 * createQuery turns the current bits into a MailQuery registered in that builder's query list,
 * replacing the one this instance registered earlier. Equality compares only the bits.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 
 Type for search options of <code>ESEARCH</code> extensions.
 
*/
public class ESearchOptions extends QueryField {
    private static final ESearchOptions notDefined = new ESearchOptions(0);
    private static final ESearchOptions min = new ESearchOptions(1);
    private static final ESearchOptions max = new ESearchOptions(2);
    private static final ESearchOptions flag4 = new ESearchOptions(4);
    private static final ESearchOptions flag8 = new ESearchOptions(8);

    private MailQuery query;

    /**
     * Holds the option bits and never changes after construction, so combining always yields a new
     * object.
     */
    private final int flags;

    ESearchOptions() {
        this(0, null);
    }

    ESearchOptions(int flag) {
        this(flag, null);
    }

    ESearchOptions(int flag, MailQueryBuilder builder) {
        super(StringDecoder.decode(new byte[] {}), builder);
        flags = flag;
    }

    /**
     * Returns notDefined.
     * 
     * @return Returns notDefined.
    */
    public final ESearchOptions getNotDefined() {
        return notDefined;
    }

    /**
     * Returns min.
     * 
     * @return Returns min.
    */
    public static ESearchOptions getMin() {
        return min;
    }

    /**
     * Returns max.
     * 
     * @return Returns max.
    */
    public static ESearchOptions getMax() {
        return max;
    }

    /**
     * Operator <code>+</code> for two parts.
     * 
     * @return ESearchOptions
    */
    public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null || val2 == null) {
        	throw new AsposeException("Parameter can not be null");
        }
        // Whichever operand lacks an owner adopts the other's, so the result and both inputs share
        // one builder when at least one of them had it.
        if (val1.owner == null) {
            val1.owner = val2.owner;
        }
        if (val2.owner == null) {
            val2.owner = val1.owner;
        }
        // Takes the union of the bits; for example, min (1) plus max (2) gives 3.
        int i = (val1.flags | val2.flags);
        return new ESearchOptions(i, val1.owner);
    }

    /**
     * Operator <code>-</code> for two parts.
     * 
     * @return ESearchOptions
    */
    public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null || val2 == null) {
        	throw new AsposeException("Parameter can not be null");
        }
        if (val1.owner == null) {
            val1.owner = val2.owner;
        }
        if (val2.owner == null) {
            val2.owner = val1.owner;
        }
        // Clears from val1 every bit that is also set in val2. For 3 minus 1, 3 & 1 is 1 and 3 ^ 1
        // is 2, which leaves only max.
        int i = (val1.flags ^ (val1.flags & val2.flags));
        return new ESearchOptions(i, val1.owner);
    }

    /**
     * Operator <code>==</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null && val2 == null) {
            return true;
        }
        // Both operands cannot be null at this point, so a null on either side makes them unequal.
        if ((val1 != null && val2 == null) || val1 == null) {
            return false;
        }
        return val1.flags == val2.flags;
    }

    /**
     * Operator <code>!=</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null && val2 == null) {
            return false;
        }
        if ((val1 != null && val2 == null) || val1 == null) {
            return true;
        }
        return val1.flags != val2.flags;
    }

    /**
     * Determines whether objects are the same.
     * 
     * @param obj 
     * @return true if the argument is an {@link ESearchOptions} with the same options;
     * otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        // Any other type gives false; otherwise only the bit sets are compared, and owner and the
        // stored query are ignored.
        if (!(com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(obj, ESearchOptions.class))) {
            return false;
        }
        return op_Equality(this, (ESearchOptions) obj);
    }

    /**
     * Creates the MailQuery.
     * 
     * @param builder 
     * @return MailQuery
    */
    public final MailQuery createQuery(MailQueryBuilder builder) {
        // Sets the builder used by the no-argument overload, which needs owner to be set before it
        // runs.
        this.owner = builder;

        return createQuery();
    }

    /**
     * Creates the MailQuery.
     * 
     * @return MailQuery
    */
    public final MailQuery createQuery() {
        // Removes the query this instance registered earlier, so repeated calls replace it instead
        // of accumulating queries in the owner's list.
        if (query != null && owner.getQueries().containsItem(query)) {
            owner.getQueries().removeItem(query);
        }
        query = null;

        String s = toString();
        // With no bits set the text is empty, so no query is registered and null is returned.
        if (StringHelper.isNullOrEmpty(s)) {
            return null;
        }

        // The stored instance is the one added to the owner's list; the caller receives a separate
        // MailQuery with the same text.
        query = new MailQuery(s, false);
        owner.getQueries().addItem(query);

        return new MailQuery(s, false);
    }

    /**
     * Builds the query text from the set options.
     * 
     * @return String
    */
    @Override
    public String toString() {
        // Tokens are appended in bit order 1, 2, 4, 8 and separated by single spaces. For flags 3,
        // the body holds the first two tokens joined by one space.
        StringBuilder zt1 = new StringBuilder();
        if ((flags & 1) > 0) {
            zt1.append((zt1.length() > 0 ? " " : ""));
            zt1.append(StringDecoder.decode(new byte[] {}));
        }

        if ((flags & 2) > 0) {
            zt1.append((zt1.length() > 0 ? " " : ""));
            zt1.append(StringDecoder.decode(new byte[] {}));
        }

        if ((flags & 4) > 0) {
            zt1.append((zt1.length() > 0 ? " " : ""));
            zt1.append(StringDecoder.decode(new byte[] {}));
        }

        if ((flags & 8) > 0) {
            zt1.append((zt1.length() > 0 ? " " : ""));
            zt1.append(StringDecoder.decode(new byte[] {}));
        }

        // Only non-empty text gets the field-name prefix and the closing quote and parenthesis, so
        // an empty result stays empty for the check in createQuery.
        if (zt1.length() > 0) {
            zt1.insert(0, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { FieldName, "=" }));
            zt1.append("')");
        }

        return zt1.toString();
    }
}
