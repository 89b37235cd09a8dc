/*
 * Accepts a credential only when it is non-null and leaves process empty, so subclasses inherit
 * both behaviours.
 */
package com.aspose.email;

abstract class AbstractNotNullFilter implements IContentSource {
    @Override
    public boolean accepts(com.aspose.email.system.NetworkCredential value) {
        return value != null;
    }

    @Override
    public void process(Object value) {
    }
}
