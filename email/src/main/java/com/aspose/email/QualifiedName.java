/*
 * A name paired with a namespace, both fixed at construction and compared together.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class QualifiedName {
	QualifiedName() {
	}

	QualifiedName(String name, String namespace) {
		this.name = name;
		this.namespace = namespace;
	}

	final String getName() {
		return name;
	}

	private String name;

	final String getNamespace() {
		return namespace;
	}

	private String namespace;

	@Override
	public boolean equals(Object obj) {
		QualifiedName qname = (QualifiedName) obj;
		// Two instances are equal only when both the name and the namespace match under
		// StringHelper.equals.
		return (obj != null) && StringHelper.equals(getName(), qname.getName()) && StringHelper.equals(getNamespace(), qname.getNamespace());
	}

	@Override
	public int hashCode() {
		// The hash is taken over the namespace followed by the name; for example, namespace "a"
		// with name "bc" hashes like "abc". Equal pairs always concatenate to the same string,
		// which keeps the hash consistent with equals.
		return (StringHelper.concat(new String[] { getNamespace(), getName() }).hashCode());
	}
}
