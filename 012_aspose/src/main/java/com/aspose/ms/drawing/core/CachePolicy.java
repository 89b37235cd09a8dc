/*
 * Registers three cache-policy constants for an enum type: Auto as 0, CacheOnDiskOnly as 1 and
 * CacheInMemoryOnly as 2.
 */
package com.aspose.ms.drawing.core;

final class CachePolicy extends com.aspose.slides.ms.system.EnumDefinition {

    CachePolicy(Class javaClass, Class enumType) {
        super(javaClass, enumType);

        addConstant("Auto", 0L);
        addConstant("CacheOnDiskOnly", 1L);
        addConstant("CacheInMemoryOnly", 2L);
    }
}
