/*
 * Exception type that carries an int, read through getValue; the field starts at zero.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class SvgValueHolder extends SystemException2 {
    private int value;

    public int getValue() {
	return this.value;
    }
    
}
