/*
 * Checks the order of Stack, ContextStack and Queue: newest first from a stack, oldest first from
 * a queue, and reads from both ends of a context stack.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class StackTest
{
	@Test
	void topIsTheNewestItemAndBottomTheOldest()
	{
		Stack<String> stack = new Stack<String>();
		stack.push("a");
		stack.push("b");
		assertEquals("b", stack.peek());
		assertEquals("a", stack.peekBottom());
		assertEquals("b", stack.pop());
		assertEquals("a", stack.pop());
		// Popping an empty stack throws InvalidOperationException rather than returning null.
		assertThrows(InvalidOperationException.class, stack::pop);

		// callers reverse a list of lines and build a stack of it to read the first line first
		ContextStack<String> lines = new ContextStack<String>(Arrays.asList("END", "X", "BEGIN"));
		// The last item of the list is the top, so BEGIN comes first; after it is popped,
		// takeFirst gives the bottom END and takeLast the X that remains.
		assertEquals("BEGIN", lines.peek());
		lines.pop();
		assertEquals("END", lines.takeFirst());
		assertEquals("X", lines.takeLast());

		Queue<String> queue = new Queue<String>();
		queue.enqueue("1");
		queue.enqueue("2");
		// The queue hands items back in the order they were enqueued.
		assertEquals("1", queue.dequeue());
	}
}
