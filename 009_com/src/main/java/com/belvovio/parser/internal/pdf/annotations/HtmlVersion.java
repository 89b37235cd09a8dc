/*
 * Registers two named values with EnumBase when the class loads: Xhtml as 0 and Html5 as 1. The
 * private constructor prevents instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.EnumBase;

/**
 * Html version
 */
public final class HtmlVersion extends EnumBase {
    private HtmlVersion() {
    }

    static {
        EnumBase.register(new EnumBase.Registration(HtmlVersion.class, Integer.class) {
            {
                addValue("Xhtml", 0L);
                addValue("Html5", 1L);
            }
        });
    }
}
