/*
 * Enum type for multipart kinds; its static block registers MultipartTypeInfo's constants.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MultipartType extends Enum {
    static {
        Enum.register(new MultipartTypeInfo(MultipartType.class, Integer.class));
    }

    public MultipartType() {
    }
}
