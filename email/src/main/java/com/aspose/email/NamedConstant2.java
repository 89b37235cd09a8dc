/*
 * Name/value pair of type NAMED_CONSTANT_TYPE whose value is fixed at construction. Fourteen
 * shared instances, Option1 to Option14, are built during class initialization. Each is built from
 * a decoded string passed through the constructor, so each one stores unquoted text.
 */
package com.aspose.email;

class NamedConstant2
    extends NameValuePair
{

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * Static finals are set in order when the class initializes, so every option exists before
     * outside code can read any of them.
     */
    public static final NamedConstant2 Option1 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option2 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option3 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option4 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option5 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option6 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option7 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option8 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option9 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option10 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option11 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option12 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option13 = new NamedConstant2(StringDecoder.decode((new byte[] {})));
    public static final NamedConstant2 Option14 = new NamedConstant2(StringDecoder.decode((new byte[] {})));

    /**
     * Unquoting once here lets getValue return the stored text with no further work on each call.
     */
    public NamedConstant2(String text) {
        super(NAMED_CONSTANT_TYPE);
        this.value = CsvUtil.unquote(text);
    }

    /**
     * Final, so a constant's value cannot change after construction, which keeps the shared
     * instances consistent.
     */
    private final String value;
}
