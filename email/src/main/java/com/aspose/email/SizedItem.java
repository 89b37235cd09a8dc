/*
 * Abstract base for items that pass a left and a right integer to Node2.
 */
package com.aspose.email;

abstract class SizedItem extends Node2 {
    protected SizedItem(int left, int right) {
        super(left, right);
    }
}
