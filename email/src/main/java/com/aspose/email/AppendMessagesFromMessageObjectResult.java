/*
 * Collects the outcome of appending MailMessage objects. The getters return the inherited
 * succeeded, failed and not-handled collections themselves, and merge folds another result of the
 * same type into them.
 */
package com.aspose.email;

import java.util.List;
import java.util.Map;

/**
 * Represents an accumulated result for appending {@link MailMessage} objects.
 */
public class AppendMessagesFromMessageObjectResult extends AppendMessagesResult {
    public final Map<MailMessage, String> getSucceeded() {
        return succeeded;
    }

    public final Map<MailMessage, RuntimeException> getFailed() {
        return failed;
    }

    public final List<MailMessage> getNotHandled() {
        return notHandled;
    }

    @Override
    void merge(AppendMessagesResult result) {
        if (result == null) {
            return;

        }

        // Results of any other type are ignored. putAll replaces the entry for a message that is
        // already present, while notHandled keeps duplicates.
        if (result instanceof AppendMessagesFromMessageObjectResult) {
            AppendMessagesFromMessageObjectResult appendMessageObjectResult = (AppendMessagesFromMessageObjectResult) result;
            succeeded.putAll(appendMessageObjectResult.getSucceeded());
            failed.putAll(appendMessageObjectResult.getFailed());
            notHandled.addAll(appendMessageObjectResult.getNotHandled());
        }
    }}
