/*
 * Supplies fixed product description strings through a statically held instance that stays null
 * until setInstance is called; the version is set only in the constructor.
 */
package com.belvovio.parser;

class ProductInfo {
    private static ProductInfo instance;

    public static void setInstance(ProductInfo value) {
        instance = value;
    }

    public static ProductInfo getInstance() {
        return instance;
    }

    public ProductInfo() {
        setVersion("2023.10.20");
    }

    private String version;

    public final String getVersion() {
        return version;
    }

    private void setVersion(String value) {
        version = value;
    }

    public final String getProduct() {
        return com.belvovio.parser.internal.c.a.ms.System.U.T("BelvoVio.Parser for ", "Java");
    }

    public final String getPlatform() {
        return "Java";
    }

    public final String getFamily() {
        return "BelvoVio.Parser Product Family";
    }

    /**
     * Builds a new array on each call, so changes a caller makes to it do not reach later calls.
     */
    public final byte[] getPayloadBytes() {
        return new byte[]{
            106, 122, 46, 99, 108, 97, 122, 122
        };
    }
}
