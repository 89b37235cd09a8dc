/*
 * Application exception that adds no members and is identified by type alone.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

public class TransformStateException extends ApplicationException2 {
}
