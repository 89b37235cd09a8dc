/*
 * Declares a callback that receives an integer code and an untyped data object.
 */
package com.aspose.email;

interface ResponseHandler {
	void handle(int code, Object data);
}
