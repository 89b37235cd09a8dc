/*
 * Applies an XPath node filter. load reads the expression and namespace declarations from the
 * first element of a parameter list. setInput turns a stream, node list or document into the
 * document to filter. getOutput keeps every node and attribute for which the expression is true,
 * plus all namespace nodes. getTransform rebuilds the parameter element from the stored state.
 * When an expression is loaded, setInput must run before getOutput, because getOutput navigates
 * the document that setInput stores.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.ms.System.ClrType;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlAttribute;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNode;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNodeList;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceManager;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceSource;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNamespaceSourceBuilder;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XPathNodeItem;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlParserContext;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlResolver;
import com.belvovio.parser.internal.core.api.shared.internal.lang.AttributeNames;
import com.belvovio.parser.internal.core.api.shared.internal.lang.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.xpath.XPathExpression;
import com.belvovio.parser.internal.core.api.shared.internal.xpath.XPathNodeIterator;
import com.belvovio.parser.internal.core.api.shared.internal.xpath.XPathNavigator;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.shared.exceptions.TransformException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

import java.util.Iterator;

/**
 * Represents a XPath transform.
 */
public class XPathTransform extends BaseTransform {

	private ClrType[] supportedTypes = { TypeHelper.typeOf(BaseStream.class), TypeHelper.typeOf(XmlNodeList.class), TypeHelper.typeOf(XmlDocument.class) };
	private ClrType[] inputTypes = { TypeHelper.typeOf(XmlNodeList.class) };
    private String xpath = StringHelper.EMPTY;
    private XmlDocument document;
    private XmlNamespaceManager namespaces;

    private static final AttributeNames reservedPrefixes = new AttributeNames("xml", "xmlns");

    public XPathTransform() {
        setAlgorithm("http://www.w3.org/TR/1999/REC-xpath-19991116");
    }
	@Override
	public ClrType[] getSupportedTypes() {
		return supportedTypes;
	}
	@Override
	public void load(XmlNodeList nodes) {
		// A null parameter list is rejected with the same error as a malformed one.
		if (null == nodes) {
			throw new TransformException("Unknown transform has been encountered.");
		}

		Iterator<XmlNode> enumerator = nodes.getItems();
		try {
			while (enumerator.hasNext()) {
				XmlNode node = enumerator.next();
				XmlElement2 e = null;

				// Nodes that do not cast to an element, such as text, are skipped, and the break
				// below ends the loop after the first element, so later elements are ignored.
				e = (XmlElement2)TypeHelper.cast(node, XmlElement2.class);
				if (null == e) {
					continue;
				}

				// The first element must be named XPath, and isXPathElement then checks it further
				// before its declarations are read.
				if (!"XPath".equals(e.getLocalName())) {
					throw new TransformException("Unknown transform has been encountered.");
				}

				// The element's trimmed text becomes the expression that getOutput wraps in
				// boolean().
				xpath = StringHelper.trimChars(e.getInnerText(), null);

				// The manager is seeded from a namespace source built on the element, and the loop
				// below then adds the element's own xmlns declarations.
				XmlNamespaceSourceBuilder builder = new XmlNamespaceSourceBuilder(e);
				XmlNamespaceSource source = builder.build();
				namespaces = new XmlNamespaceManager(source);

				if (!XmlHelper.isXPathElement(e, (String)null)) {
					throw new TransformException("Unknown transform has been encountered.");
				}

				Iterator<XmlAttribute> attrsEnumerator = e.getAttributes().getItems();
				try {
					while (attrsEnumerator.hasNext()) {
						String prefix;
						String uri;
						XmlAttribute attr = attrsEnumerator.next();
						if (!"xmlns".equals(attr.getPrefix())) {
							continue;
						}

						prefix = attr.getLocalName();
						uri = attr.getValue();
						// A declaration with no local name falls back to the element's own prefix
						// and namespace URI.
						if (null == prefix) {
							prefix = e.getPrefix();
							uri = e.getNamespaceURI();
						}

						namespaces.addNamespace(prefix, uri);
					}
				} finally {
					if (TypeHelper.isDisposable(attrsEnumerator, Disposable.class)) {
						((Disposable)attrsEnumerator).dispose();
					}
				}
				break;
			}
		} finally {
			if (TypeHelper.isDisposable(enumerator, Disposable.class)) {
				((Disposable)enumerator).dispose();
			}
		}

		if (null == xpath) {
			throw new TransformException("Unknown transform has been encountered.");
		}
	}
	@Override
	protected XmlNodeList getTransform() {
		// Rebuilds the parameter list in a fresh document: one XPath element in the XML-DSig
		// namespace, with an xmlns:p attribute for each stored prefix and the expression as its
		// text. For example, prefixes {xml, xmlns, "", ds} yield only xmlns:ds.
		XmlDocument doc = new XmlDocument();
		XmlElement2 transform = doc.createElement(null, "XPath", "http://www.w3.org/2000/09/xmldsig#");

		if (namespaces != null) {
			Iterator<String> enumerator = namespaces.getItems();
			try {
				while (enumerator.hasNext()) {
					String prefix = enumerator.next();

					switch (reservedPrefixes.getIndex(prefix)) {
						// the reserved "xml" and "xmlns" prefixes are not written out
						case 0:
						case 1:
							continue;

						default:
							// A null or empty prefix is also left out, because it would give a
							// bare "xmlns:" attribute name.
							if (prefix == null || prefix.length() <= 0) {
								continue;
							}

							transform.setAttribute(StringHelper.concatAll("xmlns:", prefix), namespaces.getNamespace(prefix));
					}
				}

			} finally {
				if (TypeHelper.isDisposable(enumerator, Disposable.class)) {
					((Disposable)enumerator).dispose();
				}
			}
		}

		transform.setInnerText(xpath);
		doc.appendChild(transform);
		return doc.getChildNodes();
	}
	@Override
	public void setInput(Object value) {

		// Dispatches on runtime type: streams are parsed, node lists are serialized and then
		// parsed, and documents are used as they are. Any other value leaves the current document
		// unchanged.
		if (TypeHelper.isInstance(value, BaseStream.class)) {
			loadStream((BaseStream)value);
			return;
		}
		if (TypeHelper.isInstance(value, XmlNodeList.class)) {
			loadXmlNode((XmlNodeList)value);
			return;
		}
		if (TypeHelper.isInstance(value, XmlDocument.class)) {
			setDocument((XmlDocument)value);
		}
	}
	private void loadStream(BaseStream stream) {
		// Parsing uses the shared default context when one is configured and a new parser context
		// otherwise, and whitespace is preserved in the loaded document.
		XmlResolver resolver = hasDefaultContext() ? DEFAULT_CONTEXT : new XmlParserContext();
		XmlReader reader = XmlHelper.createReader(stream, resolver, getResolver());
		document = new XmlDocument();
		document.setPreserveWhitespace(true);
		document.loadReader(reader);
	}
	private void loadXmlNode(XmlNodeList nodes) {
		XmlResolver resolver = hasDefaultContext() ? DEFAULT_CONTEXT : new XmlParserContext();
		// The node list is serialized to bytes and re-parsed into a whole document, and the
		// temporary stream is disposed even if parsing throws.
		XmlSerializer serializer = new XmlSerializer(nodes, resolver, true);
		MemoryStream stream = new MemoryStream(serializer.serialize());
		try {
			loadStream(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}
	private void setDocument(XmlDocument document) {
		this.document = document;
	}
	@Override
	public Object getOutput() {
		NodeCollection nodes = new NodeCollection();
		// With an empty or unset expression the result is an empty collection, and the document is
		// not touched.
		if (!StringHelper.isNullOrEmpty(xpath)) {
			XPathNavigator navNodes = document.createNavigator();
			// Every node and every attribute is tried as the context of boolean(expr). For
			// example, "self::ds:Signature" is compiled as "boolean(self::ds:Signature)", and only
			// nodes where that is true are kept.
			XPathNodeIterator iterator = navNodes.select("//. | //@*");
			XPathExpression xpr = navNodes.compile(StringHelper.concatAll("boolean(", xpath, ")"));
			// Prefixes in the expression resolve through the manager that load filled.
			xpr.setContext(namespaces);
			while (iterator.moveNext()) {
				XmlNode current = ((XPathNodeItem)iterator.getCurrent()).getNode();
				if (TypeHelper.castTo(iterator.getCurrent().evaluate(xpr), boolean.class).booleanValue()) {
					nodes.addItem(current);
				}
			}
			// Namespace nodes are added without testing the expression.
			iterator = navNodes.select("//namespace::*");
			while (iterator.moveNext()) {

				nodes.addItem(((XPathNodeItem)iterator.getCurrent()).getNode());
			}
		}
		return nodes;
	}
	@Override
	public Object convertTo(ClrType t) {
		// Only XmlNodeList, or a type that a node list can be assigned to, is served, and any
		// other type raises ArgumentException.
		if (t == TypeHelper.typeOf(XmlNodeList.class) || t.isAssignableFrom(TypeHelper.typeOf(XmlNodeList.class))) {
			return (XmlNodeList)getOutput();
		}
		throw new ArgumentException("The input type was invalid for this transform.", "type");
	}
}
