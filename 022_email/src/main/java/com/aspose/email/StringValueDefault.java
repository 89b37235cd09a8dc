/*
 * Declares a string-backed enumeration with no predefined constants, and each constructor passes
 * defaultName to StringEnum.
 */
package com.aspose.email;

class StringValueDefault extends StringEnum{
    static final String defaultName = StringDecoder.decode(new byte[]{});
    public StringValueDefault()
    {
        super(defaultName);
    }
    public StringValueDefault( String value)
    {
        super(defaultName,value);
    }
    public StringValueDefault(ValueRoot root, String name)
    {
        super(defaultName,root,name);
    }
}
