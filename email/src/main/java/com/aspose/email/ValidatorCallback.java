/*
 * Wraps a validator as a validate delegate, so each delegate call forwards the address, count and
 * results array to that validator's validate method.
 */
package com.aspose.email;

class ValidatorCallback extends com.aspose.email.EmailValidator.ValidateDelegate
{

	final EmailValidator validator;

	 ValidatorCallback (EmailValidator validator)
	{
		this.validator = validator;
	}

	@Override
	public void invoke (String address, int count, ValidationResult[] results)
	{
		validator.validate(address, count, results);
	}

}
