package com.aspose.email;

/**
 * The value a LinkEntry points at. LinkEntry only holds it and compares it by identity (through
 * ObjectHelper.areEqual); no member of it is read, so it has none.
 */
class EntryValue {
}
