/*
 * Header field made of up to three parts separated by semicolons; setValue splits text into first,
 * second and third, and getValue joins the non-null parts back together.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;

class SemicolonTripleField extends HeaderField
{
    private static final String SEMICOLON_TRIPLE_FIELD_TYPE = StringDecoder.decode(new byte[]{});
    public String getSecond()
    {
        return second;
    }

    public String getThird()
    {
        return third;
    }

    public String getFirst()
    {
        return first;
    }

    public SemicolonTripleField()
    {
        super(SEMICOLON_TRIPLE_FIELD_TYPE);
    }

    public SemicolonTripleField(NamedValueList namevaluecollection, String s)
    {
        super(SEMICOLON_TRIPLE_FIELD_TYPE, namevaluecollection);
        setValue(s);
    }

    @Override
    protected void setValue(String s)
    {
        // Tokens after the third are ignored. A part with no token keeps its earlier value rather
        // than being cleared, because each field is set only when a token exists.
        CharTokenizer charrangetoken = new CharTokenizer(s, String.valueOf(';'));
        if (charrangetoken.hasMoreTokens())
            first = charrangetoken.nextToken();
        if (charrangetoken.hasMoreTokens())
            second = charrangetoken.nextToken();
        if (charrangetoken.hasMoreTokens())
            third = charrangetoken.nextToken();
    }

    @Override
    protected String getValue()
    {
        // Every non-null part after the first gets a leading semicolon even when an earlier part
        // is null. For example, first null, second "b" and third "c" give ";b;c", while "a" with
        // the others null gives "a".
        ItemTarget fluenttarget = new ItemTarget();
        if (getFirst() != null)
            fluenttarget.append(getFirst());
        if (getSecond() != null)
        {
            fluenttarget.appendChar(';');
            fluenttarget.append(getSecond());
        }
        if (getThird() != null)
        {
            fluenttarget.appendChar(';');
            fluenttarget.append(getThird());
        }
        return fluenttarget.toString();
    }

    private String first;
    private String second;
    private String third;
}
