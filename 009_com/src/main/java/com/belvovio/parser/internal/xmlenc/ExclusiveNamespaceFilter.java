package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlAttribute;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlElement2;
import com.belvovio.parser.internal.core.api.shared.Collections.NamespaceMap;
import com.belvovio.parser.internal.core.api.shared.Collections.NamespaceNodeSet;
import com.belvovio.parser.internal.core.api.shared.internal.lang.TypeHelper;

import java.util.Iterator;

/**
 * Provides an implementation for exclusive canonicalization.
 */
public class ExclusiveNamespaceFilter extends BaseNodeFilter {

	/**
	 * Prefixes from the constructor's list. Only declarations of these prefixes can be output as
	 * soon as they are met.
	 */
	private NamespaceMap prefixNodes = null;

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param prefixList A string containing a list of XML namespace prefixes to preserve.
	 */
	public ExclusiveNamespaceFilter(String prefixList) {
		prefixNodes = XmlHelper.splitPrefixes(prefixList);
	}
	/**
	 * A declaration is visible when its prefix is in the list and it matches the namespace that
	 * findNode gives for that prefix.
	 */
	private boolean isVisible(XmlAttribute current) {
		String prefix = XmlHelper.getKey(current);
		// A one-element array acts as an out parameter that receives the index of the found node.
		int[] entries = new int[] { 0 };

		boolean result = prefixNodes.containsKey(prefix) && XmlHelper.sameNamespace(current, findNode(prefix, entries));

		return result;
	}
	/**
	 * Nothing is done when a declaration for the prefix is already in the visible set. This stops
	 * duplicates.
	 */
	private void addVisibleNamespace(String prefix, NamespaceNodeSet visible, NamespaceMap preserved) {
		// Namespace already declared in output
		Iterator<XmlAttribute> enumerator = visible.getNodes().getItems();
		try {
			while (enumerator.hasNext()) {
				if (XmlHelper.matchesPrefix(enumerator.next(), prefix)) {
					return;
				}
			}
		} finally {
			if (TypeHelper.isDisposable(enumerator, Disposable.class)) {
				((Disposable)enumerator).dispose();
			}
		}
		XmlAttribute current = null;
		XmlAttribute visibleNode = null;
		int[] entries = new int[] { 0 };

		// find node that effectivly declared the prefix
		visibleNode = (XmlAttribute)preserved.getItem(prefix);
		current = findNode(prefix, entries);
		int currentIndex = entries[0];

		// If visibleNode is not null we have already determined the winning namespace decl
		if (visibleNode != null) {
			// if we've already visited a matching node we can add it to the visible set.
			if (XmlHelper.sameNamespace(visibleNode, current)) {
				// Removed from preserved so the same declaration is not promoted twice.
				preserved.removeItem(prefix);

				visible.addItem(visibleNode, null);
			}
		} else {
			// check prior nodes
			entries = new int[] { 0 };
			XmlAttribute prevNode = findPreviousNode(prefix, entries);
			int prevIndex = entries[0];

			// An earlier declaration counts only when its index is greater than that of the
			// declaration currently in effect.
			if (prevNode != null && prevIndex > currentIndex) {
				if (XmlHelper.sameNamespace(prevNode, current)) {
					visible.addItem(prevNode, null);
				}
			}
		}
	}

	/**
	 * Processes an element node.
	 *
	 * @param current The node to process.
	 * @param namespaces A set of namespace that should be output.
	 * @param visibleNamespaces A set of preserved namespace nodes.
	 * @param preserved A set of nodes that should be preserved.
	 */
	@Override
	public void processElement(XmlElement2 current, NamespaceNodeSet namespaces, NamespaceNodeSet visibleNamespaces, NamespaceMap preserved) {
		// only propagate the prefix that is used by the element name 
		addVisibleNamespace(current.getPrefix(), visibleNamespaces, preserved);

		// propagate namespace prefixes that are used by the list of prefixes that should be exposed.
		Iterator<XmlAttribute> enumerator = namespaces.getNodes().getItems();
		try {
			while (enumerator.hasNext()) {
				String prefix = enumerator.next().getPrefix();

				// Empty prefixes are skipped here. The element's own prefix was handled above even
				// when empty. Each prefix must be non-null, or length() throws.
				if (prefix.length() > 0) {
					addVisibleNamespace(prefix, visibleNamespaces, preserved);
				}
			}
		} finally {
			if (TypeHelper.isDisposable(enumerator, Disposable.class)) {
				((Disposable)enumerator).dispose();
			}
		}
	}

	/**
	 * Processes a namespace node.
	 *
	 * @param namespace The node to process.
	 * @param namespaces A set of namespace that should be output.
	 * @param preserved A set of nodes that should be preserved.
	 */
	@Override
	public void processNamespace(XmlAttribute namespace, NamespaceNodeSet namespaces, NamespaceMap preserved) {
		// The reserved declarations are never output.
		if (XmlHelper.isReserved(namespace)) {
			return;
		}

		if (isVisible(namespace)) {
			namespaces.addItem(namespace, null);
		} else {
			// Hidden declarations are kept under their key, so addVisibleNamespace can promote
			// them when an element uses the prefix.
			preserved.addItem(XmlHelper.getKey(namespace), namespace);
		}
	}

	/**
	 * Processes a generic (not namespace declaration or element) node.
	 *
	 * @param node The node to process.
	 * @param namespaces A set of namespace that should be output.
	 * @param visibleNamespaces A set of preserved namespace nodes.
	 * @param preserved A set of nodes that should be preserved.
	 */
	@Override
	public void processNode(XmlAttribute node, NamespaceNodeSet namespaces, NamespaceNodeSet visibleNamespaces, NamespaceMap preserved) {
		// Every node passed here joins the visible set unconditionally.
		visibleNamespaces.addItem(node, null);
	}
}
