package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Factory class to create new IDeliveryServiceClient instances
 */
public class DeliveryServiceClientFactory {
    /**
     * Create an IDeliveryServiceClient object to send message using a third party delivery service.
     *
     * @param options Delivery service client options
     * @return IDeliveryServiceClient instance
     */
    static public IDeliveryServiceClient get(DeliveryServiceOptions options) {
        Checks.requireNonNull(options, StringDecoder.decode(new byte[]{}));

        MailgunClientOptions mailgunOptions = TypeConverter.castTo(options, MailgunClientOptions.class);
        if (mailgunOptions != null) {
            return new MailgunClient(mailgunOptions.getDomain(), mailgunOptions.getApiKey(), mailgunOptions.getRegion());
        }

        SendGridClientOptions sendGridOptions = TypeConverter.castTo(options, SendGridClientOptions.class);
        if (sendGridOptions != null) {
            return new SendGridClient(sendGridOptions.getApiKey(), sendGridOptions.getSandBoxMode());
        }

        throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{NullSafeEquality.toSafeString(options)}));
    }

}
