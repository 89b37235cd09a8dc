package com.aspose.email;

public class MailgunClientOptions extends DeliveryServiceOptions {

    /**
     * Region of the Mailgun service. <c>MailgunRegion.USA
     * </c> – United States, <c>MailgunRegion.EU
     * </c> – Europe
     *
     */
    public final int getRegion() {
        return region;
    }
    public final void setRegion(int value) {
        region = value;
    }
    private int region;
    /**
     * Mailgun domain
     *
     */
    public final String getDomain() {
        return domain;
    }
    public final void setDomain(String value) {
        domain = value;
    }
    private String domain;
}
