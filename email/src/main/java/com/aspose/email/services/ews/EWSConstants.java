/*
 * Holds shared string constants: the SRV record type name, the key names domain and
 * dnsServerAddress, the ews.property file name, and the http and https scheme names.
 */
package com.aspose.email.services.ews;

public class EWSConstants {

    public static final java.lang.String SRVRECORD = "SRV";

    public static final java.lang.String DOMAIN = "domain";

    public static final java.lang.String DNSSERVERADDRESS = "dnsServerAddress";

    public static final java.lang.String EWS_PROP_FILE = "ews.property";

    public static final java.lang.String HTTP_SCHEME = "http";

    public static final java.lang.String HTTPS_SCHEME = "https";
}
