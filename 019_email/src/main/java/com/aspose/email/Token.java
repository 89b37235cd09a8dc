/*
 * Holds one lexer token: its type code, text, a boolean flag and a level. TokenReader treats type
 * 5 as end of input, type 6 as raising the nesting depth and type 7 as lowering it.
 */
package com.aspose.email;

class Token {
	private Token next = null;
	private int type = 0;
	private String text = null;
	private boolean flag = false;
	private int level = 0;

	public final int getType() {
		return this.type;
	}

	public final void setType(int value) {
		this.type = value;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(String value) {
		this.text = value;
	}

	public final boolean isFlag() {
		return this.flag;
	}

	public final void setFlag(boolean value) {
		this.flag = value;
	}

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int value) {
		this.level = value;
	}

}
