/*
 * Looks up free/busy data for one or more SMTP addresses across a time window. The list form
 * checks its input, wraps each address as an attendee, and asks the service for FreeBusy
 * availability with default options. It then maps each returned entry back to an address by
 * position. The single-address form delegates to the list form and unwraps the first entry.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsAttendeeAvailability;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.response.AttendeeAvailability;
import com.aspose.email.services.ews.misc.availability.AttendeeInfo;
import com.aspose.email.services.ews.misc.availability.AvailabilityOptions;
import com.aspose.email.services.ews.misc.availability.GetUserAvailabilityResults;
import com.aspose.email.services.ews.misc.availability.TimeWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Client scoped to free/busy availability lookups.
 */
public final class EwsAvailabilityClient {
    private final ExchangeService service;

    EwsAvailabilityClient(ExchangeService service) {
        this.service = service;
    }

    /**
     * Returns free/busy availability for the given SMTP addresses over the given window.
     * Uses FreeBusy availability data.
     */
    public List<EwsAttendeeAvailability> query(List<String> smtpAddresses, Date start, Date end)
            throws ExchangeException {
        // This check runs before the try, so a null or empty list surfaces as an
        // IllegalArgumentException rather than being wrapped.
        if (smtpAddresses == null || smtpAddresses.isEmpty()) {
            throw new IllegalArgumentException("At least one SMTP address is required");
        }
        try {
            List<AttendeeInfo> attendees = new ArrayList<>();
            for (String addr : smtpAddresses) {
                attendees.add(new AttendeeInfo(addr));
            }

            TimeWindow window = new TimeWindow(start, end);
            // Default options are used, so only the window and the FreeBusy data kind shape the
            // request.
            AvailabilityOptions options = new AvailabilityOptions();

            GetUserAvailabilityResults results =
                service.getUserAvailability(attendees, window,
                    com.aspose.email.services.ews.core.enumeration.availability.AvailabilityData.FreeBusy,
                    options);

            // Results are matched to the requested addresses by position
            List<EwsAttendeeAvailability> result = new ArrayList<>();
            int i = 0;
            for (AttendeeAvailability av : results.getAttendeesAvailability()) {
                // Pairs the i-th result with the i-th requested address, and any surplus result
                // gets an empty address. For example, with two addresses and three results, the
                // third entry is mapped with an empty string.
                String addr = i < smtpAddresses.size() ? smtpAddresses.get(i) : "";
                result.add(EwsModelMapper.toAttendeeAvailability(addr, av));
                i++;
            }
            return result;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to query availability", e);
        }
    }

    /**
     * Returns free/busy availability for a single SMTP address over the given window.
     */
    public EwsAttendeeAvailability query(String smtpAddress, Date start, Date end)
            throws ExchangeException {
        List<EwsAttendeeAvailability> list = query(Arrays.asList(smtpAddress), start, end);
        // Returns null when the service yields no entries; otherwise only the first entry is used.
        return list.isEmpty() ? null : list.get(0);
    }
}
