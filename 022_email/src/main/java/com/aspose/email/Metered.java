package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** 
 Allows applications to acquire a metered API key to consume the metered
 features of the API.
 
*/
public class Metered {
    /** 
     Sets metered public and private key. This method must be called at startup.
     
@param publicKey         Metered public key
@param privateKey        Metered private key
     
    */
    public void setMeteredKey(String publicKey, String privateKey) throws Exception {
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }

        LicenseManager manager = new LicenseManager();
        if (!manager.applyLicense(publicKey, privateKey)) {
            throw new Exception(StringDecoder.decode(new byte[]{}));
        }

    }

    /** 
     Returns total history of metered usage since the last call to SetMeteredKey()
     or, failing that, since the beginning of the application session.
     
     @return A Java 'double' representing the amount token consumed during the license
     period.
     
    */
    public static double getConsumptionQuantity() throws Exception {
        return LicenseManager.getInstance().getCost();
    }

    /** 
     Returns total remaining credit available
     
     @return A Java 'double' representing the amount token
     "credit" (if any) remaining for this license.
     
    */
    public static double getConsumptionCredit() throws Exception {
        return LicenseManager.getInstance().getBalance();
    }

    /** 
     Notify the metered license that an unit of measure has been consumed.
     
     @param bytes Number of bytes consumed; reported in megabytes.
     */
    static void reportConsumption(long bytes) {
        UsageTracker.getInstance().addCost(bytes / (1024.0 * 1024.0), true);
    }


    /** 
     Notify the metered license that an unit of measure has been consumed.
     
     @param stream Stream whose length is reported as consumption.
    */
    static void reportStreamConsumption(Stream stream) {
        reportConsumption(stream.getLength());
    }


    /** 
     Notify the metered license that a request has been consumed.
    */
    static void reportRequest() {
        UsageTracker.getInstance().addCount(1L);
    }


}
