package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.List;

/**
 * This interface is used to send emails with Delivery Service.
 */
public interface IDeliveryServiceClient extends IDisposable {
    /**
     * Sends a message.
     *
     * @param message Message to be sent to the recipients
     * @return Response of the delivery service.
     */
    DeliveryServiceResponse send(MailMessage message);

    /**
     * Sends a message.
     *
     * @param message           Message to be sent to the recipients
     * @param recipientUnits    List of recipient units to deliver the message to.
     * @param cancellationToken Notifies requesting threads that their operation should be canceled.
     * @return Response of the delivery service.
     */
    DeliveryServiceResponse send(MailMessage message, List<String> recipientUnits, CancellationToken cancellationToken);
}
