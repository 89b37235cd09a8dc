package com.aspose.email.internal.b;

public final class UInt32Parser {
    private UInt32Parser() {
    }
}
