/*
 * Base for an object that holds an AsciiEncoder that can be read and replaced.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

abstract class EncodingHolder2 {

    abstract AsciiEncoder getEncoding();

    abstract void setEncoding(AsciiEncoder encoding);
}
