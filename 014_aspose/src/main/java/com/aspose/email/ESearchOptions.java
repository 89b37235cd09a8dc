package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.StringExtensions;

/**
 * A bit flag of enums specifying the data and stats
 * the <b>ESearch</b> should return.
 */
public class ESearchOptions extends QueryField
{
    /**
     * A ESearchOptions to exclude searching of both Min(first)
     * and Max(last) id of the returned emails.
     */
    private static final ESearchOptions notDefined = new ESearchOptions(0);

    /**
     * Search to include Min(first) id of the returned emails.
     */
    private static final ESearchOptions min = new ESearchOptions(1);

    /**
     * Search to include Max(last) id of the returned emails.
     */
    private static final ESearchOptions max = new ESearchOptions(2);

    /**
     * Flag value 4.
     */
    private static final ESearchOptions bitValue4 = new ESearchOptions(4);

    /**
     * Flag value 8.
     */
    private static final ESearchOptions bitValue8 = new ESearchOptions(8);

    /**
     * Initializes a new instance of the ESearchOptions class.
     */
    ESearchOptions()
    {
        this(0, null);
    }

    /**
     * Initializes a new instance of the ESearchOptions class.
     * 
     * @param flags Value to initialize flags.
     */
    ESearchOptions(int flags)
    {
        this(flags, null);
    }

    /**
     * Initializes a new instance of the ESearchOptions class.
     * 
     * @param flags Value to initialize flags.
     * @param owner The parent <b>MailQueryBuilder</b> object.
     */
    ESearchOptions(int flags, MailQueryBuilder owner)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), owner);

        this.flags = flags;
    }

    /**
     * Excludes Min and Max result.
     */
    public static ESearchOptions getNotDefined()
    {

        return notDefined;
    }

    /**
     * Requests min result.
     */
    public static ESearchOptions getMin()
    {

        return min;
    }

    /**
     * Requests max result.
     */
    public static ESearchOptions getMax()
    {

        return max;
    }

    /**
     * Overloaded Operator + condition.
     * 
     * @param val1 An object of type <b>ESearchOptions</b> which would be added on the left side
     * of the operand.
     * @param val2 An object of type <b>ESearchOptions</b> which would be added on the right side
     * of the operand.
     * @return Returns an object type of <b>ESearchOptions</b> representing a union of the flags of
     * both the objects.
     */
    public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 != null && val2 != null)
        {
            if (val1.owner == null)
            {
                val1.owner = val2.owner;
            }
            if (val2.owner == null)
            {
                val2.owner = val1.owner;
            }

            int i = val1.flags | val2.flags;
            return new ESearchOptions(i, val1.owner);
        }
        else
        {
            throw new AsposeException("Parameter can not be null");
        }
    }

    /**
     * Overloaded operator - condition.
     * 
     * @param val1 An object of type <b>ESearchOptions</b> which is the left side operand.
     * @param val2 An object of type <b>ESearchOptions</b> which is the right side operand.
     * @return Returns an object type of <b>ESearchOptions</b> representing an subtraction between
     * both the operands.
     */
    public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 != null && val2 != null)
        {
            if (val1.owner == null)
            {
                val1.owner = val2.owner;
            }
            if (val2.owner == null)
            {
                val2.owner = val1.owner;
            }

            int i = val1.flags ^ (val1.flags & val2.flags);
            return new ESearchOptions(i, val1.owner);
        }
        else
        {
            throw new AsposeException("Parameter can not be null");
        }
    }

    /**
     * Overloaded operator == condition.
     * 
     * @param val1 An object of type <b>ESearchOptions</b> on the left side.
     * @param val2 An object of type <b>ESearchOptions</b> on the right side.
     * @return Boolean result value true if both are equal and false if not.
     */
    public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null && val2 == null)
        {
            return true;
        }
        else if ((val1 != null && val2 == null) || val1 == null)
        {
            return false;
        }
        else
        {
            return val1.flags == val2.flags;
        }
    }

    /**
     * Overloaded operator != Condition.
     * 
     * @param val1 An object of type <b>ESearchOptions</b>
     * @param val2 An object of type <b>ESearchOptions</b>
     * @return boolean value depending of the condition.
     */
    public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2)
    {
        if (val1 == null && val2 == null)
        {
            return false;
        }
        else if ((val1 != null && val2 == null) || val1 == null)
        {
            return true;
        }
        else
        {
            return val1.flags != val2.flags;
        }
    }

    /**
     * Flags as integer.
     */
    private final int flags;

    /**
     * Determines whether the specified <b>Object</b>, is equal to the current <b>Object</b>.
     * Overloaded equals operator.
     * 
     * @param obj The <b>Object</b> to compare with the current <b>Object</b>.
     * @return <b>true</b> if the specified <b>Object</b> is equal to the current <b>Object</b>; otherwise, <b>false</b>.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!com.aspose.email.internal.ky.TypeHelper.isInstanceOf(obj, ESearchOptions.class))
            return false;
        return op_Equality(this, (ESearchOptions) obj);
    }

    /**
     * The query last added to the owner's query list.
     */
    private MailQuery query;

    /**
     * Converts a supplied MailQueryBuilder instance to a MailQuery instance.
     * 
     * @param owner The MailQuery.Builder, which converts to a MailQuery instance.
     * @return An class of the MailQuery containing the filters introduced by the MailQuery.Builder.
     */
    public final MailQuery createQuery(MailQueryBuilder owner)
    {
        this.owner = owner;
        return this.createQuery();
    }

    /**
     * Creates the query.
     * 
     * @return The query is return.
     */
    public final MailQuery createQuery()
    {
        if (query != null && owner.getQueries().containsItem(query))
            owner.getQueries().removeItem(query);

        this.query = null;
        String queryStr = this.toString();

        if (StringExtensions.isNullOrEmpty(queryStr))
            return null;

        this.query = new MailQuery(queryStr, false);
        owner.getQueries().addItem(this.query);

        return new MailQuery(queryStr, false);
    }

    /**
     * Returns a string representation of the value of this instance.
     * 
     * @return A String that represents this instance.
     */
    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        if ((flags & 1) > 0)
        {
            sb.append(sb.length() > 0 ? " " : "").append(ResourceStringReader.decodeString(new byte[] {}));
        }
        if ((flags & 2) > 0)
        {
            sb.append(sb.length() > 0 ? " " : "").append(ResourceStringReader.decodeString(new byte[] {}));
        }
        if ((flags & 4) > 0)
        {
            sb.append(sb.length() > 0 ? " " : "").append(ResourceStringReader.decodeString(new byte[] {}));
        }
        if ((flags & 8) > 0)
        {
            sb.append(sb.length() > 0 ? " " : "").append(ResourceStringReader.decodeString(new byte[] {}));
        }

        if (sb.length() > 0)
        {
            sb.insert(0,
                    StringExtensions.format(
                            ResourceStringReader
                                    .decodeString(new byte[] {}),
                            new Object[] {FieldName, "="}))
                    .append("')");
        }

        return sb.toString();
    }

}
