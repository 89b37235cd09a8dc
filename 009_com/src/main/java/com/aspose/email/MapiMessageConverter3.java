/*
 * Converts a MapiMessage into a MailMessage. createConverter hands the base class a fresh
 * instance. copyMessageProperties first parses a stored message-stream property into the target,
 * then overwrites the subject, message id and date from MAPI properties. It can also rebuild the
 * sender and the To list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.encoding.unicode.Encoding;

class MapiMessageConverter3 extends MapiConverter {
    @Override
    MapiConverter createConverter() {
        return new MapiMessageConverter3();
    }

    @Override
    protected void copyMessageProperties(MailMessage target, MapiMessage source) {
        // readFromStream fills headers and body from the stored bytes first, so the steps below
        // take precedence over the parsed values.
        byte[] body = getRtfBody(source);
        if (body != null) {
            MemoryObjectStream stream = new MemoryObjectStream(body);
            try {
                target.readFromStream(stream);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        if (source.getSubject() != null) {
            target.setSubject(source.getSubject());
        }

        if (source.getInternetMessageId() != null) {
            target.setMessageId(source.getInternetMessageId());
        }

        // tryGetPropertyDateTime writes into the one-element array; the date is applied only when
        // it reports success, so a missing property leaves the parsed date alone.
        DateTimeValue date = DateTimeValue.MIN_VALUE.copy();
        DateTimeValue[] dates = { date };
        boolean result = source.tryGetPropertyDateTime(3735616L, dates);
        dates[0].copyTo(date);
        if (result) {
            target.setDateInternal(date.copy());
        }

        // The sender and recipient are rebuilt when headers are not kept, or when the parsed
        // stream gave no From address.
        if (!getKeepHeaders() || target.getFrom() == null) {
            copySenderAddresses(target, source, resolveEncoding(source), true);
            String name = source.tryGetPropertyString(4456478L);
            String address = source.tryGetPropertyString(7864350L);
            // A present name replaces every To recipient with a single address; if the address
            // property is missing, the name serves as the address too.
            if (name != null) {
                target.getTo().clear();
                if (address == null) {
                    address = name;
                }

                target.getTo().addMailAddress(MailAddress.create(address, name, true));
            }
        }
    }

    private byte[] getRtfBody(MapiMessage message) {
        // The first property is returned as is whenever its key exists, even if its data is null.
        // The second is converted from Unicode to the default encoding. With neither, null skips
        // the stream parse.
        if (message.getProperties() != null && message.getProperties().containsKey(8192030L)) {
            return message.tryGetPropertyData(8192030L);
        }

        if (message.getProperties() != null && message.getProperties().containsKey(8192031L)) {
            byte[] data = message.tryGetPropertyData(8192031L);
            if (data != null) {
                return Encoding.convert(Encoding.getUnicode(), Encoding.getDefault(), data);
            }
        }
        return null;
    }
}
