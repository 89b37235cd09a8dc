/*
 * Registers the marker symbol names with numeric codes, from NotDefined at -1 to X at 10;
 * MarkerData and MarkerConverter compare against these raw numbers, such as 4 for None.
 */
package com.aspose.slides;

final class MarkerSymbolType extends com.aspose.slides.runtime.system.EnumDescriptor {
    MarkerSymbolType(Class typeClass, Class fieldsClass) {
        super(typeClass, fieldsClass);
        addConstant("NotDefined", -1L);
        addConstant("Circle", 0L);
        addConstant("Dash", 1L);
        addConstant("Diamond", 2L);
        addConstant("Dot", 3L);
        addConstant("None", 4L);
        addConstant("Picture", 5L);
        addConstant("Plus", 6L);
        addConstant("Square", 7L);
        addConstant("Star", 8L);
        addConstant("Triangle", 9L);
        addConstant("X", 10L);
    }
}
