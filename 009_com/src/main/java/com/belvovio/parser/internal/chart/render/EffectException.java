/*
 * Exception for effect errors, built with or without a message.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ExceptionBase;

public class EffectException extends ExceptionBase {
    public EffectException() {
    }

    public EffectException(String message) {
        super(message);
    }
}
