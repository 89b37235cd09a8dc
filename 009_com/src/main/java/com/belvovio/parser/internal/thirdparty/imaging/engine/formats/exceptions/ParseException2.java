/*
 * Base parse exception over SystemException3; it carries a message and is extended by the stream
 * and limit exceptions.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions;

import com.belvovio.parser.internal.exceptions.SystemException3;

public class ParseException2 extends SystemException3 {
    public ParseException2(String message) {
        super(message);
    }
}
