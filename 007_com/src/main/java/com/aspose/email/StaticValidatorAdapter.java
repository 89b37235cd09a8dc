/*
 * Validator registered by HostConnector's static initializer. It forwards each check to
 * HostConnector.validate, which accepts only when the policy error count is zero.
 */
package com.aspose.email;

import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.security.ValidationOptions;
import com.aspose.email.internal.ssl.Validator;

final class StaticValidatorAdapter extends Validator
{
    StaticValidatorAdapter() {
    }
    
    @Override
    public final boolean validate(final Object sender, final ValidationContext validationContext, final ValidationOptions validationOptions, final int policyErrors) {
        return HostConnector.validate(sender, validationContext, validationOptions, policyErrors);
    }
}
