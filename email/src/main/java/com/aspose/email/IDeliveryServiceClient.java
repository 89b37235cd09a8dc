package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.List;

/**
 * Provides uniform way of sending emails to different vendors.
 */
public interface IDeliveryServiceClient extends IDisposable {
    /**
     * Sends e-mail synchronously.
     * @param mailMessage A MailMessage which represents a mail message to be sent. 
     * @return A result of sending
     */
    DeliveryServiceResponse send (MailMessage mailMessage);

    /**
     * Sends e-mail synchronously.
     * @param mailMessage A MailMessage which represents a mail message to be sent.
     * @param recipients A List whose elements are String values that represent the recipients of an e-mail message. 
     * @param cancellationToken A CancellationToken
     * @return A result of sending
     */
    DeliveryServiceResponse send(MailMessage mailMessage, List<String> recipients, CancellationToken cancellationToken);
}
