/*
 * Builds a delivery service client by testing the concrete type of the options object.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Delivery service client factory.
 */
public class DeliveryServiceClientFactory {
    /**
     * Gets the IDeliveryServiceClient.
     * 
     * @param options The options.
     * @return IDeliveryServiceClient.
     */
    public static IDeliveryServiceClient get(DeliveryServiceOptions options) {
        // Null options fail here, before any cast is tried.
        ArgumentValidator.requireNonNull(options, zbny.a(new byte[]{}));
        // The null check after each cast serves as the type test; Mailgun options are tested
        // before SendGrid ones.
        MailgunClientOptions mailgunOptions = TypeCaster.cast(options, MailgunClientOptions.class);
        if (mailgunOptions != null) {
            return new MailgunClient(mailgunOptions.getDomain(), mailgunOptions.getApiKey(), mailgunOptions.getRegion());
        }

        SendGridClientOptions sg = TypeCaster.cast(options, SendGridClientOptions.class);
        if (sg != null) {
            return new SendGridClient(sg.getApiKey(), sg.getSandBoxMode());
        }

        // Any other options type ends here, with the options' string form put into the exception
        // message.
        throw new InvalidOperationException(StringUtil.format(zbny.a(new byte[]{}), new Object[] { ObjectUtils.toStringOf(options) }));
    }
}
