/*
 * Abstract base that requires a getter and setter pair for an l encoding.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;

abstract class PreferenceBase
{
	abstract l getEncoding();

    abstract void setEncoding(l value);
}
