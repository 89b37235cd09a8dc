/*
 * Argument exception that can carry the offending character and its index. The no-argument form
 * uses a fixed range message and keeps the index at -1.
 */
package com.belvovio.parser.internal.core.imaging.ms.System.Text;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class InvalidCharException extends ArgumentException {
    private char character;
    /**
     * -1 marks that no position was given, as in the no-argument constructor.
     */
    private int index = -1;

    public InvalidCharException() {
        super("Value does not fall within the expected range.");
    }

    public InvalidCharException(String paramName, char character, int index) {
        super(paramName);
        this.character = character;
        this.index = index;
    }
}
