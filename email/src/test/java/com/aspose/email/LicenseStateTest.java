package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class LicenseStateTest {
    @Test
    void staysInEvaluationModeWhenNothingVerifies() {
        assertEquals(0, LicenseLoader.getLicenseStatus());
        byte[] unsigned = "<a/>".getBytes(StandardCharsets.UTF_8);
        assertThrows(RuntimeException.class, () -> new License().setLicense(new ByteArrayInputStream(unsigned)));
        assertFalse(new LicenseManager().setLicense("public", "private"));
        assertEquals(0, LicenseManager.getStatusCode());
        assertEquals(0, LicenseLoader.getLicenseStatus());
    }
}
