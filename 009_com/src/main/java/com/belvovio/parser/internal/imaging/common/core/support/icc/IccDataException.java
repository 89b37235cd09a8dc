/*
 * Declares an exception type that adds nothing to ApplicationException3 and has only Java's
 * implicit no-argument constructor.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.exceptions.ApplicationException3;

public class IccDataException extends ApplicationException3
{
}
