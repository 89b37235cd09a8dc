package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Sets metered secret key.
 */
public class Metered 
{

    public Metered()
    {
    }

	/**
	 * Function to set Metered secret key
	 * 
	 * @param publicKey Public key
	 * @param privateKey Private key
	 * 
	 * @throws Exception
	 */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception
    {
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
            throw new Exception(XorStringDecoder.decode(new byte[]{}));

        LicenseManager licenseManager = new LicenseManager();

        if (!licenseManager.setLicense(publicKey, privateKey))
            throw new Exception(XorStringDecoder.decode(new byte[]{}));
    }

/**
 * Get total quantity sent
 * @return double
 * @throws Exception
 */
    public static double getConsumptionQuantity() throws Exception
    {
        return LicenseManager.getInstance().getBalance();
    }

/**
 * Get total consumption credit
 * @return double
 */
    public static double getConsumptionCredit() throws Exception
    {
        return LicenseManager.getInstance().getCredit();
    }

    static void reportUsage(long bytes)
    {
        UsageTracker tracker = UsageTracker.getInstance();
        tracker.addAmountAndFlush(bytes / 1048576d, true);
    }

    static void reportStreamUsage(Stream stream)
    {
        reportUsage(stream.getLength());
    }

    static void reportSingleUnit()
    {
        UsageTracker tracker = UsageTracker.getInstance();
        tracker.addCount(1L);
    }
}
