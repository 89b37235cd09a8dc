package com.aspose.email;

import com.aspose.email.internal.b.PayloadData;

class PayloadHolder {
    PayloadData payload;

    public final PayloadData getPayload() {
        return payload;
    }
}
