/*
 * Disposable client contract that sends a MailMessage, optionally to given recipients under a
 * cancellation token, returning a DeliveryServiceResponse.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.List;

public interface IDeliveryServiceClient extends IDisposable {

    DeliveryServiceResponse send(MailMessage message);

    DeliveryServiceResponse send(MailMessage message, List<String> recipients, CancellationToken cancellationToken);
}
