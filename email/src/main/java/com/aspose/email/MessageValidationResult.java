/*
 * Holds the outcome of one validation: the detected format code, an error message and a list of
 * MessageValidationError entries. MessageValidator fills it through the package-private setters
 * and getErrorList, and callers only read it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Contains results of message validation.
 */
public class MessageValidationResult
{
    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////
    
	private final List<MessageValidationError> errors = new List<MessageValidationError>();
    
    /**
     * Package-private, so results are created only inside this package.
     */
    MessageValidationResult()
    {
    }
    
	/**
	 * Error message of the validation.
	 * 
	 * 
	*/
    private String errorMessage;
    public final String getErrorMessage() 
    { 
        return this.errorMessage; 
    }
    final void setErrorMessage(String value) 
    { 
        this.errorMessage = value; 
    }
    
	/**
	 * Indicates whether MessageValidationResult is Success
	 * 
	 * 
	*/    
    public final boolean isSuccess() 
    { 
        // Success depends only on the message: null or empty means success, whatever the error
        // list holds.
        return StringHelper.isNullOrEmpty(errorMessage); 
    }
    
    /**
     * Stays 0 until the validator stores the detected format code.
     */
    private int formatType = 0;
    public final int getFormatType() 
    { 
        return this.formatType; 
    }
    final void setFormatType(int value) 
    { 
        this.formatType = value; 
    }
    
	
	 /**
	  * Returns list of all the MessageValidationErrors found in the message
	  * 
	  * 
	 */    
    public final java.util.List<MessageValidationError> getErrors() 
    { 
        // Public view for callers; the package code appends through getErrorList instead.
        return com.aspose.email.system.collections.generic.List.toJava(getErrorList()); 
    }

	List<MessageValidationError> getErrorList()
	{
		// Returns the live internal list, so additions made through it show in later getErrors
		// calls.
		return errors;
	}
      
  
}
