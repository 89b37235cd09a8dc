/*
 * Registers thirteen named constants for ParseState with Integer as the value type, numbered 0
 * through 12 in order. It is created once by ParseState's static initializer, and the names come
 * from the string table.
 */
package com.aspose.email.internal.parsing;

final class ParseStateRegistry extends com.aspose.email.system.Enum.SimpleEnum {

    ParseStateRegistry(Class enumType, Class valueType) {
        super(enumType, valueType);
        // Values are consecutive, so each state number from 0 to 12 maps to a single constant.
        this.addConstant(StringTable.Strings.decode(""), 0L);
        this.addConstant(StringTable.Strings.decode(""), 1L);
        this.addConstant(StringTable.Strings.decode(""), 2L);
        this.addConstant(StringTable.Strings.decode(""), 3L);
        this.addConstant(StringTable.Strings.decode(""), 4L);
        this.addConstant(StringTable.Strings.decode(""), 5L);
        this.addConstant(StringTable.Strings.decode(""), 6L);
        this.addConstant(StringTable.Strings.decode(""), 7L);
        this.addConstant(StringTable.Strings.decode(""), 8L);
        this.addConstant(StringTable.Strings.decode(""), 9L);
        this.addConstant(StringTable.Strings.decode(""), 10L);
        this.addConstant(StringTable.Strings.decode(""), 11L);
        this.addConstant(StringTable.Strings.decode(""), 12L);
    }
}
