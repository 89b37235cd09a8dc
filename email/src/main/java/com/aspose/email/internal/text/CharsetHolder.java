package com.aspose.email.internal.text;

import java.nio.charset.Charset;

/**
 * What the encoding classes of this package have in common: the Java charset behind them.
 */
public interface CharsetHolder {
    Charset getJavaCharset();
}
