package com.aspose.email;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an accumulated result of appending messages from files.
 */
public class AppendMessagesFromFileResult extends AppendMessagesResult {
    /**
     * {@link Map} of succeeded messages.
     */
    private final Map<String, String> succeeded = new HashMap<String, String>();

    public final Map<String, String> getSucceeded() {
        return succeeded;
    }

    /**
     * {@link Map} of failed messages and failure causes.
     */
    private final Map<String, RuntimeException> failed = new HashMap<String, RuntimeException>();

    public final Map<String, RuntimeException> getFailed() {
        return failed;
    }

    /**
     * {@link List} of not handled messages.
     */
    private final List<String> notHandled = new ArrayList<String>();

    public final List<String> getNotHandled() {
        return notHandled;
    }

    @Override
    void merge(AppendMessagesResult result) {
        if (result == null) {
            return;
        }

        if (result instanceof AppendMessagesFromFileResult) {
            AppendMessagesFromFileResult appendFileResult = (AppendMessagesFromFileResult) result;
            succeeded.putAll(appendFileResult.getSucceeded());
            failed.putAll(appendFileResult.getFailed());
            notHandled.addAll(appendFileResult.getNotHandled());
        }
    }}
