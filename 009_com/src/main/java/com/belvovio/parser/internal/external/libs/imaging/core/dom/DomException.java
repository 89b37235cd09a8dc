/*
 * Exception that turns a numeric code into a fixed error name and message for DOM-style failures.
 * The constructor keeps the full code and passes only its low 16 bits to setErrorInfo. Its switch
 * fills errorName and errorMessage, and getMessage returns that message. A code with no case, such
 * as 2, 6, 10, 16, 17 or anything above 25, leaves both fields null, so getMessage returns null.
 * The static KeywordIndex lists the same twenty names in switch order, then two more that no case
 * produces.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.dom;

import com.belvovio.parser.internal.external.libs.imaging.core.Exceptions.BaseException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

/// Predefined exceptions.
public class DomException extends BaseException
{
	/**
	 * Holds the code exactly as passed, including any bits above the low 16 that the lookup
	 * ignores.
	 */
	private int errorCode;
	private String errorName, errorMessage;

	public DomException(int code)
	{
		this.errorCode = code;
		// Only the low 16 bits pick the message. For example, 0x10001 & 0xFFFF is 1, which gives
		// IndexSizeError. A negative code such as -1 becomes 65535, which matches no case.
		setErrorInfo(code & 0xFFFF);
	}

	/// Get a message describing the problem.
	/// @return The error message with a description of the problem.
	@Override
	public String getMessage()
	{
		return errorMessage;
	}

	/**
	 * Being final, this method cannot be overridden, so the constructor's call always runs this
	 * lookup and never a subclass version.
	 */
	final void setErrorInfo(int exCode)
	{
		// Each case sets the name and message together, so the two fields always agree. A value
		// with no case leaves both fields at their prior values, which are null when called from
		// the constructor.
		switch (exCode)
		{
			case 1:
				this.errorName = "IndexSizeError";
				this.errorMessage = "The index is not in the allowed range.";
				break;
			case 3:
				this.errorName = "HierarchyRequestError";
				this.errorMessage = "The operation would yield an incorrect node tree.";
				break;
			case 4:
				this.errorName = "WrongDocumentError";
				this.errorMessage = "The object is in the wrong document.";
				break;
			case 5:
				this.errorName = "InvalidCharacterError";
				this.errorMessage = "The string contains invalid characters.";
				break;
			case 7:
				this.errorName = "NoModificationAllowedError";
				this.errorMessage = "The object can not be modified.";
				break;
			case 8:
				this.errorName = "NotFoundError";
				this.errorMessage = "The object can not be found here.";
				break;
			case 9:
				this.errorName = "NotSupportedError";
				this.errorMessage = "The operation is not supported.";
				break;
			case 11:
				this.errorName = "InvalidStateError";
				this.errorMessage = "The object is in an invalid state.";
				break;
			case 12:
				this.errorName = "SyntaxError";
				this.errorMessage = "The string did not match the expected pattern.";
				break;
			case 13:
				this.errorName = "InvalidModificationError";
				this.errorMessage = "The object can not be modified in this way.";
				break;
			case 14:
				this.errorName = "NamespaceError";
				this.errorMessage = "The operation is not allowed by Namespaces in XML.";
				break;
			case 15:
				this.errorName = "InvalidAccessError";
				this.errorMessage = "The object does not support the operation or argument.";
				break;
			case 18:
				this.errorName = "SecurityError";
				this.errorMessage = "The operation is insecure.";
				break;
			case 19:
				this.errorName = "NetworkError";
				this.errorMessage = "A network error occurred.";
				break;
			case 20:
				this.errorName = "AbortError";
				this.errorMessage = "The operation was aborted.";
				break;
			case 21:
				this.errorName = "UrlMismatchError";
				this.errorMessage = "The given URL does not match another URL.";
				break;
			case 22:
				this.errorName = "QuotaExceededError";
				this.errorMessage = "The quota has been exceeded.";
				break;
			case 23:
				this.errorName = "TimeoutError";
				this.errorMessage = "The operation timed out.";
				break;
			case 24:
				this.errorName = "InvalidNodeTypeError";
				this.errorMessage = "The supplied node is incorrect or has an incorrect ancestor for this operation";
				break;
			case 25:
				this.errorName = "DataCloneError";
				this.errorMessage = "The object can not be cloned.";
				break;
		}
	}

	/**
	 * The first twenty entries follow the order of the switch cases above. EncodingError and
	 * NotReadableError come last and have no matching code.
	 */
	private static final KeywordIndex errorNames = new KeywordIndex( //
			"IndexSizeError", //
			"HierarchyRequestError", //
			"WrongDocumentError", //
			"InvalidCharacterError", //
			"NoModificationAllowedError", //
			"NotFoundError", //
			"NotSupportedError", //
			"InvalidStateError", //
			"SyntaxError", //
			"InvalidModificationError", //
			"NamespaceError", //
			"InvalidAccessError", //
			"SecurityError", //
			"NetworkError", //
			"AbortError", //
			"UrlMismatchError", //
			"QuotaExceededError", //
			"TimeoutError", //
			"InvalidNodeTypeError", //
			"DataCloneError", //
			"EncodingError", //
			"NotReadableError"); //
}
