package com.aspose.email.services.ews;

import com.aspose.email.services.ews.core.exception.service.local.ServiceValidationException;

/**
 * This interface can be implemented by an object capable of validating itself.
 * 
 */
public interface ISelfValidate {

	/**
	 * Interface method used to validate an object.
	 * 
	 * @throws ServiceValidationException
	 *             the service validation exception
	 */
	void validate() throws ServiceValidationException, Exception;

}
