package com.belvovio.parser;

class Metering {
    public Metering() {
    }

    /**
     * Set Metered license
     *
     * @param publicKey  the public key
     * @param privateKey the private key
     */
    public final void setMeteredKey(String publicKey, String privateKey) throws Exception {
        new MeteringClient().setMeteredKey(publicKey, privateKey);
        registerLicense();
    }

    /**
     * Get the total quantity consumed with metered licensing
     *
     * @return The total quantity consumed
     */
    public static double getConsumptionQuantity() {
        try {
            return MeteringClient.getConsumptionQuantity();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the consumption credit with metered licensing
     *
     * @return The consumption credit
     */
    public static double getConsumptionCredit() {
        try {
            return MeteringClient.getConsumptionCredit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void registerLicense() {
        try {
            ProductInfo.setInstance(new ProductInfo());
            (new LicenseValidator()).loadLicenseResources();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
