/*
 * Read-only view of content: validity, name, encryption and password, path, e stream, y format,
 * string properties, count, label, and lookup by key through resolve.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.collections.generic.c;
import com.belvovio.parser.internal.system.io.e;

interface ContentHolder
{
    boolean isValid();

    String getName();

    boolean isEncrypted();

    String getPassword();

    String getPath();

    e getStream();

    y getFormat();

    c<String, String> getProperties();

    int getCount();

    String getLabel();

    String resolve(String key);
}
