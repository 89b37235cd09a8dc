package com.aspose.email.internal.core;

public final class Int32Parser {
    private Int32Parser() {
    }
}
