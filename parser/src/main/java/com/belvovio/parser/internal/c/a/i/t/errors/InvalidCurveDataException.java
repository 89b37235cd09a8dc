/*
 * Exception type with no members of its own, built on ApplicationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.errors;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

@SuppressWarnings("serial")
public class InvalidCurveDataException extends ApplicationException2 {
}
