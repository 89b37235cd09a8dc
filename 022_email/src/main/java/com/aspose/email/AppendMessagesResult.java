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
     * {@link Map} of succeeded messages.
     */
    protected final Map<MailMessage, String> succeeded = new HashMap<MailMessage, String>();

    /**
     * {@link Map} of failed messages and failure causes.
     */
    protected final Map<MailMessage, RuntimeException> failed = new HashMap<MailMessage, RuntimeException>();

    /**
     * {@link List} of not handled messages.
     */
    protected final List<MailMessage> notHandled = new ArrayList<MailMessage>();

    abstract void merge(AppendMessagesResult result);}
