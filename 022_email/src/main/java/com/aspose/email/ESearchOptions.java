/*
 * Holds a set of search options as a bit mask, where each of bits 1, 2, 4 and 8 adds one token to
 * the text built by toString. Masks combine through op_Addition (bitwise OR) and op_Subtraction
 * (clearing bits). createQuery turns that text into a MailQuery registered in the owning builder's
 * conditions and replaces any query this object registered before. Equality compares only the
 * mask, never the owner.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

public class ESearchOptions extends QueryField {
    /**
     * Shared single-bit instances, created with no owner builder.
     */
    private final static ESearchOptions notDefined = new ESearchOptions(0);
    private final static ESearchOptions min = new ESearchOptions(1);
    private final static ESearchOptions max = new ESearchOptions(2);
    private final static ESearchOptions option4 = new ESearchOptions(4);
    private final static ESearchOptions option8 = new ESearchOptions(8);
    /**
     * Bit mask of selected options; bits above 8 are ignored when the text is built.
     */
    private final int flags;
    /**
     * Query last added to the owner's conditions, kept so that the next createQuery can remove it.
     */
    private MailQuery query;

    ESearchOptions(){
        this(0,null);
    }
    ESearchOptions(int val){
        this(val, null);
    }
    ESearchOptions(int val, MailQueryBuilder parent){
        super(ByteStringDecoder.decode(new byte[]{}), parent);
        flags= val;
    }

    public static ESearchOptions getNotDefined() {
        return notDefined;
    }

    public static ESearchOptions getMin() {
        return min;
    }

    public static ESearchOptions getMax() {
        return max;
    }

    public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2) {
        if(val1 == null || val2 == null)
            throw new AsposeException("Parameter can not be null");

        // Each argument lacking an owner takes the other's, and the result keeps val1's owner, so
        // an owner on either side carries over.
        if (val1.owner == null) val1.owner = val2.owner;
        if (val2.owner == null) val2.owner = val1.owner;

        // Example: min (1) plus max (2) gives mask 3.
        int flag = val1.flags | val2.flags;
        return new ESearchOptions(flag, val1.owner);
    }

    public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2) {
        if(val1 == null || val2 == null)
            throw new AsposeException("Parameter can not be null");

        if (val1.owner == null) val1.owner = val2.owner;
        if (val2.owner == null) val2.owner = val1.owner;

        // Clears in val1 every bit set in val2, the same as val1 & ~val2. Example: 3 minus 1 gives
        // 3 ^ 1 = 2, and 1 minus 2 leaves 1.
        int flag = val1.flags ^ (val1.flags & val2.flags);
        return new ESearchOptions(flag, val1.owner);
    }
    public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2) {
        if(val1 == null && val2 == null)
            return true;
        // Reached only when at least one side is non-null, so a single null side counts as
        // unequal.
        if((val1 != null && val2 == null) || val1 == null)
            return false;

        return val1.flags == val2.flags;
    }
    public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2) {
        if(val1 == null && val2 == null)
            return false;
        if((val1 != null && val2 == null) || val1 == null)
            return true;

        return val1.flags != val2.flags;
    }

    @Override
    public boolean equals(Object obj) {
        if(!com.aspose.email.internal.ky.TypeCaster.isInstanceOf(obj, ESearchOptions.class))  return false;
        return op_Equality(this, (ESearchOptions)obj);
    }

    /**
     * Creates a MailQuery object that matches this ESearchOptions object.
     *
     * @param owner The MailQueryBuilder that owns the query.
     * @return Returns MailQuery builded from options.
     */
    public final MailQuery createQuery(MailQueryBuilder owner) {
        this.owner = owner;
        return createQuery();
    }

    /**
     * Creates a MailQuery object that matches this ESearchOptions object.
     *
     * @return Returns MailQuery builded from options.
     */
    public final MailQuery createQuery() {
        // Removing the earlier query leaves at most one entry from this object in the conditions.
        // The owner must be set once a query exists or the text is non-empty.
        if(query != null && owner.getConditions().containsItem(query))
            owner.getConditions().removeItem(query);
        query = null;

        String ret = toString();
        // A mask with none of bits 1, 2, 4 or 8 gives empty text, so nothing is registered and
        // null is returned.
        if(StringUtil.isNullOrEmpty(ret))
            return null;

        query = new MailQuery(ret, false);
        owner.getConditions().addItem(query);
        // The returned query is a separate object with the same text, not the instance stored in
        // the conditions.
        return new MailQuery(ret, false);
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();

        // Set bits add their tokens in the order 1, 2, 4, 8, separated by single spaces. Example:
        // mask 5 gives the bit-1 token, a space, then the bit-4 token.
        if ((flags & 1) > 0) {
            sb.append(sb.length() > 0 ? " " : "")
                    .append(ByteStringDecoder.decode(new byte[]{}));
        }
        if ((flags & 2) > 0) {
            sb.append(sb.length() > 0 ? " " : "")
                    .append(ByteStringDecoder.decode(new byte[]{}));
        }
        if ((flags & 4) > 0) {
            sb.append(sb.length() > 0 ? " " : "")
                    .append(ByteStringDecoder.decode(new byte[]{}));
        }
        if ((flags & 8) > 0) {
            sb.append(sb.length() > 0 ? " " : "")
                    .append(ByteStringDecoder.decode(new byte[]{}));
        }

        // Only non-empty text is wrapped: a prefix formatted from FieldName and "=" goes in front,
        // and "')" goes at the end.
        if (sb.length() > 0) {
            sb.insert(0,
                    StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{FieldName, "="}))
                    .append("')");
        }

        return sb.toString();
    }
}
