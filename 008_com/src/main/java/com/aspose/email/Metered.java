package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Class allows to use the library in metered mode.
 */
public class Metered {

    /**
     * Sets the public and private keys.
     *
     * @param publicKey  Public key.
     * @param privateKey Private key.
     * @throws Exception Throws if a key is missing or authentication failed.
     */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception {
        if ((publicKey == null) || (privateKey == null)
                || (publicKey.length() == 0) || (privateKey.length() == 0)) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }

        if (!new CredentialClient().authenticate(publicKey, privateKey)) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Gets the consumption quantity.
     *
     * @return Consumption quantity.
     * @throws Exception Throws if the value cannot be obtained.
     */
    public static double getConsumptionQuantity() throws Exception {
        return CredentialClient.getInstance().getCost();
    }

    /**
     * Gets the consumption credit.
     *
     * @return Consumption credit.
     * @throws Exception Throws if the value cannot be obtained.
     */
    public static double getConsumptionCredit() throws Exception {
        return CredentialClient.getInstance().getLimit();
    }

    static void reportUsage(long length) {
        double lenMb = length / 1048576d;
        UsageTracker.getInstance().addAmount(lenMb, true);
    }

    static void reportStreamUsage(Stream stream) {
        reportUsage(stream.getLength());
    }

    static void reportOneUnit() {
        UsageTracker.getInstance().addCount(1L);
    }
}
