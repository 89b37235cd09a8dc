package com.aspose.email.internal.b;

public final class ObjectComparer {
    private ObjectComparer() {
    }
}
