/*
 * Exception for template parse errors that carries the message together with the line and column
 * where the error was found.
 */
package com.aspose.email;

class TemplateParseException extends AsposeException {
private static final long serialVersionUID = 1L;
	private final int line;
private final int column;

public TemplateParseException(String message, int line, int column) {
super(message);
this.line = line;
this.column = column;
}

public int getColumn() {
return this.column;
}

public int getLine() {
return this.line;
}
}
