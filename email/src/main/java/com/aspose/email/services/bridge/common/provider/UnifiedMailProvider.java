package com.aspose.email.services.bridge.common.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;

import java.util.Set;

/**
 * Composite provider that bundles all per-domain service interfaces
 * for a single backend.
 *
 * <p>Use {@link #getCapabilities()} to discover which domains are supported.
 */
public interface UnifiedMailProvider {

    /**
     * Each getter supplies one domain's service. getCapabilities reports which domains this
     * backend supports, so check it before relying on a getter.
     */
    IMailSender getMailSender();
    IMailboxReader getMailboxReader();
    ICalendarService getCalendarService();
    IContactService getContactService();
    ITaskService getTaskService();

    /**
     * Returns the set of capabilities this provider supports.
     */
    Set<UnifiedCapability> getCapabilities();
}
