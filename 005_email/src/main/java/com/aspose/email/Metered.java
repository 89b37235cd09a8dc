/*
 * Connects the library to metered licensing. setMeteredKey activates a key pair through a new
 * LicenseValidator, the static getters read consumption figures from the shared validator
 * instance, and the package-level recorders add processed bytes and operation counts to the shared
 * UsageTracker.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

public class Metered {

    public Metered() {
    }

    /**
     * Both keys must be non-null and non-empty; a failed activation also throws a plain Exception.
     */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception {
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0) {
            throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
        }
        LicenseValidator validator = new LicenseValidator();
        if (!validator.activate(publicKey, privateKey)) {
            throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    public static double getConsumptionQuantity() throws Exception {
        LicenseValidator validator = LicenseValidator.getInstance();
        return validator.getPrice();
    }

    public static double getConsumptionCredit() throws Exception {
        LicenseValidator validator = LicenseValidator.getInstance();
        return validator.getCost();
    }

    // Reports the byte count in megabytes.
    static void recordBytes(long count) {
        UsageTracker tracker = UsageTracker.getInstance();
        // Example: 3145728 bytes divided by 1048576.0 gives 3.0 megabytes.
        tracker.addBytes(count / (1024.0 * 1024.0), true);
    }

    static void recordBytes(Stream stream) {
        recordBytes(stream.getLength());
    }

    static void recordCount() {
        UsageTracker tracker = UsageTracker.getInstance();
        tracker.addCount(1L);
    }
}
