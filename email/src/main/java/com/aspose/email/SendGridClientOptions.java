package com.aspose.email;

/**
 * SendGrid client options. Using this class you can add send grid specific properties to MailMessage.
 */
public class SendGridClientOptions extends DeliveryServiceOptions {
    /**
     * Should emails be send to sandbox mode
     */
    private boolean sandBoxMode;

    /**
     * Gets sandbox mode value.
     */
    public final boolean getSandBoxMode() { return sandBoxMode; }

    /**
     * Sets sandbox mode value.
     */
    public final void setSandBoxMode(boolean value) { sandBoxMode = value; }
}
