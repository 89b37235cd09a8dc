package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

@SuppressWarnings("serial")
public class AsposeNotSupportedException extends AsposeException {

	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a default message - "Operation is not supported".
	 */
	public AsposeNotSupportedException() {
		message = "Operation is not supported";
	}

	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a specified error message.
	 */
	public AsposeNotSupportedException(String message) {
		super(message);
		this.message = message;
	}
	
	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a specified format and parameter.
	 */
	public AsposeNotSupportedException(String format, String param) {
		super(StringUtil.format(format, new Object[]{param}));
	}
			
	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a specified format and parameters.
	 */
	public AsposeNotSupportedException(String format, Object... args) {
		super(StringUtil.format(format, args));
	}

	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 */
	public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception inner) {
		super(message, inner);
		this.message = message;
	}

	/**
	 * Initializes a new instance of the {@code AsposeNotSupportedException} class with a specified reference to the inner exception that is the cause of this exception.
	 */
	public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception inner) {
		super(inner == null ? null : inner.getMessage(), inner);
		this.message = inner == null ? null : inner.getMessage();
	}
	
	private String message = StringUtil.EMPTY;
	
	/**
	 * Gets message describing the current exception
	 */
	@Override
	public String getMessage(){
		return message;
	}
	
	@Override
	void setBaseMessage(String message){
		this.message = message;
	}
	
	private final String separator2 = ByteStringDecoder.decode(new byte[]{});
    
    /**
	 * Returns a full description of this {@code AsposeNotSupportedException} including inner exception
     */
    @Override
    public String toString()
    {
		String exceptionMessage = getMessage();
		String className = getType().getName();

		TextBuilder sb = new TextBuilder(StringUtil.isNullOrEmpty(exceptionMessage) ? className : StringUtil.concat(new String[]{className, ": ", exceptionMessage}));

		if (getInnerException() != null)
		{
			sb.appendLine().append(ByteStringDecoder.decode(new byte[]{})).append(getInnerException().toString()).appendLine().append(separator2);
		}

		if (getStackTrace() != null)
		{
			sb.appendLine().append(getStackTrace());
		}

		return sb.toString();
    }

}
