/*
 * Exception for a null argument. It extends AsposeArgumentException, so a handler that catches
 * that type also catches this one. Each constructor builds its message and passes it up the chain.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

@ClassMarker
@SuppressWarnings("serial")
public class AsposeArgumentNullException extends AsposeArgumentException {
	public AsposeArgumentNullException(){
		
	}
	
	public AsposeArgumentNullException(String message){
		super(message);
	}
	
	public AsposeArgumentNullException(String message, String argument){
		// The single argument is wrapped as the only format parameter, so the message is formatted
		// here before it goes to the parent.
		super(StringUtil.format(message, new Object[]{argument}));
	}
	
	public AsposeArgumentNullException(String format, Object... args) {
		super(StringUtil.format(format, args));
	}
	
	public AsposeArgumentNullException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	public AsposeArgumentNullException(Throwable throwable) {
		// A null cause gives a null message instead of throwing.
		super(throwable == null ? null : throwable.getMessage(), throwable);
	}
}
