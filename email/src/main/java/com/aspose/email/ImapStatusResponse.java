/*
 * Declares a status reply with a message, success flag, code and session result.
 */
package com.aspose.email;

interface ImapStatusResponse {
	String getMessage();

	boolean isSuccess();

	ImapSession getResult();

	int getCode();
}
