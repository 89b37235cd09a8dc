/*
 * Header parameter whose value is a lowercase boolean. The constructor sets the flag when the text
 * contains a fixed marker, ignoring case, and getValue formats the flag through BooleanParser.
 * ENABLED and DISABLED are shared instances built from two fixed texts.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.util.StringUtils;

class BooleanHeaderField extends Parameter {
    public static final BooleanHeaderField ENABLED = new BooleanHeaderField(XorStringDecoder.decode(new byte[] {}));
    public static final BooleanHeaderField DISABLED = new BooleanHeaderField(XorStringDecoder.decode(new byte[] {}));

    private final boolean flag;

    public BooleanHeaderField(String text) {
        super(Parameter.constant17);
        flag = StringMatchHelper.containsIgnoreCase(text, XorStringDecoder.decode(new byte[] {}));
    }

    private boolean isEnabled() {
        return flag;
    }

    @Override
    protected String getValue() {
        return StringUtils.toLower(BooleanParser.format(isEnabled()));
    }
}
