/*
 * Reads one license stream into a byte array once and gives each of eight licensing objects its
 * own ByteArrayInputStream over that same buffer, in a fixed sequence, so every component reads
 * the full license from offset zero. An exception from any of the first seven calls leaves
 * applyLicense and stops the ones after it. Only the last component's failure is caught and
 * ignored.
 */
package com.belvovio.parser;

import com.aspose.words.License;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.chart.render.ks;

import java.io.ByteArrayInputStream;

class LicenseApplier {
    public static void applyLicense(l stream)
            throws Exception {
        // Buffering is needed because each setLicense call consumes its own stream. Passing the
        // source stream directly would leave later components with nothing left to read.
        byte[] buffer = RectangleFilter.streamToByteArray(stream);

        // The order matters when something fails: an exception here means none of the later
        // components get licensed.
        LicenseApplier.applyLicenseOne(buffer);
        LicenseApplier.applyLicenseTwo(buffer);
        LicenseApplier.applyLicenseThree(buffer);
        LicenseApplier.applyWordsLicense(buffer);
        LicenseApplier.applyEmailLicense(buffer);
        LicenseApplier.applyLicenseFour(buffer);
        LicenseApplier.applyNoteLicense(buffer);
        LicenseApplier.applyOptionalLicense(buffer);
    }

    private static void applyLicenseOne(byte[] buffer) {
        com.belvovio.parser.internal.c.a.c.cG licenser = new com.belvovio.parser.internal.c.a.c.cG();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyLicenseTwo(byte[] buffer)
            throws Exception {
        com.belvovio.parser.internal.c.a.pd.cg licenser = new com.belvovio.parser.internal.c.a.pd.cg();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyLicenseThree(byte[] buffer) {
        ks licenser = new ks();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyWordsLicense(byte[] buffer)
            throws Exception {
        License licenser = new License();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyEmailLicense(byte[] buffer) {
        com.aspose.email.License licenser = new com.aspose.email.License();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyLicenseFour(byte[] buffer)
            throws Exception {
        com.belvovio.parser.internal.graphics.W licenser = new com.belvovio.parser.internal.graphics.W();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    private static void applyNoteLicense(byte[] buffer) {
        com.aspose.note.License licenser = new com.aspose.note.License();
        licenser.setLicense(new ByteArrayInputStream(buffer));
    }

    /**
     * Any exception from this component is caught and dropped. A license it rejects leaves the
     * other seven already applied, and applyLicense still returns normally.
     */
    private static void applyOptionalLicense(byte[] data) {
        try {
            com.belvovio.parser.internal.c.a.b.b licenser = new com.belvovio.parser.internal.c.a.b.b();
            licenser.setLicense(new ByteArrayInputStream(data));
        } catch (Exception ex) {
        }
    }
}
