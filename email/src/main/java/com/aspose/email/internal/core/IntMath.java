package com.aspose.email.internal.core;

public final class IntMath {
    private IntMath() {
    }
}
