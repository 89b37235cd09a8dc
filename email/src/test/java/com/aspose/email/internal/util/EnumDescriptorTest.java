package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.Enum;

class EnumDescriptorTest {
    @Test
    void namesAreTheConstantFieldsOfTheEnumerationClass() {
        assertEquals("Utc", Enum.getName(DateTimeKind.class, DateTimeKind.Utc));
        assertEquals("Local", Enum.getName(DateTimeKind.class, 2));
    }
}
