/*
 * Declares no members, so it has only the implicit no-argument constructor.
 */
package com.belvovio.parser.internal.chart.render;

public class PackageException extends com.belvovio.parser.internal.chart.render.exceptions.ApplicationException {
}
