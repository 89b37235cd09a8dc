/*
 * A template node holding literal text along with its start and end offsets.
 */
package com.aspose.email;

class TextNode2 extends Node2 {
private final String text;

public TextNode2(int start, int end, String text) {
super(start, end);
this.text = text;
}

public String getText() {
return this.text;
}
}
