package com.aspose.email;

import com.aspose.email.internal.ae.AsciiEncoder;

abstract class EncodingHolder2 {

    abstract AsciiEncoder getEncoding();

    abstract void setEncoding(AsciiEncoder encoding);
}
