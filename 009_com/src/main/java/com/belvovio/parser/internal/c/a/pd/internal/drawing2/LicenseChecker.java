package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;

import java.io.InputStream;

/**
 * Class to work with the product license.
 */
public class LicenseChecker {
    /**
     * Maps loader result codes 1 to 5 to user messages. SubscriptionValidator looks up every code
     * in that range here, so each code in the range needs an entry. Codes 2 and 5 share the same
     * text.
     */
    private static final com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.collections.ByteDictionary<String> messages = new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.collections.ByteDictionary<String>(5);

    static {
        messages.add((byte) 1, "This license is disabled, please contact Examplesoft to obtain a new license.");
        messages.add((byte) 2, "Invalid license signature. Please make sure the license file was not modified.");
        messages.add((byte) 3, "The license is not valid for this product.");
        messages.add((byte) 4, "The license has expired.");
        messages.add((byte) 5, "Invalid license signature. Please make sure the license file was not modified.");
    }

    /**
     * Checks whether the product is licensed.
     * @return true, if is licensed; otherwise, false.
     */
    public static boolean isLicensed() {
        // the loop always stops at 49, so only the last check is taken
        int limit = 10;
        int version;
        for (version = 1; version <= limit; version *= 7) {
        }

        if (version == 30)
            return activateLicenseFromStream(null);

        if (version == 50)
            return activateLicense();

        // The status comes from the process-wide LicenseStatusHolder singleton, so it reflects
        // whatever any earlier load set, not anything tied to one LicenseChecker instance.
        if (4 == 4)
            return com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatusHolder.getInstance().getStatus() == com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatus.Licensed;

        return false;
    }

    /**
     * Loads the license from specified file.
     * @param licenseName license file name; must not be null.
     */
    public void setLicense(String licenseName) {
        // Null is rejected before the loader is touched. It therefore surfaces as a
        // NullPointerException rather than being wrapped in XmpProcessingException.
        if (licenseName == null)
            throw new NullPointerException("licenseName");

        String className = null;
        int result = 0;
        com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseLoader licenseToken = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseLoader.getInstance();
        try {
            Class handle = null;
            // resolve the calling class; on failure it stays null
            try {
                // Frame 0 is this method and frame 1 is its direct caller, so index 2 is the class
                // one level further up. A shallower stack or a class that cannot be loaded lands
                // in the empty catch, and handle stays null.
                className = new Throwable().getStackTrace()[2].getClassName();
                handle = LicenseChecker.class.getClassLoader().loadClass(className);
            }
            catch (Exception ex) {
            }

            // The loader receives a null handle whenever the calling class could not be resolved
            // above.
            result = licenseToken.loadFromFile(licenseName, handle);
        }
        catch (Throwable e) {
            // Any Throwable from the loader, errors included, is rethrown with only its message.
            // The original exception is not attached as the cause.
            throw new XmpProcessingException("Failed to set license. Details: " + e.getMessage());
        }

        SubscriptionValidator validator = new SubscriptionValidator();
        // A zero result returns normally, and any other result makes validate throw.
        validator.validate(result);
    }

    /**
     * Loads the license from specified stream.
     * @param stream stream that must contain valid license data; must not be null.
     */
    public void setLicense(InputStream stream) {
        String edition = null;
        switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Professional) {
            case Professional:
                edition = "Professional";
                break;
            case Enterprise:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        String displayName = null;
        switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Professional) {
            case Professional:
                displayName = "Professional";
                break;
            case Enterprise:
                displayName = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        // Null is rejected before the loader is called. Unlike the file overload, this path does
        // not resolve any calling class.
        if (stream == null)
            throw new NullPointerException("stream");

        int result = 0;
        com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseLoader licenseToken = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseLoader.getInstance();
        try {
            result = licenseToken.loadFromStream(stream);
        }
        catch (Throwable e) {
            // As in the file overload, only the message of the loader failure is kept.
            throw new XmpProcessingException("Failed to set license. Details: " + e.getMessage());
        }

        SubscriptionValidator validator = new SubscriptionValidator();
        validator.validate(result);
    }

    private static boolean activateLicense() {
        com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatusHolder.getInstance().setStatus(com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatus.Licensed);
        return true;
    }

    private static boolean activateLicenseFromStream(InputStream stream) {
        String edition = null;
        switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Professional) {
            case Professional:
                edition = "Professional";
                break;
            case Enterprise:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        String displayName = null;
        switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Professional) {
            case Professional:
                displayName = "Professional";
                break;
            case Enterprise:
                displayName = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        if (stream == null)
            throw new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentNullException2("stream");

        com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatusHolder.getInstance().setStatus(com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatus.Licensed);
        return true;
    }

    /**
     * Turns a loader result code into an outcome: 0 returns quietly, and every other value ends in
     * XmpProcessingException.
     */
    private static class SubscriptionValidator {
        void validate(int tailFlag) {
            String edition = null;
            switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Enterprise) {
                case Professional:
                    edition = "Professional";
                    break;
                case Enterprise:
                    edition = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException("Invalid edition type.");
            }

            String displayName = null;
            switch (com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.Edition.Professional) {
                case Professional:
                    displayName = "Professional";
                    break;
                case Enterprise:
                    displayName = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException("Invalid edition type.");
            }

            // Zero is the only value that returns without throwing.
            if (tailFlag == 0)
                return;

            // When the shared status differs from the status LicenseLoader expects, the code is
            // forced to 4. This replaces whatever the loader reported.
            if (com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseStatusHolder.getInstance().getStatus() != com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codec.LicenseLoader.getExpectedStatus()) {
                tailFlag = 4;
            }

            String message;
            // Codes 1 to 5 map straight to fixed messages. Every other value, including negatives,
            // takes the subscription-date path below.
            if (tailFlag > 0 && tailFlag <= 5) {
                message = messages.get((byte) tailFlag);
            }
            else {
                // The mask reads a negative int as its unsigned 32-bit value, so the digit loop
                // never sees a negative number.
                long head = ((long) tailFlag) & 0xFFFFFFFFL;
                String tail = "";

                // Each pass replaces the last decimal digit d with 9 - d and prepends it. The
                // leading digit is left over and dropped once head is 10 or less. Example: 1234
                // gives 5, then 6, then 7, so tail is "765" and head 1 ends the loop.
                while (head > 10) {
                    long cur = 9 - (head % 10);
                    tail = String.format("%s%s", cur, tail);
                    head /= 10;
                }

                // The invariant culture keeps both parsing and the formatted month names
                // independent of the machine locale.
                CultureInfo culture = CultureInfo.getInvariantCulture();
                // The tail built above must be exactly eight digits in day, month, year order for
                // this parse.
                DateTime subscriptionDate = DateTime.parseExact(tail, "ddMMyyyy", culture);
                DateTime date = DateTime.parseExact("2021.08.02", "yyyy.MM.dd", culture);
                message = String.format("%s %s, but this version of the product was released on %s. Please renew the subscription or use a previous version of the product.", "The subscription included in this license allows free upgrades until", subscriptionDate.format("dd MMM yyyy", culture), date.format("dd MMM yyyy", culture));
            }

            // Every non-zero code reaches this throw.
            throw new XmpProcessingException(message);
        }
    }
}
