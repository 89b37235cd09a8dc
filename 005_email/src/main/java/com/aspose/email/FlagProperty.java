/*
 * A VProperty whose String constructor, under keyNameR, stores whether the given flags text
 * contains a fixed marker, and whose getValue renders that boolean as lower-case text. The other
 * constructors use keyNameC, with a new UtcDateTime, a TimeZoneInfo2 value, or header parameters
 * plus a string value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FlagProperty extends VProperty
{
    private boolean flag;
    
    private boolean needsQuoting()
    {
        return flag;
    }
    
    /**
     * Yes and No are shared instances built through the String constructor, so their flag also
     * comes from the contains check.
     */
    public static final FlagProperty Yes = new FlagProperty(EncodedStrings.decode(new byte[]{}));
    
    public static final FlagProperty No = new FlagProperty(EncodedStrings.decode(new byte[]{}));
    
    public FlagProperty(String flags)
    {
        super(keyNameR);
        flag = ImapStrings.contains(flags, EncodedStrings.decode(new byte[]{}));
    }
    
    @Override
    protected String getValue()
    {
        // Lower-cases whatever text the formatter yields for the stored flag.
        return StringHelper.toLower(com.aspose.email.internal.runtime.BooleanFormatter.format(needsQuoting()));
    }


    public FlagProperty() {
        super(VProperty.keyNameC);
        this.setValue(new UtcDateTime(true));
    }

    public FlagProperty(TimeZoneInfo2 value) {
        super(VProperty.keyNameC, value);
    }

    public FlagProperty(HeaderList parameters, String value) {
        super(VProperty.keyNameC, parameters);
        this.setValue(value);
    }
}
