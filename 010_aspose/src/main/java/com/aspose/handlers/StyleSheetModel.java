/*
 * Declares the operations of a style sheet model. It pairs getters and setters for the style sheet
 * context, an ErrorListener and a StyleBuilder. It accepts a RuleVisitor in two ways and finds
 * rule owners by name, node, stream, or name within a node. It builds rule sets and rule bases
 * from contexts and adds or removes namespaces by name.
 */
package com.aspose.handlers;

import com.aspose.css.accessors.StyleResolver;
import com.aspose.css.Context;
import com.aspose.css.Context2;
import com.aspose.css.RuleBase;
import com.aspose.css.RuleOwner;
import com.aspose.css.RuleSet;
import com.aspose.pf4dd765c.css.ErrorListener;
import com.aspose.pf4dd765c.css.StyleBuilder;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public interface StyleSheetModel
{
	Context getStyleSheet();

	RuleInfo getRuleInfo();

	void acceptVisitor(RuleVisitor visitor);

	void visitRules(RuleVisitor visitor);

	ErrorListener getImportRule();

	void setImportRule(ErrorListener value);

	StyleBuilder getFontRule();

	void setFontRule(StyleBuilder value);

	RuleOwner findNode(String name);

	RuleOwner findNodeByKey(Node2 name);

	RuleOwner findNodeByItem(SeekableStream name);

	RuleOwner findNodeInScope(String name, Node2 value);

	RuleSet resolveRuleSet(String key, Node2 name);

	RuleSet createRuleSet(Context2 element);

	void setStyleSheet(Context element);

	RuleBase createRuleBase(Context2 name);

	StyleResolver getStyleResolver();

	void removeNamespace(String name);

	void addNamespace(String name);
}
