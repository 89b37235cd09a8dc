package com.aspose.email.ms.System;

public final class StringComparison {
    private StringComparison() {
    }
}
