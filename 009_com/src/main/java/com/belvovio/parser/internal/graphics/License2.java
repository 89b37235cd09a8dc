/*
 * Loads a license from a stream through LicenseManager and turns any non-zero result code into an
 * ImageException2 with a readable message. setLicense rejects a null stream and rethrows any
 * failure from loading as ImageException2. It then passes the numeric result to
 * SubscriptionValidator. There, codes 1 to 5 pick a fixed message from the table, while any other
 * non-zero value is read as an encoded subscription end date and reported against the product's
 * release date.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.imaging.engine.graphics.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.imaging.engine.graphics.system.collections.MessageTable;
import com.belvovio.parser.internal.imaging.pixels.LicenseInfo;
import com.belvovio.parser.internal.imaging.engine.graphics.system.common.LicenseManager;
import com.belvovio.parser.internal.imaging.pixels.LicenseType2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;

import java.io.InputStream;

public class License2 {
    /**
     * Maps result codes 1 through 5 to messages; codes 2 and 5 share the same text.
     */
    private static final MessageTable<String> messages;

    static {
        messages = new MessageTable<String>(5);
        messages.put((byte) 0x01, "This license is disabled, please contact ExampleSoft to obtain a new license.");
        messages.put((byte) 0x02, "Invalid license signature. Please make sure the license file was not modified.");
        messages.put((byte) 0x03, "The license is not valid for this product.");
        messages.put((byte) 0x04, "The license has expired.");
        messages.put((byte) 0x05, "Invalid license signature. Please make sure the license file was not modified.");
    }

    /**
     * Takes the loader's result code and returns normally only when it is zero.
     */
    private static class SubscriptionValidator {
        void validate(int response) {
            String productName;
            final LicenseType2 licenseType = LicenseType2.Enterprise;
            switch (licenseType) {
                case Professional:
                    productName = "Professional";
                    break;
                case Enterprise:
                    productName = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException2("Invalid edition type.");
            }
            final String productShortName;
            final LicenseType2 defaultLicenseType = LicenseType2.Professional;
            switch (defaultLicenseType) {
                case Professional:
                    productShortName = "Professional";
                    break;
                case Enterprise:
                    productShortName = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException2("Invalid edition type.");
            }
            if (response != 0) {
                // When the loaded license type differs from the default, code 4 replaces whatever
                // non-zero value came back. The expired-license message then wins over both the
                // table lookup and the date path.
                if (LicenseInfo.getInstance().getLicenseType() != LicenseManager.getDefaultLicenseType()) {
                    response = 0x04;
                }

                String message;
                // Values outside the table, negatives included, take the date path. The code is
                // first read as an unsigned 32-bit number.
                if (response <= 0 || response > 5) {
                    // The response encodes the subscription expiry date as ddMMyyyy digits.
                    final StringBuilder dateBuilder = new StringBuilder();
                    // Digits come from the lowest upward. Each is stored as nine minus the digit
                    // and inserted at the front, so the string keeps the number's digit order.
                    for (long value = response & 0xffffffffL; value > 0xa; value /= 0xa) {
                        dateBuilder.insert(0, 0x9 - value % 0xa);
                    }
                    final CultureInfo culture = CultureInfo.getInvariant();
                    // The rebuilt digit string is parsed with the invariant culture, so the result
                    // does not depend on the current locale.
                    final DateConverter upgradeDate = DateConverter.parse(dateBuilder.toString(), "ddMMyyyy", culture);
                    final DateConverter productDate = DateConverter.parse("2021.02.04", "yyyy.MM.dd", culture);
                    message = String.format("%s %s, but this version of the product was released on %s. Please renew the subscription or use a previous version of the product.", "The subscription included in this license allows free upgrades until", upgradeDate.format("dd MMM yyyy", culture), productDate.format("dd MMM yyyy", culture));
                } else {
                    // The table is keyed by byte, so the int code is narrowed before the lookup.
                    message = (String) messages.get((byte) response);
                }
                // This is thrown for every non-zero response, whichever message was chosen.
                throw new ImageException2(message);
            }
        }
    }

    public void setLicense(InputStream licenseStream) {
        String productName;
        final LicenseType2 licenseType = LicenseType2.Professional;
        switch (licenseType) {
            case Professional:
                productName = "Professional";
                break;
            case Enterprise:
                productName = "Enterprise";
                break;
            default:
                throw new InvalidOperationException2("Invalid edition type.");
        }
        final String productShortName;
        final LicenseType2 defaultLicenseType = LicenseType2.Professional;
        switch (defaultLicenseType) {
            case Professional:
                productShortName = "Professional";
                break;
            case Enterprise:
                productShortName = "Enterprise";
                break;
            default:
                throw new InvalidOperationException2("Invalid edition type.");
        }

        // Null is rejected before any loading is attempted, and the exception text names the
        // parameter.
        if (licenseStream == null) {
            throw new NullPointerException("stream");
        }
        int response;
        try {
            // Any Throwable from loading, errors included, is rethrown as ImageException2 carrying
            // only its message, so the original stack trace is not kept.
            response = LicenseManager.getInstance().load(licenseStream);
        } catch (Throwable e) {
            throw new ImageException2("Failed to set license. Details: " + e.getMessage());
        }
        // Validation runs only when loading returned normally.
        new SubscriptionValidator().validate(response);
    }
}
