/*
 * Property whose value text is the lowercase form of a boolean worked out from the constructor
 * argument.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BoolParser;
import com.aspose.ms.System.StringHelper;

class Charset2 extends VProperty
{
    /**
     * Two shared instances built from fixed decoded strings.
     */
    public static final Charset2 LOCAL   = new Charset2(ResourceStringDecoder.decode(new byte[] {}));
    public static final Charset2 GLOBAL = new Charset2(ResourceStringDecoder.decode(new byte[] {}));

    private final boolean caseSensitive;

    public Charset2(String value)
    {
        super(keyNameR);

        // The flag is true when the argument contains the decoded text, ignoring case.
        this.caseSensitive = StringMatchHelper.containsIgnoreCase(value, ResourceStringDecoder.decode(new byte[] {}));
    }

    private boolean needsQuoting()
    {
        return caseSensitive;
    }

    @Override
    protected String getValue()
    {
        return StringHelper.toLowerInvariant(BoolParser.format(needsQuoting()));
    }

}
