/*
 * A named boolean option whose value is true when its specifier contains a fixed marker; two
 * shared instances are built from fixed specifiers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;

class CaseOption extends NamedValue2
{
    private static final String BOOLEAN_TYPE = StringDecoder.decode(new byte[]{});
    public final static CaseOption UPPER_CASE = new CaseOption(StringDecoder.decode(new byte[] {}));
    public final static CaseOption LOWER_CASE = new CaseOption(StringDecoder.decode(new byte[] {}));
    private final boolean caseSensitive;

    public CaseOption(String specifier) {
        super(BOOLEAN_TYPE);
        // The flag is fixed at construction and read back through needsQuoting when getValue
        // formats the value.
        this.caseSensitive = StringUtils.contains(specifier, StringDecoder.decode(new byte[] {}));
    }

    private boolean needsQuoting() {
        return this.caseSensitive;
    }

    @Override
    protected String getValue() {
        return StringHelper.toText(BooleanParser.format(needsQuoting()));
    }

}
