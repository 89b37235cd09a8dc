package com.aspose.email.system;

import java.util.HashMap;

public class Enum$EnumMap extends HashMap<Class<?>, Enum$AbstractEnum> {
    protected Enum$EnumMap() {
    }
}
