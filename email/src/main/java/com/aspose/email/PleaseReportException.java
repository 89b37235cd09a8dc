/*
 * Network exception that carries either the caller's error text or, from the no-argument
 * constructor, a fixed message asking for a report.
 */
package com.aspose.email;

public class PleaseReportException extends NetworkException {

	private static final long serialVersionUID = 1L;

	public PleaseReportException(String errorText) {
		super(errorText);
	}

	public PleaseReportException() {
		super("error, please report");
	}
}
