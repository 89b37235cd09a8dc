/*
 * Runs an XSLT stylesheet over an input. load keeps a node list holding exactly one stylesheet
 * element. setInput turns a stream, node list or document into the input stream. getOutput
 * serializes the stylesheet, loads it into the transformer, transforms the input and returns the
 * result as a rewound memory stream. load and setInput must both run before getOutput or
 * convertTo, which read the stored list and stream.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.ms.System.ClrType;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReaderSettings;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlResolver;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlStreamOutput;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlWhitespace;
import com.belvovio.parser.internal.core.api.shared.internal.lang.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.xpath.XmlReaderWrapper;
import com.belvovio.parser.internal.core.api.shared.internal.xslt.XslTransformer;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.shared.exceptions.TransformException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

import java.util.Iterator;

/**
 * Represents a XSLT transform.
 */
public class XsltTransform extends BaseTransform {

    private ClrType[] supportedTypes = { TypeHelper.typeOf(BaseStream.class), TypeHelper.typeOf(XmlDocument.class), TypeHelper.typeOf(XmlNodeList.class) };
    private ClrType[] inputTypes = { TypeHelper.typeOf(BaseStream.class) };
    private XmlNodeList transform;
    private String algorithm;
    private BaseStream stream;
    /**
     * Passed to every serializer call, and nothing here sets it to true.
     */
    private boolean withComments = false;

    public XsltTransform() {
        setAlgorithm("http://www.w3.org/TR/1999/REC-xslt-19991116");
    }
    @Override
    public ClrType[] getSupportedTypes() {
        return supportedTypes;
    }
    @Override
    public void load(XmlNodeList nodes) {
        // A null list is rejected like a malformed one.
        if (null == nodes) {
            throw new TransformException("Unknown transform has been encountered.");
        }

        XmlElement2 element = null;
        int nodeCount = 0;

        Iterator<XmlNode> enumerator = nodes.getItems();
        try {
            while (enumerator.hasNext()) {
                XmlNode node = enumerator.next();

                // Whitespace nodes are ignored, every other node counts, and an element is
                // accepted only as the first counted node. For example, [ws, element, ws] counts 1
                // and passes, [comment, element] throws at the element, and [element, comment]
                // counts 2 and fails below.
                if (TypeHelper.isInstance(node, XmlWhitespace.class)) {
                    continue;
                }

                if (TypeHelper.isInstance(node, XmlElement2.class)) {
                    if (nodeCount != 0) {
                        throw new TransformException("Unknown transform has been encountered.");
                    }

                    element = (XmlElement2)TypeHelper.cast(node, XmlElement2.class);
                    ++nodeCount;
                } else {
                    ++nodeCount;
                }
            }
        } finally {
            if (TypeHelper.isDisposable(enumerator, Disposable.class)) {
                ((Disposable)enumerator).dispose();
            }
        }

        if (nodeCount == 1 && element != null) {
            // The whole list, whitespace included, is kept and later serialized as the stylesheet,
            // and the algorithm value read from the element is trimmed.
            transform = nodes;
            algorithm = StringHelper.trimChars(element.getAlgorithmValue(), null);
            return;
        }
        throw new TransformException("Unknown transform has been encountered.");
    }
    @Override
    protected XmlNodeList getTransform() {
        return transform;
    }
    @Override
    public void setInput(Object value) {            
        // The previous input stream is closed first, including one a caller passed in, so a stream
        // handed to setInput is held here until it is replaced.
        if (stream != null) {
            stream.close();
        }

        // This empty stream stays as the input when the value is of another type or serialization
        // returns null.
        stream = new MemoryStream();
        if (TypeHelper.isInstance(value, BaseStream.class)) {
            // The caller's stream object itself becomes the input.
            stream = (BaseStream)value;
        }
        else if (TypeHelper.isInstance(value, XmlNodeList.class)) {
            XmlSerializer serializer = new XmlSerializer((XmlNodeList)value, null, withComments);
            byte[] buffer = serializer.serialize();

            if (null == buffer) {
                return;
            }

            // The bytes are written, flushed and rewound to 0, so the reader in getOutput starts
            // at the first byte.
            stream.write(buffer, 0, buffer.length);
            stream.flush();
            stream.setPosition(0L);
        }
        else if (TypeHelper.isInstance(value, XmlDocument.class)) {
            XmlSerializer serializer = new XmlSerializer((XmlDocument)value, null, withComments);
            byte[] buffer = serializer.serialize();

            if (null == buffer) {
                return;
            }

            stream.write(buffer, 0, buffer.length);
            stream.flush();
            stream.setPosition(0L);
        }
    }
    @Override
    public Object getOutput() {
        XmlResolver resolver = getDefaultResolver();
        XslTransformer transformer = new XslTransformer();
        XmlReaderSettings settings = new XmlReaderSettings();
        // The same settings, with no resolver and a limit of 0, serve both the stylesheet reader
        // and the input reader.
        settings.setResolver((XmlResolver)null);
        settings.setOptions(XmlHelper.DEFAULT_OPTIONS);
        settings.setLimit(0L);

        XmlSerializer xslSerializer = new XmlSerializer(transform, null, withComments);
        MemoryStream xslStream = new MemoryStream(xslSerializer.serialize());
        try {
            // The stylesheet loads with the default resolver, while the input reader below gets
            // the transform's own resolver.
            transformer.load(XmlReader.create(xslStream, settings, (String)null), resolver);
            XmlReader reader = XmlReader.create(stream, settings, getResolver());

            XmlReaderWrapper wrapper = new XmlReaderWrapper(reader, 2);
            MemoryStream memoryStream = new MemoryStream();
            // The result goes to a new memory stream that is rewound and returned without being
            // disposed, and only the temporary stylesheet stream is disposed in the finally block.
            transformer.transform(wrapper, null, new XmlStreamOutput(memoryStream, null));
            memoryStream.setPosition(0L);
            return memoryStream;
        } finally {
            if (xslStream != null) {
                xslStream.dispose();
            }
        }
    }
    @Override
    public Object convertTo(ClrType type) {
        // Only BaseStream, or a type a stream can be assigned to, is served, and other types raise
        // ArgumentException.
        if (type == TypeHelper.typeOf(BaseStream.class) || type.isAssignableFrom(TypeHelper.typeOf(BaseStream.class))) {
            return (BaseStream)getOutput();
        }

        throw new ArgumentException("The input type was invalid for this transform.", "type");
    }
}
