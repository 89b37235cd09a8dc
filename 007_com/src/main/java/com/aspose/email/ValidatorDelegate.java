/*
 * Per-connector validator created by HostConnector.createValidator. Each check goes to
 * validateViaDelegate, which first stores the validation state on that connector and then consults
 * the registered validator.
 */
package com.aspose.email;

import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.security.ValidationOptions;
import com.aspose.email.internal.ssl.Validator;

class ValidatorDelegate extends Validator
{
    final HostConnector owner;
    
    ValidatorDelegate(final HostConnector owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean validate(final Object sender, final ValidationContext validationContext, final ValidationOptions validationOptions, final int policyErrors) {
        return this.owner.validateViaDelegate(sender, validationContext, validationOptions, policyErrors);
    }
}
