/*
 * Contract for stack-based char matching, byte filtering, acceptance and completion checks.
 */
package com.aspose.email;

interface ICharFilter
{
	boolean matchChar(char ch, char[] array, int[] stack, int top);
	byte[] filter(byte[] bytes);
	boolean isComplete();
	boolean accepts(char ch);
}
