package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

/**
 * <p>
 * The exception that is thrown when length of array passed to color transform differs from count of input or output
 * channels assigned to transform.</p>
 */
public class LengthMismatchException extends ApplicationException2 {
}
