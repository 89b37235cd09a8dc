/*
 * Declares no members beyond those it inherits from FontBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts2;

interface FontKeyBase extends FontBase {
}
