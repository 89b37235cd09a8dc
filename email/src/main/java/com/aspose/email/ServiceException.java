package com.aspose.email;

/**
 * Represents the service exceptions.
 */
class ServiceException extends AsposeException {
	private ServiceEntry info;

	/**
	 * Default constructor
	 */
	public ServiceException() {
		super();
	}

	/**
	 * Initialize a new instance of the class
	 * 
	 * @param message
	 */
	public ServiceException(String message) {
		super(message);
	}

	/**
	 * Initialize a new instance of the class
	 * 
	 * @param message
	 * @param innerThrowable
	 */
	public ServiceException(String message, Throwable innerThrowable) {
		super(message, innerThrowable);
	}

	ServiceException(String message, ServiceEntry info) {
		this(message);
		this.info = info;
	}
}
