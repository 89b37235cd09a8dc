/*
 * Declares how a property collection is written out to a stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface VCardContentWriter
    {
        void writeTo(Stream writer, VCardPropertyCollection value);
    }
