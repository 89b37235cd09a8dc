/*
 * Builds a new stack from the paths of the given stack by pushing the elements of its array form
 * in reverse index order. An empty stack gives an empty result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.collections.Stack;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class StackUtils {
    public static Stack<GraphicsPath> reverseStack(Stack<GraphicsPath> stack) {
        if (stack == null) {
            throw new ArgumentNullException("stack");
        }

        final Stack<GraphicsPath> result = new Stack<GraphicsPath>();
        final GraphicsPath[] paths = stack.toArray(new GraphicsPath[]{});

        // Pushing from the last index down to 0 leaves paths[0] on top of the result.
        for (int i = paths.length - 1; i >= 0; i--) {
            result.push(paths[i]);
        }

        return result;
    }
}
