/*
 * Builds the user-agent text sent with every API request: the product name, a space and a fixed
 * version number.
 */
package com.aspose.email;

class ProductInfo
{
    static boolean enabled = false;
    static boolean strict = false;

    public static String getUserAgent()
    {
        return ConstantValues.productName + " " + "24.12";
    }
}
