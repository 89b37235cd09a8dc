package com.aspose.email;

import com.aspose.email.internal.runtime.RuntimeType;

class PayloadHolder {
    RuntimeType payload;

    public final RuntimeType getPayload() {
        return payload;
    }
}
