package com.aspose.email.internal.runtime;

public class StringSwitchMap {
    public StringSwitchMap(String... keys) {
    }
}
