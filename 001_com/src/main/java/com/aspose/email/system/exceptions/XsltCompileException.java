/*
 * XsltException subtype whose constructors pass straight through, except the four-argument one.
 * That constructor chooses between two decrypt strings by whether i is nonzero, and records i, j
 * and s as line, position and source URI.
 */
package com.aspose.email.system.exceptions;

public class XsltCompileException extends XsltException {

	public XsltCompileException(){
	}

	public XsltCompileException(final String s){
		super(s);
	}

	public XsltCompileException(final String s, final Exception exception){
		super(s, exception);
	}

	public XsltCompileException(final Exception exception, final String s, final int i, final int j){
		super(i != 0 ? FieldAccessException$ArrayTypeMismatchException.decrypt("") : FieldAccessException$ArrayTypeMismatchException.decrypt(""),
				FieldAccessException$ArrayTypeMismatchException.decrypt(""), exception, i, j, s);
	}

}
