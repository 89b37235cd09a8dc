package com.aspose.email.system;

import java.util.TreeMap;

public class Enum$AbstractEnum$ConstantMap extends TreeMap<Long, String> {
    protected Enum$AbstractEnum$ConstantMap() {
    }
}
