package com.aspose.email.internal.b;

public final class LongParser {
    private LongParser() {
    }
}
