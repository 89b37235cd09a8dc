package com.aspose.email;

interface CharWriter {
	default void setWidth(int width) { appendCodePoint(width); }

	default void write(char[] chars, int index, int count) { append(chars, index, count); }

	default boolean isReady() { return isFull(); }

	// The implementers name these three members differently (the same slot each time); each
	// default hands on to the next name, so a call by any name reaches the one that is overridden.
	default void appendCodePoint(int c) { feedChar(c); }

	default void feedChar(int c) { write(c); }

	default void write(int c) { setWidth(c); }

	default void append(char[] chars, int index, int count) { appendChars(chars, index, count); }

	default void appendChars(char[] chars, int index, int count) { feed(chars, index, count); }

	default void feed(char[] chars, int index, int count) { write(chars, index, count); }

	default boolean isFull() { return isFailed(); }

	default boolean isFailed() { return isReady(); }
}
