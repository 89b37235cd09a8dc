package com.belvovio.parser.licensing;

import com.belvovio.parser.LicenseHelper;

/**
 * Sets the metered key and reports information about metered API calls.
 */
public final class Metered {
    public final void setMeteredKey(String publicKey, String privateKey) {
        // Both keys go in as one two-element array, public key first. LicenseHelper reads them in
        // that order.
        LicenseHelper.applyLicense(new Object[]{publicKey, privateKey});
    }

    /**
     * Obtains number of metered API calls consumed
     * @return Returns number of metered API calls consumed.
     */
    public static double getConsumptionQuantity() {
        return LicenseHelper.getMeteredQuantity();
    }

    /**
     * Obtains cost of metered API calls consumption
     * @return Returns cost of metered API calls consumption.
     */
    public static double getConsumptionCredit() {
        return LicenseHelper.getMeteredCredit();
    }
}
