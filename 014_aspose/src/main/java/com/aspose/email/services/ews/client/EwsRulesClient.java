/*
 * Reads the mailbox's inbox rules through the shared service and maps each one with
 * EwsModelMapper.toRule. A null rule collection from the service produces an empty list rather
 * than an error.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsRule;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.property.complex.Rule;
import com.aspose.email.services.ews.property.complex.RuleCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the inbox rule collection.
 */
public final class EwsRulesClient {
    private final ExchangeService service;

    EwsRulesClient(ExchangeService service) {
        this.service = service;
    }

    /**
     * List the inbox rules.
     *
     * @return list of rules
     * @throws ExchangeException on failure
     */
    public List<EwsRule> list() throws ExchangeException {
        try {
            RuleCollection rules = service.getInboxRules();
            List<EwsRule> results = new ArrayList<>();
            // The null check makes a missing collection and an empty one look the same to callers.
            if (rules != null) {
                for (Rule rule : rules) {
                    results.add(EwsModelMapper.toRule(rule));
                }
            }
            return results;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list inbox rules", e);
        }
    }
}
