/*
 * A header field of a fixed kind that holds a single string value. Eight shared instances are
 * created when the class loads, each with its own decoded string and no header collection. Because
 * these instances are shared, a setValue call on one of them is seen by every user of that
 * constant.
 */
package com.aspose.email;

class StringValueField extends HeaderField2
{
    static final String KIND_STRING_VALUE = StringDecoder.decode(new byte[]{});
    public static final StringValueField STATE_A = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_B = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_C = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_D = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_E = new StringValueField(StringDecoder.decode(new byte[] {}));

    public static final StringValueField STATE_AP = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_AQ = new StringValueField(StringDecoder.decode(new byte[] {}));
    public static final StringValueField STATE_AR = new StringValueField(StringDecoder.decode(new byte[] {}));


    private String value;


    /**
     * Leaves the value null until setValue is called.
     */
    public StringValueField()
    {
        super(KIND_STRING_VALUE);
    }

    public StringValueField(String value)
    {
        super(KIND_STRING_VALUE);
        this.value = value;
    }

    /**
     * Passes the header collection to the base class along with the fixed kind, then stores the
     * value directly without going through setValue.
     */
    public StringValueField(HeaderCollection items, String value)
    {
        super(KIND_STRING_VALUE, items);
        this.value = value;
    }

     @Override
     protected void setValue(String value)
     {
         this.value = value;
     }


    @Override
    protected String getValue()
    {
        return this.value;
    }
}
