/*
 * Builds a calendar property from a raw parsed property and parser context.
 */
package com.aspose.email;

interface PropertyFactory {
    CalendarProperty createProperty(RawProperty p, ParserContext ctx);
}
