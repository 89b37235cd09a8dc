package com.belvovio.parser.internal.imaging.common.core.support.icc;

/**
 * The exception that is thrown when number of channels in profile descriptions doesn't match.
 */
public class ChannelMismatchException extends com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ApplicationException
{
}
