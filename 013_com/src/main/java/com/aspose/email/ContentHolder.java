/*
 * Holds one EnumType value in a package-visible field, which callers read through getContent.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnumType;

class ContentHolder {
    public final EnumType getContent() {
        return content;
    }

    EnumType content;
}
