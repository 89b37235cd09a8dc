package com.aspose.email;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an accumulated result of appending operation.
 */
public abstract class AppendMessagesResult {

    /**
     * {@link Map} of succeeded messages (message to its unique id).
     */
    @SuppressWarnings("rawtypes")
    protected final Map succeeded = new HashMap();

    /**
     * {@link Map} of failed messages and failure causes.
     */
    @SuppressWarnings("rawtypes")
    protected final Map failed = new HashMap();

    /**
     * {@link List} of not handled messages.
     */
    @SuppressWarnings("rawtypes")
    protected final List notHandled = new ArrayList();

    /**
     * Adds the succeeded, failed and not handled items of the given result to this one.
     */
    abstract void merge(AppendMessagesResult result);
}
