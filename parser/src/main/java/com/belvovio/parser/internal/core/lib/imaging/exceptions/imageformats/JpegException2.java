/*
 * Message-only JPEG format error under FormatException2, also caught by handlers of that type.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;

public class JpegException2 extends FormatException2 {
    public JpegException2(String message) {
        super(message);
    }
}
