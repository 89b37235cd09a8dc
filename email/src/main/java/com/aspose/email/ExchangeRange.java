/*
 * Abstract base for ranges that passes its start and end values to Node2.
 */
package com.aspose.email;

abstract class ExchangeRange extends Node2 {
    protected ExchangeRange(int start, int end) {
        super(start, end);
    }
}
