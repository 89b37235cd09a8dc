/*
 * Text item of kind TEXT_PROPERTY2_KIND whose value, when read, has one fixed substring removed
 * wherever it occurs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TextProperty2 extends ToggleableTextItem {
    public TextProperty2() {
        super(TEXT_PROPERTY2_KIND);
    }

    public TextProperty2(HeaderCollection2 headers, String tag) {
        super(TEXT_PROPERTY2_KIND, headers, tag);
    }

    @Override
    protected String getValue() {
        // A null value reads as an empty string.
        return value == null
                ? ""
                : StringHelper.replace(value, ResourceStringDecoder.decode(new byte[] {105, 117}), StringHelper.EMPTY);
    }
}
