/*
 * Checks that the licensing classes stay in evaluation mode, status 0, when no licence is
 * verified: unsigned XML, a key pair that is not accepted, a missing file and a file that is not a
 * licence.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.system.exceptions.InvalidOperationException;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseStateTest {
    @Test
    void staysInEvaluationModeWhenNothingVerifies() {
        assertEquals(0, LicenseLoader.getLicenseStatus());
        byte[] unsigned = "<a/>".getBytes(StandardCharsets.UTF_8);
        // A stream that parses as XML but has no signature is rejected with a RuntimeException.
        assertThrows(RuntimeException.class, () -> new License().setLicense(new ByteArrayInputStream(unsigned)));
        assertFalse(new LicenseManager().setLicense("public", "private"));
        assertEquals(0, LicenseManager.getStatusCode());
        // Status is read again after the failures, so a rejected attempt must leave it unchanged.
        assertEquals(0, LicenseLoader.getLicenseStatus());
    }

    @Test
    void aMissingOrInvalidLicenceFileKeepsEvaluationMode(@TempDir Path dir) throws Exception {
        Path invalid = Files.write(dir.resolve("bad.lic"), "not a licence".getBytes(StandardCharsets.UTF_8));
        // A file that does not exist throws InvalidOperationException, the same as a file with
        // invalid content.
        assertThrows(InvalidOperationException.class, () -> new License().setLicense(dir.resolve("none.lic").toString()));
        assertThrows(InvalidOperationException.class, () -> new License().setLicense(invalid.toFile()));
        assertFalse(new License().isLicensed());
        assertEquals(0, LicenseLoader.getLicenseStatus());
    }
}
