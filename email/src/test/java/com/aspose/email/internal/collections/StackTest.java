package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class StackTest
{
	@Test
	void pushedItemsComeBackLastFirstAndListsAreReadFromTheFront()
	{
		Stack<String> stack = new Stack<String>();
		stack.push("a");
		stack.push("b");
		assertEquals("b", stack.peek());
		assertEquals("b", stack.pop());
		assertEquals("a", stack.pop());
		assertThrows(InvalidOperationException.class, stack::pop);

		ContextStack<String> lines = new ContextStack<String>(Arrays.asList("BEGIN", "X", "END"));
		assertEquals("BEGIN", lines.peek());
		lines.pop();
		assertEquals("X", lines.dequeue());
		assertEquals("END", lines.takeLast());
	}
}
