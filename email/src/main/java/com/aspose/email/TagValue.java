/*
 * A header field of one fixed kind whose value is a plain string held in the instance. setValue
 * stores the string and getValue returns it. Three shared instances with fixed texts are created
 * once when the class loads.
 */
package com.aspose.email;

class TagValue extends HeaderField2
{
    static final String tagValueKind = zblm.a(new byte[]{});
    public static final TagValue First;
    public static final TagValue Second;
    public static final TagValue Third;
    
    private String text;
    
    /**
     * The no-argument form leaves text null until setValue is called.
     */
    public TagValue() {
        super(tagValueKind);
    }
    
    public TagValue(final String text) {
        super(tagValueKind);
        this.text = text;
    }
    
    /**
     * Passes the collection on to the base constructor along with the fixed kind.
     */
    public TagValue(final HeaderCollection headerFieldCollection, final String text) {
        super(tagValueKind, headerFieldCollection);
        this.text = text;
    }
    
    @Override
    protected void setValue(final String text) {
        this.text = text;
    }
    
    @Override
    protected String getValue() {
        return this.text;
    }
    
    static {
        First = new TagValue(zblm.a(new byte[]{}));
        Second = new TagValue(zblm.a(new byte[]{}));
        Third = new TagValue(zblm.a(new byte[]{}));
    }
}
