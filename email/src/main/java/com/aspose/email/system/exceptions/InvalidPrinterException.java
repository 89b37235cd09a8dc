package com.aspose.email.system.exceptions;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.printing.PrinterSettings;

/**
 * Specifies the exception that is thrown when trying to access a printer with invalid printer settings.
 * 
 */
public class InvalidPrinterException extends SystemException {

	/**
	 * Initializes a new instance of the InvalidPrinterException class with a specified printer setting.
	 * 
	 * @param settings Specifies the settings of the unavailable printer.
	 */
	public InvalidPrinterException(PrinterSettings settings) {
		super(buildMessage(settings));
	}

	/**
	 * Initializes a new instance of the InvalidPrinterException class with a specified message.
	 * 
	 * @param message The error message.
	 */
	public InvalidPrinterException(String message) {
		// The message goes through format with no arguments, so braces in it are read as format
		// syntax.
		super(Strings.format(message, new Object[0]));
	}

	/**
	 * Builds the message displayed when an invalid PrinterSettings is accessed.
	 * 
	 * @param settings The PrinterSettings that were accessed.
	 * 
	 * @return The message string.
	 */
	private static String buildMessage(PrinterSettings settings) {
		// A null or empty printer name is reported as no printers installed; the name is shown
		// only when present.
		if ((settings.getPrinterName() != null) && !Strings.areEqual(settings.getPrinterName(), Strings.EMPTY)) {
			return Strings.format(
					"Tried to access printer '{0}' with invalid settings.",
					new Object[]{settings.getPrinterName()});
		} else {
			return "No Printers Installed";
		}
	}
}
