/*
 * Header field with a fixed value type that stores one string value and an enabled flag; the flag
 * starts true and can be switched through Toggleable.
 */
package com.aspose.email;

class ImapStringSetting  extends HeaderField implements Toggleable
{
    private static final String VALUE_TYPE = StringDecoder.decode(new byte[]{});
    private String value;
    private boolean enabled = true;

    public ImapStringSetting(){
        super(VALUE_TYPE);
    }
    public ImapStringSetting(String value){
        super(VALUE_TYPE);
        // Goes through the overridable setValue, so a subclass override also receives the
        // constructor's value.
        setValue(value);
    }
    public ImapStringSetting(NamedValueList fields, String value){
        super(VALUE_TYPE, fields);
        setValue(value);
    }

    @Override
    protected void setValue(String value){
        this.value = value;
    }

    @Override
    protected String getValue(){
        return this.value;
    }

    @Override
    public boolean isEnabled(){
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value){
        this.enabled = value;
    }
}
