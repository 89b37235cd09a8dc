/*
 * Exception type that adds no members to ApplicationException.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

public class ColorTransformException extends com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ApplicationException
{
}
