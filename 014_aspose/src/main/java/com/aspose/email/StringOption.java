/*
 * Property of STRING_OPTION_KIND whose read value has a decoded two-byte sequence removed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StringOption extends ValueFlagProperty {
    public StringOption() {
        super(STRING_OPTION_KIND);
    }

    public StringOption(NodePath node, String random) {
        super(STRING_OPTION_KIND, node, random);
    }

    @Override
    protected String getValue() {
        // A null value reads as empty, and every occurrence of the sequence is stripped, not just
        // the first.
        return this.value == null ? "" : StringHelper.replace(this.value,
                StringDecoder.decodeString(new byte[]{-83, 24}),
                StringHelper.EMPTY);
    }
}
