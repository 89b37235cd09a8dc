/*
 * Represents a wrapper element that stores two string properties and accepts only page-sequence or
 * page-sequence-wrapper children within the XSL-FO namespace; children from other namespaces pass
 * without a check.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.FormattingObject;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.xml.SourceLocator;
import com.aspose.slides.internal.convert.StringUtils;

public class PageSequenceWrapper extends FormattingObject
{
    private String masterName;
    private String wrapperName;
    
    public PageSequenceWrapper(FoNode parent) {
        super(parent);
    }
    
    @Override
    public void readProperties(PropertyList source) {
        super.readProperties (source);
        // Both values are kept as plain strings, and the two getters below return them unchanged.
        this.masterName = source.getProperty(124).getString();
        this.wrapperName = source.getProperty(125).getString();
    }
    
    @Override
    public void validateChildNode(SourceLocator locator, String nsUri, String name) {
        // Only names in the XSL-FO namespace are checked, so an element from any other namespace
        // is accepted without an error.
        if (StringUtils.equals("http://www.w3.org/1999/XSL/Format", nsUri)) {
            // Wrappers may nest: a wrapper can hold further wrappers as well as page sequences,
            // and any other FO name raises invalidChildError.
            if (!StringUtils.equals(name, "page-sequence") && !StringUtils.equals(name, "page-sequence-wrapper")) {
                this.invalidChildError (locator, nsUri, name);
            }
        }
    }
    
    public String getMasterName() {
        return this.masterName;
    }
    
    public String getWrapperName() {
        return this.wrapperName;
    }
    
    @Override
    public String getLocalName() {
        return "page-sequence-wrapper";
    }
    
    @Override
    public int getNameId() {
        return 55;
    }
}
