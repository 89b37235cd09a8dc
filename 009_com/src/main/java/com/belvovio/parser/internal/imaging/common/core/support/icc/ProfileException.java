package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.exceptions.ApplicationException3;

/**
 * Thrown when something is wrong with an ICC profile.
 */
public class ProfileException extends ApplicationException3
{
}
