/*
 * Exception type with only a default constructor and no added members.
 */
package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

public class ProfileOverflowException extends Exception
{
}
