/*
 * Lets a CdrImage and each of its pages hand out the parsed Document2 through one method.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;

public interface HeaderProvider {
    Document2 getHeader();
}
