package com.aspose.email.internal.text;

public class StringBuilderWrapper {
    public StringBuilderWrapper() {
    }

    public StringBuilderWrapper(int capacity) {
    }
}
