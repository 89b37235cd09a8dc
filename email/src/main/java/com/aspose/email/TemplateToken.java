/*
 * Lexer token holding a type code, its text and start and end offsets; getLine and getColumn
 * return the start and end offsets, the same values as getStart and getEnd.
 */
package com.aspose.email;

class TemplateToken {
private int start;
private int end;
private String text;
private int type;

public TemplateToken(int type, String text, int start, int end) {
super();
this.type = type;
this.text = text;
this.start = start;
this.end = end;
}

public int getEnd() {
return this.end;
}

public String getText() {
return this.text;
}

public int getStart() {
return this.start;
}

public int getLine() {
return this.start;
}
public int getColumn() {
return this.end;
}
public int getType() {
return this.type;
}
}
