package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents an exception that is thrown when failure occurs during delivery.
 */
public class SmtpException extends AsposeException
{
	private static final long serialVersionUID = 1L;
	private int statusCode = -1;

	static String buildMessage(int code, String message)
	{
		return StringUtils.concat(new String[]{
            SmtpException.getStatusDescription(code),
            " ",
            StringUtils.format("The server response: {0}", new Object[] { message })});
	}

	static String getStatusDescription(int statusCode)
	{
		switch (statusCode)
		{
			case 211: return "System status, or system help reply.";
			case 214: return "Help message.";
			case 220: return "Service ready.";
			case 221: return "Service closing transmission channel.";
			case 250: return "Completed.";
			case 251: return "User not local; will forward to specified path.";
			case 354: return "";
			case 421: return "Service not available, closing transmission channel.";
			case 450: return "Mailbox unavailable.";
			case 451: return "Error in processing.";
			case 452: return "Insufficient system storage.";
			case 454: return "Client does not have permission to submit mail to this server.";
			case 501: return "Syntax error in parameters or arguments.";
			case 502: return "Command not implemented.";
			case 503: return "Bad sequence of commands.";
			case 504: return "Unrecognized authentication type.";
			case 530: return "The SMTP server requires a secure connection or the client was not authenticated.";
			case 550: return "Mailbox unavailable.";
			case 551: return "User not local; please try a different path.";
			case 552: return "Exceeded storage allocation.";
			case 553: return "Mailbox name not allowed.";
			case 554: return "Transaction failed.";

			default: return "Syntax error, command unrecognized.";
		}
	}

	/**
	 * Initializes an instance of a SmtpException.
	 * 
	 * @param statusCode The status code of SMTP state
	 */
	public SmtpException(int statusCode)
	{
		super(getStatusDescription(statusCode));
		this.statusCode = statusCode;
	}

	/**
	 * Initializes an instance of a SmtpException.
	 * 
	 * @param statusCode The status code of SMTP state
	 * @param errMessage Message that describes the exception that has occurred.
	 */
	public SmtpException(int statusCode, String errMessage)
	{
		super(errMessage);
		this.statusCode = statusCode;
	}

	/**
	 * Initializes an instance of a SmtpException.
	 */
	public SmtpException()
	{
		this(-1);
	}

	/**
	 * Initializes an instance of a SmtpException.
	 * 
	 * @param errMessage Message that describes the exception that has occurred.
	 */
	public SmtpException(String errMessage)
	{
		super(errMessage);
	}

	/**
	 * Initializes an instance of a SmtpException.
	 * 
	 * @param errMessage Message that describes the exception that has occurred.
	 * @param innerExc Inner exception
	 */
	public SmtpException(String errMessage, Throwable innerExc)
	{			
		super(errMessage, innerExc);
	}

	/*
	 * Initializes an instance of a SmtpException.
	 * 
	 * @param statusCode Status code
	 * @param response Server response
	 */
	SmtpException(int statusCode, String response, boolean isResponseAnalyze)
	{
		super(buildMessage(statusCode, response));
		this.statusCode = statusCode;
	}

	SmtpException(String errMessage, String response)
	{
		super(StringUtils.concat(new String[]{errMessage, " ", StringUtils.format("The server response: {0}", new Object[] { response })}));
	}

	/**
	 * Gets the status code returned by SMTP server in the response 
	 */
	public final int getStatusCode()
	{
		return statusCode;
	}

	/**
	 * Sets the status code returned by SMTP server in the response 
	 */
	public final void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}

}
