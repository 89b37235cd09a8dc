package com.aspose.email;

interface VPropertyFactory {
    VProperty createItem(String name, String value);
}
