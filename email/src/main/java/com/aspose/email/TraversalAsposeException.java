package com.aspose.email;

/** 
 <p>Exception thrown when an error occurs during folder traversal.</p>
*/
public class TraversalAsposeException extends AsposeException
{

	/** 
	 The class constructor.
	 
	 @param message The message.
	 @param kind Failure kind.
	*/
	TraversalAsposeException(String message, TraversalFailureKind kind)
	{
		super(message);
		setKind(kind);
	}

	/** 
	 The class constructor.
	 
	 @param message The message.
	 @param kind Failure kind.
	 @param inner The base exception.
	*/
	TraversalAsposeException(String message, TraversalFailureKind kind, Throwable inner)
	{
		super(message, inner);
		setKind(kind);
	}

	/** 
	 The class constructor.
	 
	 @param message The message.
	 @param msgType The item type.
	 @param errorCode The error code.
	 @param inner The base exception.
	*/
	TraversalAsposeException(String message, int msgType, int errorCode, Throwable inner)
	{
		super(message, inner);
		setKind(new TraversalFailureKind(msgType, errorCode));
	}

	/** 
	 The class constructor.
	 
	 @param message The message.
	 @param msgType The item type.
	 @param errorCode The error code.
	*/
	TraversalAsposeException(String message, int msgType, int errorCode)
	{
		super(message);
		setKind(new TraversalFailureKind(msgType, errorCode));
	}

	private TraversalFailureKind kind;
	/** 
	 Failure kind.
	*/
	public final TraversalFailureKind getKind()
	{
		return kind;
	}
	public final void setKind(TraversalFailureKind value)
	{
		kind = value;
	}
}
