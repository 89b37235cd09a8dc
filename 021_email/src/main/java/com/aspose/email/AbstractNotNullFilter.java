package com.aspose.email;

/**
 * Accepts every non-null item. process does nothing.
 */
abstract class AbstractNotNullFilter implements IContentSource {
    @Override
    public boolean accepts(com.aspose.email.internal.content.ContentItem value) {
        return value != null;
    }

    @Override
    public void process(Object value) {
    }
}
