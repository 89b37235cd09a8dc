/*
 * Registers three result constants for an enum type: Success as 0, NoMoreData as 1 and Failed as
 * 2.
 */
package com.aspose.ms.drawing.core;

final class ResultCode extends com.aspose.slides.ms.system.EnumDefinition {

    ResultCode(Class javaClass, Class enumType) {
        super(javaClass, enumType);

        addConstant("Success", 0L);
        addConstant("NoMoreData", 1L);
        addConstant("Failed", 2L);
    }
}
