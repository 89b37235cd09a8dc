/*
 * A named option whose value is the lowercased string form of a boolean flag. The flag is computed
 * once in the constructor from the given string through StringMatcher.containsNonNull. ENABLED and
 * DISABLED are shared instances built from fixed strings.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BoolConverter;
import com.aspose.ms.System.StringHelper;

class BoolOption extends NamedValue2
{
    public static final BoolOption ENABLED = new BoolOption(StringDecoder.decode(new byte[] {}));
    public static final BoolOption DISABLED = new BoolOption(StringDecoder.decode(new byte[] {}));
    private final boolean enabled;

    public BoolOption(String name)
    {
        // The argument only decides the flag; every instance passes NAME_SEVENTEEN to the base,
        // whatever string it is given.
        super(NAME_SEVENTEEN);
        enabled = StringMatcher.containsNonNull(name, StringDecoder.decode(new byte[] {}));
    }

    private boolean isEnabled()
    {
        return enabled;
    }

    @Override
    protected String getValue()
    {
        return StringHelper.toLower(BoolConverter.toString(isEnabled()));
    }
}
