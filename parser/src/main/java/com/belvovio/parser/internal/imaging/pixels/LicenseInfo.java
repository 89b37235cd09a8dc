/*
 * One shared record of license state, created when the class initializes. It starts with the
 * Evaluation type and an expiry date one year after that moment.
 */
package com.belvovio.parser.internal.imaging.pixels;

import java.util.Calendar;
import java.util.Date;

public final class LicenseInfo {
    LicenseType licenseType = LicenseType.Evaluation;

    Date expiryDate;

    public String productName;
    public String productVersion;
    static final LicenseInfo instance = new LicenseInfo();

    private LicenseInfo() {
        Calendar cal = Calendar.getInstance();
        // The field constant 1 is Calendar.YEAR, so this adds one calendar year to the current
        // time.
        cal.add(1, +1);// one year from now
        this.expiryDate = cal.getTime();
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public static LicenseInfo getInstance() {
        return instance;
    }
}
