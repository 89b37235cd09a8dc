/*
 * Registers two storage-kind constants for an enum type: InMemory as 0 and OnDisk as 1.
 */
package com.aspose.ms.drawing.core;

final class StorageKind extends com.aspose.slides.ms.system.EnumDefinition {

    StorageKind(Class javaClass, Class enumType) {
        super(javaClass, enumType);

        addConstant("InMemory", 0L);
        addConstant("OnDisk", 1L);
    }
}
