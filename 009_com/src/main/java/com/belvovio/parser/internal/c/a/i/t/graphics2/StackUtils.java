/*
 * Produces a new stack holding the same paths in flipped order, reading the input through toArray.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.formats.rendering.engine.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;

public final class StackUtils
{
    public static Stack<CompositePath> reverseStack(Stack<CompositePath> stack)
    {
        if (stack == null)
        {
            throw new ArgumentNullException("stack");
        }
        Stack<CompositePath> reversedStack = new Stack<CompositePath>();
        CompositePath[] items = stack.toArray(new CompositePath[0]);
        // Pushing from the last array index down to 0 leaves items[0] on top. An empty stack
        // yields an empty result.
        for (int i = items.length - 1; i >= 0; i--)
        {
            reversedStack.push(items[i]);
        }
        return reversedStack;
    }
}
