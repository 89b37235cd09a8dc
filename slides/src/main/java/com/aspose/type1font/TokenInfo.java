package com.aspose.type1font;

class TokenInfo
{
	private String type = null;
	
	private Object value = null;
	
	// 0 - name, literal names and string
	// 2 - operand
	// 3 - dict
	// 4 - private dict
	// 5 - array
	// 8 - other
	private int kind;
	
	public String getType() {
		return this.type;
	}
	
	public void setType(String value) {
		this.type = value;
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	/** 
	 * 0 - name, literal names or string.
	 * 2 - operand.
	 * 3 - dict.
	 * 4 - private dict.
	 * 5 - array
	 * 8 - other.
	*/
	public int getKind() {
		return this.kind;
	}
	
	/** 
	 * 0 - name, literal names or string.
	 * 2 - operand.
	 * 3 - dict.
	 * 4 - private dict.
	 * 5 - array
	 * 8 - other.
	*/
	public void setKind(int value) {
		kind = value;
	}
}
