/*
 * Declares an empty class with no fields or methods.
 */
package com.aspose.email;

class AttachmentValue$1
{
}
