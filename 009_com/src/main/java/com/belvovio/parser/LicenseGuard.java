package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

class LicenseGuard
{
    public static boolean isLicensed()
    {
        return com.belvovio.parser.License2.getLicenseState() == com.belvovio.parser.LicenseType.Licensed;
    }

    public void loadFromStream(BinaryStream stream, String... licenseNames) throws Exception
    {
        // Parameters validation
        if (stream == null)
            throw new IllegalArgumentException("stream");

        License2 guard = new License2();

        // The vendor code read from the stream selects the license name to use
        guard.variant = guard.getVendorCode(stream);
        // The vendor code is used as an index into licenseNames, so a code beyond the supplied
        // names fails here.
        if (guard.variant >= licenseNames.length)
            throw new RuntimeException("b244d6f4731f");

        // Loading license variant
        stream.setPosition(0);
        // Loaded from position zero, whatever position getVendorCode left.
        guard.loadLicense(stream.toInputStream(), licenseNames[guard.variant]);
    }
}
