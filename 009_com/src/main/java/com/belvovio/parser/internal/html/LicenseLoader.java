/*
 * Loads a license from a file name or from a stream and passes it to a new LicenseManager. The
 * file-name overload first runs the name through FileNameValidator and falls back to the raw name
 * if validation throws. The stream overload copies the stream into a byte array and passes a
 * ByteArrayInputStream over that copy. A static isLicensed flag, which starts as false, is exposed
 * through isLicensed.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ArgumentException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LicenseLoader {
    private static final Logger logger = Logger.getLogger(LicenseLoader.class.getName());

    private static boolean isLicensed = false;

    @Deprecated
    private boolean legacyFlag = false;

    static {
        // With parent handlers turned off, records logged here are not output unless handlers are
        // added to this logger itself.
        logger.setUseParentHandlers(false);
    }

    public static boolean isLicensed() {
        return isLicensed;
    }

    public void setLicense(String licenseName) throws Exception {
        String editionName;
        // The switch runs on the constant Edition.Professional, so the Professional branch is
        // taken; the default branch throws IllegalStateException for any other value.
        switch (Edition.Professional) {
            case Professional:
                editionName = "Professional";
                break;
            case Enterprise:
                editionName = "Enterprise";
                break;
            default:
                throw new IllegalStateException("Invalid edition type.");
        }

        String ed;
        switch (Edition.Professional) {
            case Professional:
                ed = "Professional";
                break;
            case Enterprise:
                ed = "Enterprise";
                break;
            default:
                throw new IllegalStateException("Invalid edition type.");
        }
        String edition = ed;

        // A null name raises NullPointerException with the message licenseName before validation
        // runs or any manager is created.
        if (licenseName == null) {
            throw new NullPointerException("licenseName");
        }

        String licPath = licenseName;
        // If validateFileName throws SystemException or ArgumentException, the exception is logged
        // at INFO and licPath keeps the original name, so loading goes on with that name.
        try {
            licPath = com.belvovio.parser.internal.shaded.engine.pd.internal.licensing.FileNameValidator.validateFileName(licenseName);
        } catch (com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.SystemException se) {
            // Exception occur
            logger.log(Level.INFO, "Exception occur", se);
        } catch (ArgumentException aex) {
            // Exception occur
            logger.log(Level.INFO, "Exception occur", aex);
        }

        LicenseManager licenseManager = new LicenseManager();
        licenseManager.setLicense(licPath);
    }

    public void setLicense(InputStream stream) throws Exception {
        String editionName;
        switch (Edition.Professional) {
            case Professional:
                editionName = "Professional";
                break;
            case Enterprise:
                editionName = "Enterprise";
                break;
            default:
                throw new IllegalStateException("Invalid edition type.");
        }

        String ed;
        switch (Edition.Professional) {
            case Professional:
                ed = "Professional";
                break;
            case Enterprise:
                ed = "Enterprise";
                break;
            default:
                throw new IllegalStateException("Invalid edition type.");
        }

        // A null stream raises NullPointerException with the message stream before anything is
        // read.
        if (stream == null) {
            throw new NullPointerException("stream");
        }

        // The buffer size comes from stream.available() and is filled by one read call. If read
        // returns fewer bytes, for example 10 of 20, a NullPointerException is thrown. If
        // available() is 0, the array is empty, read returns 0, the check 0 < 0 fails, and an
        // empty buffer goes on to the manager.
        byte[] dataArray = new byte[stream.available()];
        int numBytesToRead = dataArray.length;
        int numBytesRead = stream.read(dataArray);
        if (numBytesRead < numBytesToRead) {
            throw new NullPointerException("Licence stream can't be read properly.");
        }

        // The manager receives an in-memory copy rather than the caller's stream, and the caller's
        // stream is not closed here.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(dataArray);
        LicenseManager licenseManager = new LicenseManager();
        licenseManager.setLicense(inputStream);
        String edition = ed;
    }
}
