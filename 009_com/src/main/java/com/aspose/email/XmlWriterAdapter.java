/*
 * Wraps an eP writer to write Autodiscover XML. Element codes are mapped to a prefix and local
 * name through EmailXmlHelper, and object values are turned into text by tryGetValueString.
 * writeAttribute and writeElement throw XmlException2 for value types that have no text form, and
 * write nothing when the text form is empty. AsposeArgumentException raised by the writer is
 * rethrown as XmlException2 with the value and name added. dispose calls the writer's release
 * once.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.r;
import com.belvovio.parser.internal.c.a.e.i.ai.eP;
import com.belvovio.parser.internal.c.a.e.i.ai.eQ;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.Y;
import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.q;
import com.belvovio.parser.internal.c.a.e.system.s;

class XmlWriterAdapter implements q {
    private final eP writer;

    XmlWriterAdapter(AutodiscoverServiceBase owner, e stream) {
        this.owner = owner;
        final eQ writerSettings1 = new eQ();
        writerSettings1.b(true);
        writerSettings1.a(writerSettings);
        writer = eP.a(stream, writerSettings1);
    }

    private final AutodiscoverServiceBase owner;
    private static final l writerSettings = new r(false);
    private boolean disposed;
    private boolean finished;

    /**
     * Returns the text through the one-element array valueString. A null value gives true with
     * null text, and false is returned only when no branch below matches. The g.av(value).D() test
     * runs before the Y branch. Within it, type code 3 is formatted with boolToText, code 16 with
     * convertAndSerialize in the owner's time zone, and any other code with primitive.p.
     */
    final boolean tryGetValueString(Object value, String[] valueString) {
        valueString[0] = null;
        boolean result = true;
        if (value != null) {
            Y primitive = b.a(value, Y.class);
            if (g.av(value).D()) {
                valueString[0] = EmailXmlHelper.toText((j) value);
            } else if (primitive != null) {
                switch (primitive.b()) {
                    case 3:
                        valueString[0] = EmailXmlHelper
                                .boolToText(b.d(value, boolean.class).booleanValue());
                        break;
                    case 16:
                        valueString[0] = EmailXmlHelper.convertAndSerialize(
                                b.d(value, com.belvovio.parser.internal.c.a.e.s.g.class).bAZ(), owner.getTimeZone());
                        break;
                    default:
                        valueString[0] = primitive.p(com.belvovio.parser.internal.c.a.e.i.m.b.c());
                        break;
                }
            } else {
                // After the Y branch, the order is: s values through v(null, null), byte arrays
                // through K.a, and strings as they are.
                s formattable = b.a(value, s.class);
                if (formattable != null) {
                    valueString[0] = formattable.v(null, null);
                } else if (b.b(value, byte[].class)) {
                    valueString[0] = K.a((byte[]) value);
                } else if (value instanceof java.lang.String) {
                    valueString[0] = (String) value;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public final void dispose() {
        // The disposed flag keeps a second dispose from calling writer.a() again.
        if (!disposed) {
            writer.a();
            disposed = true;
        }
    }

    public final void startDocument() {
        writer.b();
    }

    /**
     * localName is an integer code that EmailXmlHelper turns into the element's prefix and local
     * name. The String named prefix is passed as the middle argument.
     */
    public final void writeElementStart(int localName, String prefix) {
        writer.b(EmailXmlHelper.getPrefix(localName), prefix, EmailXmlHelper.getLocalNameByCode(localName));
    }

    public final void endDocument() {
        writer.e();
    }

    /**
     * attributeName holds the value to write. The attribute is written only when r.a does not hold
     * for its text.
     */
    public final void writeAttribute(String value, String elementName, Object attributeName) {
        String[] strings = new String[]{null};
        final boolean tmp = tryGetValueString(attributeName, strings);
        String valueString = strings[0];
        if (tmp) {
            if (!com.belvovio.parser.internal.c.a.e.i.b.r.a(valueString))
                writeAttributeValue(value, elementName, valueString);
        } else
            throw new XmlException2(
                    com.belvovio.parser.internal.c.a.e.i.b.r.a("Values of type '{0}' can't be used for the '{1}' attribute.",
                            new Object[] { g.av(attributeName).h(), elementName }));
    }

    final void writeAttributeValue(String value, String attrName, String valueString) {
        try {
            // The exception is rethrown with attrName so that a failure names the attribute
            // concerned.
            writer.b(value, attrName, null, valueString);
        } catch (AsposeArgumentException ex) {
            throw new XmlException2(com.belvovio.parser.internal.c.a.e.i.b.r.a("The invalid value '{0}' was specified for the '{1}' attribute.",
                            new Object[] { valueString, attrName }),
                    ex);
        }
    }

    public final void writeElementText(String elementValue, String elementName) {
        try {
            writer.m(elementValue);
        } catch (AsposeArgumentException ex) {
            throw new XmlException2(com.belvovio.parser.internal.c.a.e.i.b.r
                    .a("The invalid value '{0}' was specified for the '{1}' element.",
                            new Object[] { elementValue, elementName }),
                    ex);
        }
    }

    /**
     * A value whose text form is null writes nothing. Otherwise the element is started, its text
     * written, and endDocument called after the text.
     */
    final void writeElement(int prefix, String elementName, String elementValue, Object localName) {
        String[] strings = new String[] { null };
        final boolean tmp = tryGetValueString(localName, strings);
        String valueString = strings[0];
        if (tmp) {
            if (valueString != null) {
                writeElementStart(prefix, elementName);
                writeElementText(valueString, elementValue);
                endDocument();
            }
        } else
            throw new XmlException2(
                    com.belvovio.parser.internal.c.a.e.i.b.r.a("Values of type '{0}' can't be used for the '{1}' element.",
                            new Object[] { g.av(localName).h(), elementName }));
    }

    public final void writeElement(int prefix, String elementName, Object localName) {
        // elementName is passed both as the element name and as the name used in error messages.
        writeElement(prefix, elementName, elementName, localName);
    }

    public final eP getWriter() {
        return writer;
    }

    public final boolean isFinished() {
        return finished;
    }
}
