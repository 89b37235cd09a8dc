package com.aspose.email.internal.core;

public final class IntFormatter {
    private IntFormatter() {
    }
}
