package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Represents an exception that is thrown when the file image of a dynamic link library (DLL) or an executable program is invalid. 
 */
public class BadImageFormatException extends SystemException {
	/**
	 * The optional file name is appended to the message by getMessage.
	 */
	private String fileName;

	public BadImageFormatException() {
		super("Value does not fall within the expected range");
	}

	public BadImageFormatException(String message) {
		super(message);
	}

	public BadImageFormatException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 * Both arguments are Strings, so the message comes first and the file name second.
	 */
	public BadImageFormatException(String message, String fileName) {
		super(message);
		this.fileName = fileName;
	}

	public BadImageFormatException(String message, String fileName,
			Throwable innerException) {
		super(message, innerException);
		this.fileName = fileName;
	}

	@Override
	public String getMessage() {
		// A null or empty name adds nothing. For example, "Bad image" with "a.dll" gives "Bad
		// image\nFile name: a.dll".
		if (fileName != null && fileName.length() > 0) {
			return super.getMessage() + "\n"
					+ StringUtil.format("File name: {0}",
							new Object[] { fileName });
		}
		return super.getMessage();
	}

	public String getFileName() {
		return fileName;
	}
}
