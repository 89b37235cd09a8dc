package com.belvovio.parser.internal.chart.render.shared.internal.records;

/**
 * Represents the class for exceptions
 */
class ParseFailureException extends BaseException {
    public ParseFailureException(String message) {
        super(message);

    }
}
