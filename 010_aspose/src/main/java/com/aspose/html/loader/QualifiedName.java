/*
 * Splits a possibly prefixed name at its first colon and resolves the namespace through a
 * NamespaceManager. A prefix is kept only when it maps to a non-empty namespace. Otherwise the
 * default namespace is used and the prefix is dropped, although the local part still excludes it.
 */
package com.aspose.html.loader;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.NamespaceManager;

public class QualifiedName {
	
	private String localName;
	private String prefix;
	private String namespaceUri;
	
	
	public QualifiedName(String qualifiedName, NamespaceManager resolver) {
		int p = StringHelper.indexOf(qualifiedName, ':');
		
		if (p == -1) {
			localName = qualifiedName;
			namespaceUri = resolver.getDefaultNamespace();
		}
		else {						
			String mbPrefix = StringHelper.substring(qualifiedName, 0, p);
			
			String estimatedNamespace = resolver.lookupNamespace(mbPrefix);
			
			if (!StringHelper.isNullOrEmpty(estimatedNamespace)) {				
				prefix = mbPrefix;
				namespaceUri = estimatedNamespace;
			}
			else {
				namespaceUri = resolver.getDefaultNamespace();
			}
			
			localName = StringHelper.substringFrom(qualifiedName, p+1);
		}
	}
	
	public String getLocalName() {
		return localName;
	}
	
	public String getQualifiedName(){
		if (StringHelper.isNullOrEmpty(getPrefix()))
		{
			return localName;
		}
		
		// For prefix "x" and local name "div" this gives "x:div"; a prefix that did not resolve
		// was never stored, so such names come back without it.
		return StringHelper.format("{0}:{1}", prefix, localName);
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public String getNamespaceUri() {
		return namespaceUri;
	}	
	
}
