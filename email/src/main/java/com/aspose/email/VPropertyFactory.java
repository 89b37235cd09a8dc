package com.aspose.email;

interface VPropertyFactory {
    // An implementer overrides one of the two names; each hands on to the other.
    default VProperty createItem(String name, String value) { return create(name, value); }

    default VProperty create(String name, String value) { return createItem(name, value); }
}
