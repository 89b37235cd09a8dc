package com.aspose.email;

import com.aspose.email.internal.io.FileBackedInputStream;

import java.io.File;
import java.io.InputStream;


/**
 * Represents the main holder of the product license.
 */
public class License {

    /**
     * Sets the license using a {@link String} representing the file path
     * of the license.
     *
     * @param licenseName
     *            A {@link String} representing the file path of the
     *            license as a string.
     * @throws Exception
     *             Throws an {@link Exception} if a parameter is not a valid
     *             filename or is not a valid product license.
     */
    public void setLicense(String licenseName) throws Exception {
        // The edition is fixed here, so the switch always takes the Professional branch.
        Edition editionType = Edition.Professional;

        String cppDir = null;
        switch (editionType) {
        case Professional:
            cppDir = "Professional";
            break;
        case Enterprise:
            cppDir = "Enterprise";
            break;
        default:
            throw new PleaseReportException("Invalid edition type.");
        }

        // The null check runs after the edition switch and reports the parameter name.
        if (licenseName == null)    throw new NullPointerException("licenseName");

        LicenseVerifier licenseVerifier = new LicenseVerifier();
        // The StackWalker caller class is the class that called this method. That class is
        // passed to loadByName along with the name.
        Class callerClass = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        licenseVerifier.loadByName(licenseName, callerClass);

    }

    /**
     * Sets the license using a {@link java.io.InputStream} representing the license.
     *
     * @param stream   A {@link java.io.InputStream} representing the license.
     *
     * @throws Exception Throws an {@link Exception} if a stream is not a valid product license.
     */
    public void setLicense(InputStream stream) throws Exception {
        Edition editionType = Edition.Professional;

        String cppDir = null;
        switch (editionType) {
        case Professional:
            cppDir = "Professional";
            break;
        case Enterprise:
            cppDir = "Enterprise";
            break;
        default:
            throw new PleaseReportException("Invalid edition type.");
        }

        if (stream == null)
            throw new NullPointerException("stream");

        LicenseVerifier licVerif = new LicenseVerifier();
        licVerif.loadFromStream(stream);

    }

    /**
     * Sets the license using a {@link java.io.File} representing the file of the license.
     *
     * @param licenseFile   A java.io.File representing the file of the license.
     * @throws Exception If a file is not a valid license file.
     *
     */
    public void setLicense(File licenseFile) throws Exception {
        // Reading goes through the stream overload, so no caller class is looked up on this path.
        setLicense(new FileBackedInputStream(licenseFile));
    }
}
