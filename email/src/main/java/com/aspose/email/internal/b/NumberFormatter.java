package com.aspose.email.internal.b;

public final class NumberFormatter {
    private NumberFormatter() {
    }
}
