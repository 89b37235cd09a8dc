/*
 * Declares the single validate method that the TIFF option validators implement.
 */
package com.aspose.email.internal.tiff5;

public interface Validator {
    boolean validate(boolean suppressErrors);
}
