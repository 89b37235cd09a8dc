/*
 * Builds, once at class load, the fixed set of namespace URIs used for presentation XML, plus two
 * character-array constants: one URI, and a prebuilt xml namespace declaration that also sets
 * xml:space to preserve. The entries are added to one list in a fixed order and wrapped in a
 * single shared NamespaceSet.
 */
package com.belvovio.parser.internal.c.a.s.internal.workbook;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions;

/// <summary>
/// Namespaces set for Power Point format.
/// </summary>
public class PptNamespaces
{
	/// <summary>
	/// The PowerPoint 2010 URI.
	/// </summary>
	public static final char[] powerpoint2010Uri = StringExtensions.toCharArray("http://schemas.microsoft.com/office/powerpoint/2010/main");
	
	/// <summary>
	/// The xml namespace declaration.
	/// </summary>
	static final char[] xmlNamespaceDecl = StringExtensions.toCharArray(StringExtensions.format(" xmlns:xml=\"{0}\" xml:space=\"preserve\"", new Object[] { "http://www.w3.org/XML/1998/namespace" }));
	
	/// <summary>
	/// The namespace set.
	/// </summary>
	public static final NamespaceSet namespaceSet;

	/// <summary>
	/// Initializes static members of the <see cref="PptNamespaces"></see> class.
	/// </summary>
	static 
	{
		// The list is raw-typed, so the only thing marking each element as a NamespaceEntry is how
		// it is added below.
		GenericList namespaceEntries = new GenericList();
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.openxmlformats.org/presentationml/2006/main"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.openxmlformats.org/drawingml/2006/main"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/drawing/2007/8/2/chart"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/powerpoint/2016/slidezoom"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/2006/activeX"));
		// This is the same URI as powerpoint2010Uri. It is the only entry given extra names,
		// transition and contentPart, which are passed to NamespaceEntry alongside the URI.
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/powerpoint/2010/main", new String[] { "transition", "contentPart" }));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/powerpoint/2012/main"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/powerpoint/2015/09/main"));
		// The three chartex URIs differ only in their dated path, and each gets its own entry.
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/drawing/2015/9/8/chartex"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/drawing/2015/10/21/chartex"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/drawing/2016/5/10/chartex"));
		namespaceEntries.addItem(new NamespaceEntry("http://schemas.microsoft.com/office/drawing/2010/main"));

		// This is assigned last, so the final static field is set exactly once, after every entry
		// is in the list.
		namespaceSet = new NamespaceSet(namespaceEntries);
	}
}
