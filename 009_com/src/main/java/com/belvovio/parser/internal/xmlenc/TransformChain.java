/*
 * Holds an ordered list of signature transforms and runs data through them, converting between
 * stream, document and node-list forms as each step requires. transformObject passes each step's
 * output to the next and finally turns the result into a stream; transformStream and
 * transformDocument are its entry points for the two input kinds. loadXml rebuilds the list from a
 * Transforms element by looking up each Algorithm attribute, and toXml writes the list back as
 * Transform children.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.Collections.ObjectList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.exceptions.FormatException;
import com.belvovio.parser.internal.core.api.shared.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.api.shared.ms.System.ClrType;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlResolver;

import java.util.Iterator;

public class TransformChain
{
    /**
     * Insertion order is the order in which transforms run and are serialized; addTransform and
     * loadXml are the only places that change it.
     */
    private ObjectList transforms = new ObjectList();

    public final void addTransform(BaseTransform transform)
    {
        // Null transforms are silently dropped, so they never count toward getCount.
        if (transform != null)
        {
            transforms.addItem(transform);
        }
    }

    public final int getCount()
    {
        return transforms.size();
    }

    public final BaseTransform getTransform(int index)
    {
        // An index equal to or past the count is rejected with ArgumentException3 before the list
        // is read.
        if (index >= transforms.size())
        {
            throw new ArgumentException3(
                "Index was out of range.  Must be non-negative and less than the size of the collection.", "index");
        }

        return (BaseTransform)transforms.get_Item(index);
    }

    /**
     * Runs each transform in turn on o, which starts as obj and is replaced by every step's
     * output. Each step either takes o as it is or takes it after a conversion chosen from o's
     * runtime type.
     */
    public final BaseStream transformObject(Object obj, ClrType type, XmlResolver resolver, String baseUri)
    {
        Object o = obj;
        Iterator iterator = transforms.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                BaseTransform transform = (BaseTransform)iterator.next();
                // A null o is loaded without any type test. When the transform accepts the current
                // object's type, resolver and base URI are set before loading, and its output
                // becomes the next input.
                if (o == null || transform.acceptsInputType(ObjectUtil.getType(o)))
                {
                    transform.setResolver(resolver);
                    transform.setBaseUri(baseUri);
                    transform.loadInput(o);
                    o = transform.getOutput();
                    continue;
                }

                // Otherwise the current object is converted into a form the transform accepts: a
                // stream becomes a parsed document, and a node list or document becomes serialized
                // bytes. Any other pairing stops the chain with FormatException.
                if (TypeHelper.isInstance(o, BaseStream.class))
                {
                    if (transform.acceptsInputType(TypeHelper.toType(XmlDocument.class)))
                    {
                        BaseStream stream = TypeHelper.castTo(o, BaseStream.class);
                        XmlDocument doc = new XmlDocument();
                        // Whitespace is preserved so the parsed document keeps the stream's
                        // whitespace text nodes.
                        doc.setPreserveWhitespace(true);
                        doc.load(XmlHelper.createReader(stream, resolver, baseUri));

                        transform.loadInput(doc);
                        // In this conversion path the incoming stream is closed after loading, so
                        // a stream the caller passed as obj may end up closed by the chain.
                        stream.close();
                        o = transform.getOutput();
                    }
                    else
                    {
                        throw new FormatException("The input type was invalid for this transform.");
                    }

                }
                else if (TypeHelper.isInstance(o, XmlNodeList.class))
                {
                    if (transform.acceptsInputType(TypeHelper.toType(BaseStream.class)))
                    {
                        // Example: a step that returns a node list, followed by a transform that
                        // accepts only streams. The node list is serialized here and wrapped in a
                        // MemoryStream, which is closed once the transform has produced its
                        // output.
                        XmlSerializer xs = new XmlSerializer((XmlNodeList)o, resolver, false);
                        MemoryStream ms = new MemoryStream(xs.getBytes());

                        transform.loadInput(ms);
                        o = transform.getOutput();
                        ms.close();
                    }
                    else
                    {
                        throw new FormatException("The input type was invalid for this transform.");
                    }
                }
                else if (TypeHelper.isInstance(o, XmlDocument.class))
                {
                    if (transform.acceptsInputType(TypeHelper.toType(BaseStream.class)))
                    {
                        XmlSerializer xs = new XmlSerializer((XmlDocument)o, resolver);
                        MemoryStream ms = new MemoryStream(xs.getBytes());

                        transform.loadInput(ms);
                        o = transform.getOutput();
                        ms.close();
                    }
                    else
                    {
                        throw new FormatException("The input type was invalid for this transform.");
                    }
                }
                else
                {
                    throw new FormatException("The input type was invalid for this transform.");
                }
            }
        }
        finally
        {
            // Disposes the enumerator when it supports disposal, even if a transform threw.
            if (TypeHelper.implementsType(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        // The final object is normalized to a stream. With an empty chain, a stream input comes
        // back unchanged, a document input is serialized, and a null input reaches the
        // FormatException below.
        if (TypeHelper.isInstance(o, BaseStream.class))
        {
            return TypeHelper.castTo(o, BaseStream.class);
        }
        else if (TypeHelper.isInstance(o, XmlNodeList.class))
        {
            XmlSerializer xs = new XmlSerializer((XmlNodeList)o, resolver, false);
            return (new MemoryStream(xs.getBytes()));
        }
        else if (TypeHelper.isInstance(o, XmlDocument.class))
        {
            XmlSerializer xs = new XmlSerializer((XmlDocument)o, resolver);
            return (new MemoryStream(xs.getBytes()));
        }
        else
        {
            throw new FormatException("The input type was invalid for this transform.");
        }
    }

    public final BaseStream transformStream(BaseStream inputStream, XmlResolver resolver, String baseUri)
    {
        return transformObject(inputStream, TypeHelper.toType(BaseStream.class), resolver, baseUri);
    }

    public final BaseStream transformDocument(XmlDocument document, XmlResolver resolver, String baseUri)
    {
        return transformObject(document, TypeHelper.toType(XmlDocument.class), resolver, baseUri);
    }

    public final XmlElement2 toXml(XmlDocument document, String ns)
    {
        // Builds a Transforms element in namespace ns. Transforms whose getXml returns null are
        // left out, so the element can hold fewer children than getCount.
        XmlElement2 element = document.createElement("Transforms", ns);
        Iterator iterator = transforms.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                BaseTransform transform = (BaseTransform)iterator.next();
                if (transform != null)
                {
                    XmlElement2 transformElement = transform.getXml(document);
                    if (transformElement != null)
                    {
                        element.appendChild(transformElement);
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.implementsType(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        return element;
    }


    public final void loadXml(XmlElement2 value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        XmlNamespaceManager nsm = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
        nsm.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");

        XmlNodeList transformNodes = value.selectNodes("ds:Transform", nsm);
        // An element with no ds:Transform child is rejected before the list is cleared, so on this
        // error the current transforms stay intact.
        if (transformNodes.getCount() == 0)
        {
            throw new FormatException("Malformed element {0}.", "Transforms");
        }

        transforms.clear();

        for (int i = 0; i < transformNodes.getCount(); i++)
        {
            XmlElement2 transformElement = (XmlElement2)transformNodes.item(i);
            // Each Algorithm attribute is resolved to a new BaseTransform through KeyInfoRegistry;
            // a name it does not know yields null and raises FormatException.
            String algName = XmlHelper.getAttribute(transformElement, "Algorithm", "http://www.w3.org/2000/09/xmldsig#");
            BaseTransform transform = KeyInfoRegistry.createFromName(BaseTransform.class, algName);
            if (transform == null)
            {
                throw new FormatException("Unknown transform has been encountered.");
            }

            // The transform reads its parameters from the children of its own Transform element
            // and is then appended in document order.
            transform.loadInnerXml(transformElement.getChildNodes());
            transforms.addItem(transform);
        }
    }

}
