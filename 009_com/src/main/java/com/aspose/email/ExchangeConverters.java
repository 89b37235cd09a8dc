/*
 * Static helpers that convert the library's date and time-span values to javax.xml.datatype
 * calendars and durations for EWS XML and back, and that unwrap response messages from their JAXB
 * elements.
 */
package com.aspose.email;

import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ae;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bl;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.m;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Internal converter class.
 * 
 */
class ExchangeConverters {
	public static XMLGregorianCalendar toXmlCalendar(g dateTime) {

		try {

			// The calendar starts with a zero-minute offset; when bAK() returns 0 the zone is
			// cleared so the XML value carries no offset.
			XMLGregorianCalendar gregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), dateTime.getMillisecond(), 0);
			if (dateTime.bAK() == 0) {
				gregorianCalendar.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
			}
			return gregorianCalendar;
		} catch (DatatypeConfigurationException e) {
			// Factory setup failure is rethrown as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
	}

	public static XMLGregorianCalendar toXmlCalendarViaDate(g dateTime) {
		// Goes through java.util.Date and a GregorianCalendar in the JVM default zone, so the
		// result carries that zone's offset.
		return dateToXmlCalendar(g.E(dateTime));
	}

	private static XMLGregorianCalendar dateToXmlCalendar(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static g fromXmlCalendar(XMLGregorianCalendar c) {
		// Milliseconds and timezone are dropped.
		return new g(c.getYear(), c.getMonth(), c.getDay(), c.getHour(), c.getMinute(), c.getSecond());
	}

	public static Duration toDuration(x offset, boolean direction) {
		try {
			// The flag is the duration's isPositive argument: with direction true, a positive
			// bBf() gives a negative duration, with false a positive one. Components are made
			// non-negative because only the flag carries the sign.
			boolean exchangeDirection = direction ? !(offset.bBf() > 0) : (offset.bBf() > 0);
			return DatatypeFactory.newInstance().newDuration(exchangeDirection, 0, 0, (offset.getDays() < 0 ? -offset.getDays() : offset.getDays()), (offset.getHours() < 0 ? -offset.getHours() : offset.getHours()), (offset.getMinutes() < 0 ? -offset.getMinutes() : offset.getMinutes()), (offset.getSeconds() < 0 ? -offset.getSeconds() : offset.getSeconds()));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static dq getResponseMessage(bl response, int i) {
		// Unwraps the i-th element of bps() from its JAXBElement; the other two overloads do the
		// same for their response types.
		return (dq) ((JAXBElement) response.bpA().bps().get(i)).getValue();
	}

	public static dq getResponseMessage(ae response, int i) {
		return (dq) ((JAXBElement) response.bpA().bps().get(i)).getValue();
	}

	public static dq getResponseMessage(m response, int i) {
		return (dq) ((JAXBElement) response.bpA().bps().get(i)).getValue();
	}
}
