/*
 * Exposes Gmail, Google Calendar and People clients through the UnifiedMailProvider interface by
 * wrapping each non-null client in a bridge and recording the matching capabilities. The
 * four-argument constructor does all the wiring. The three-argument constructor fixes the calendar
 * id to "primary". Builder creates all three clients from one OAuth token provider and then calls
 * the four-argument constructor. A missing client leaves its bridge null, so the matching getter
 * returns null and its capability is absent; tasks have no bridge at all.
 */
package com.aspose.email.services.bridge.google.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.google.bridge.GmailMailBridge;
import com.aspose.email.services.bridge.google.bridge.GoogleCalendarBridge;
import com.aspose.email.services.bridge.google.bridge.GoogleContactBridge;
import com.aspose.email.services.google.base.auth.GoogleOAuthTokenProvider;
import com.aspose.email.services.google.calendar.client.CalendarClient;
import com.aspose.email.services.google.mail.client.GmailClient;
import com.aspose.email.services.google.people.client.PeopleClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * UnifiedMailProvider implementation for Google Gmail.
 * Wraps GmailClient, CalendarClient and PeopleClient in bridges.
 */
public final class GoogleProvider implements UnifiedMailProvider
{
    /**
     * Each bridge is null when its client was not supplied; the getters hand these fields out
     * directly.
     */
    private final GmailMailBridge mailBridge;
    private final GoogleCalendarBridge calendarBridge;
    private final GoogleContactBridge contactBridge;
    /**
     * Built once in the constructor and never changed; holds at most MAIL_SEND, MAIL_READ,
     * CALENDAR and CONTACTS.
     */
    private final Set<UnifiedCapability> capabilities;

    /**
     * Creates a GoogleProvider with Gmail, Calendar, and People clients.
     * Uses "primary" calendar by default.
     *
     * @param gmailClient the Gmail client
     * @param calendarClient the Calendar client
     * @param peopleClient the People client
     */
    public GoogleProvider(GmailClient gmailClient, CalendarClient calendarClient,
                          PeopleClient peopleClient)
    {
        this(gmailClient, calendarClient, "primary", peopleClient);
    }

    /**
     * Creates a GoogleProvider with Gmail, Calendar, and People clients.
     *
     * @param gmailClient the Gmail client
     * @param calendarClient the Calendar client
     * @param calendarId the Google calendar ID
     * @param peopleClient the People client
     */
    public GoogleProvider(GmailClient gmailClient, CalendarClient calendarClient,
                          String calendarId, PeopleClient peopleClient)
    {
        Set<UnifiedCapability> caps = new HashSet<UnifiedCapability>();

        // One Gmail bridge serves both sending and reading, so a Gmail client adds two
        // capabilities at once.
        if (gmailClient != null)
        {
            this.mailBridge = new GmailMailBridge(gmailClient);
            caps.add(UnifiedCapability.MAIL_SEND);
            caps.add(UnifiedCapability.MAIL_READ);
        }
        else
        {
            this.mailBridge = null;
        }

        if (calendarClient != null)
        {
            // calendarId is passed on unchecked; only the three-argument constructor and the
            // Builder default set it to "primary".
            this.calendarBridge = new GoogleCalendarBridge(calendarClient, calendarId);
            caps.add(UnifiedCapability.CALENDAR);
        }
        else
        {
            this.calendarBridge = null;
        }

        if (peopleClient != null)
        {
            this.contactBridge = new GoogleContactBridge(peopleClient);
            caps.add(UnifiedCapability.CONTACTS);
        }
        else
        {
            this.contactBridge = null;
        }

        // Wrapping the set means callers of getCapabilities cannot add or remove entries.
        this.capabilities = Collections.unmodifiableSet(caps);
    }

    // === Mail ===

    @Override
    public IMailSender getMailSender()
    {
        // Sender and reader are the same GmailMailBridge object, so both are null together when no
        // Gmail client was given.
        return mailBridge;
    }

    @Override
    public IMailboxReader getMailboxReader()
    {
        return mailBridge;
    }

    // === Calendar ===

    @Override
    public ICalendarService getCalendarService()
    {
        return calendarBridge;
    }

    // === Contacts ===

    @Override
    public IContactService getContactService()
    {
        return contactBridge;
    }

    // === Tasks ===
    // No bridge is available.

    @Override
    public ITaskService getTaskService()
    {
        // Always null, matching the capability set, to which no task-related entry is ever added.
        return null;
    }

    // === Meta ===

    @Override
    public Set<UnifiedCapability> getCapabilities()
    {
        return capabilities;
    }

    /**
     * Creates a new Builder for GoogleProvider.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Builder for creating GoogleProvider from OAuth credentials.
     */
    public static final class Builder
    {
        private String clientId;
        private String clientSecret;
        private String refreshToken;
        /**
         * Default matching the three-argument constructor; calendarId(...) overrides it.
         */
        private String calendarId = "primary";
        private String userId = "me";

        /**
         * Instances come only from GoogleProvider.builder().
         */
        private Builder()
        {
        }

        /**
         * Setters store values without checks; validation happens only in build.
         */
        public Builder clientId(String clientId)
        {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret)
        {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder refreshToken(String refreshToken)
        {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder calendarId(String calendarId)
        {
            this.calendarId = calendarId;
            return this;
        }

        public Builder userId(String userId)
        {
            this.userId = userId;
            return this;
        }

        public GoogleProvider build()
        {
            // The three credentials are checked in this order, and the first null or empty one
            // raises IllegalStateException before any client is created.
            if (clientId == null || clientId.isEmpty())
            {
                throw new IllegalStateException("clientId must be set");
            }
            if (clientSecret == null || clientSecret.isEmpty())
            {
                throw new IllegalStateException("clientSecret must be set");
            }
            if (refreshToken == null || refreshToken.isEmpty())
            {
                throw new IllegalStateException("refreshToken must be set");
            }

            // One token provider is shared by the Gmail, Calendar and People clients, so all three
            // use the same credentials.
            GoogleOAuthTokenProvider tokenProvider = new GoogleOAuthTokenProvider(
                clientId,
                clientSecret,
                refreshToken
            );

            GmailClient gmailClient = GmailClient.builder()
                .tokenProvider(tokenProvider)
                .build();

            CalendarClient calendarClient = CalendarClient.builder()
                .tokenProvider(tokenProvider)
                .build();

            PeopleClient peopleClient = PeopleClient.builder()
                .tokenProvider(tokenProvider)
                .build();

            // The three freshly built clients go to the four-argument constructor together with
            // the Builder's calendarId.
            return new GoogleProvider(gmailClient, calendarClient, calendarId, peopleClient);
        }
    }
}
