/*
 * Keeps the AutodiscoverService given at construction in a final field for the helper's lifetime.
 * It also holds a static EntropySource instance that all helpers share.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.system.exceptions.NotImplementedException;

class AutodiscoverHelper {
    
    private static final String text = StringDecoder.decode(new byte[]{});
    
    private static EntropySource cache = new EntropySource();
    private final AutodiscoverService service;
    
    AutodiscoverHelper(AutodiscoverService service) {
        this.service = service;
    }
    
    final String resolve(String email) {
        throw new NotImplementedException();
    }
    
}
