/*
 * Contract for anything that supplies a Stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface StreamProvider {
    Stream getStream();
}
