/*
 * Chooses a delivery service client from the runtime type of the options passed in: Mailgun
 * options yield a MailgunClient built from domain, API key and region, and SendGrid options yield
 * a SendGridClient built from API key and sandbox flag. Any other options type ends in an
 * exception.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class DeliveryServiceClientFactory
{
    /// <summary>
    /// Create a new delivery service client.
    /// </summary>
    /// <param name="options">Delivery service client configuration options.</param>
    /// <returns>New delivery service client.</returns>
    public static IDeliveryServiceClient get(DeliveryServiceOptions options)
    {
        // Null options are rejected here, before any type test.
        ArgumentValidator.requireNonNull(options, zbpi.a(new byte[]{}));

            // When options is not a MailgunClientOptions this gives null and control falls through
            // to the next check.
            MailgunClientOptions mailgunOptions = TypeHelper.asType(options, MailgunClientOptions.class);
            if (mailgunOptions != null)
            {
                return new MailgunClient(mailgunOptions.getDomain(), mailgunOptions.getApiKey(), mailgunOptions.getRegion());
            }
            // Reached only when the Mailgun test failed, so the Mailgun check takes priority.
            SendGridClientOptions sendGridOptions = TypeHelper.asType(options, SendGridClientOptions.class);
            if (sendGridOptions != null)
            {
                return new SendGridClient(sendGridOptions.getApiKey(), sendGridOptions.getSandBoxMode());
            }

        // Reached for any options type matched by neither check; the message includes that type's
        // name.
        throw new InvalidOperationException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{ArrayComparer.getTypeName(options)}));
    }
}
