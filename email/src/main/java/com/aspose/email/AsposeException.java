package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Base Aspose.Email exception
 * <p>
 * Represents errors that occur during Aspose.Email library execution.
 */
@ClassMarker
@SuppressWarnings("serial")
public class AsposeException extends com.aspose.email.system.exceptions.Exception {
	/**
	 * Initializes a new instance of AsposeException
	 */
	public AsposeException() {
	}

	 /**
     * Initializes a new instance of {@code AsposeException} class.
	 *
     * @param m Exception message
     */
    public AsposeException(String m) {
		 super(m);
		 baseMessage = m;
	 }
    
    /**
     * Initializes a new instance of {@code AsposeException} class.
     *
     * @param format Message format
     * @param args Message parameters
     */
    public AsposeException(String format, Object... args) {
    	this(StringUtil.format(format, args));
    }
    
    /**
     * Initializes a new instance of {@code AsposeException} class.
     *
     * @param format Message format
     * @param param Format parameter
     */
    public AsposeException(String format, String param) {
    	this(StringUtil.format(format, new Object[]{param}));
    }

	/**
	 * Initializes a new instance of {@code AsposeException} class.
	 *
	 * @param message Exception message.
	 * @param inner An inner exception.
	 */
	public AsposeException(String message, Throwable inner) {
		super(message, inner);
		baseMessage = message;
	}
	
	/**
	 * Initializes a new instance of {@code AsposeException} class.
	 * 
	 * @param inner An inner exception.
	 */
	public AsposeException(Throwable inner){
		super(inner == null ? null : inner.getMessage(), inner);
		baseMessage = inner == null ? null : inner.getMessage();
	}

	
	/**
	 * Gets a complete information about exception error
	 */
	@Override
	public String getMessage() {
		if (StringUtil.isNullOrEmpty(sourceLocation)) 
			return baseMessage;
		else 
			return StringUtil.concat(new String[]{baseMessage,
									EnvironmentInfo.getNewLine(),
									EnvironmentInfo.getNewLine(),
									ByteStringDecoder.decode(new byte[]{}),
									EnvironmentInfo.getNewLine(),
									ByteStringDecoder.decode(new byte[]{}),
									sourceLocation.replace("\\", ByteStringDecoder.decode(new byte[]{})) + ByteStringDecoder.decode(new byte[]{}) + getIgnoreKey(),
									ByteStringDecoder.decode(new byte[]{}),
									EnvironmentInfo.getNewLine(),
									sourceDescription});
	}

	/**
	 * Sets the base exception message.
	 * 
	 * @param message Base exception message.
	 */
    void setBaseMessage(String message) 
    {
       this.baseMessage = message;
    }

	private String baseMessage = StringUtil.EMPTY;
	
	private final String separator = ByteStringDecoder.decode(new byte[]{});
    
    /**
     * Return full description of exception including inner exception
   	 *
     * @return Exception description
     */
    @Override
    public String toString()
    {
		String exceptionMessage = getMessage();
		String className = getType().getName();

		TextBuilder sb = new TextBuilder(StringUtil.isNullOrEmpty(exceptionMessage) ? className :
						StringUtil.concat(new String[]{className, ": ", exceptionMessage}));

		if (getInnerException() != null)
		{
			sb.appendLine().append(ByteStringDecoder.decode(new byte[]{})).append(getInnerException().toString()).appendLine().append(separator);
		}

		if (getStackTrace() != null)
		{
			sb.appendLine().append(getStackTrace());
		}

		return sb.toString();
    }

    private String sourceLocation = StringUtil.EMPTY;
    private String sourceDescription = StringUtil.EMPTY;
    private Object errorDetails;

    /**
     * Gets the error details associated to this exception if any.
     */
    public final Object getErrorDetails() {
		return errorDetails;
	}

    /**
     * Sets the error details associated to this exception.
     *
	 * @param details The error details associated to this exception.
	 */
    final void setErrorDetails(Object details)
    {
        errorDetails = details;
    }

	/**
	 * Gets key which uniquely identify place in the source code for ignoring exceptions
	 */
	final String getIgnoreKey()
	{
        return ignoreKey;
    }

	/**
	 * Sets key which uniquely identify place in the source code for ignoring exceptions
	 *
	 * @param key Key which uniquely identify place in the source code for ignoring exceptions
 	 */
    final void setIgnoreKey(String key)
    {
        ignoreKey = key;
    }

	private String ignoreKey = "";


	final boolean tryIgnore(String sourceLocation, String sourceDescription)
	{
		if (StringUtil.isNullOrEmpty(getIgnoreKey()))
		{
			return false;
		}

		this.sourceLocation = sourceLocation;
		this.sourceDescription = sourceDescription;
		String key = buildIgnoreKey(sourceLocation, getIgnoreKey());
		boolean b = false;
		if (ExceptionManager.getIgnoreExceptionsHandler() != null)
		{
			b = ExceptionManager.getIgnoreExceptionsHandler().invoke(this, key);
		}
		else
		{
			b = ExceptionManager.isIgnored(this, key);
		}

		if (b && ExceptionManager.getIgnoreExceptionsLogHandler() != null)
		{
			ExceptionManager.getIgnoreExceptionsLogHandler().invoke(this.getMessage());
		}

		return b;
	}

	final boolean tryIgnoreFromCaller(String GroupName)
	{
		return tryIgnore(getCallerKey(), GroupName);
	}

	private static String buildIgnoreKey(String location, String key)
	{
		return StringUtil.concat(new String[]{location, "\\", key});
	}

	
	private static final String namespacePrefix = ByteStringDecoder.decode(new byte[]{});
	
	// Finds the outermost stack frame inside the library namespace and builds its "class\method" key.
	private static String getCallerKey()
	{
		StackTraceElement[] frames = Thread.currentThread().getStackTrace();
		for(int number = frames.length - 1; number >= 0; number--)
		{
			StackTraceElement stem = frames[number];
			String str = stem.toString().toLowerCase();
			if (str.startsWith(namespacePrefix) && !str.contains(ByteStringDecoder.decode(new byte[]{})))
				return stem.getClassName().replace(namespacePrefix, "") + "\\" + stem.getMethodName();
		}
		return "\\";
	}

}
