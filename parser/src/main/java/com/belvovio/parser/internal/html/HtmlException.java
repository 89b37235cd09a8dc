/*
 * Exception type that passes only its message on to SystemException2.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class HtmlException extends SystemException2 {

    public HtmlException(String message) {
        super(message);
    }
}
