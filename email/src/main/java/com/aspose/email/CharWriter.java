package com.aspose.email;

interface CharWriter {
	void setWidth(int width);

	void write(char[] chars, int index, int count);

	boolean isReady();
}
