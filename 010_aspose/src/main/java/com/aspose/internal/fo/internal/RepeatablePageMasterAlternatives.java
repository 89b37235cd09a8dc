/*
 * Subsequence specifier that picks, for each requested page, the first conditional reference whose
 * conditions match, up to a maximum repeat count. startOfNode creates the alternatives list and
 * registers this object with the parent PageSequenceMaster, so addAlternative works only after
 * that call. resolveReferences must run before getNextPageMaster or canProcess can use the
 * masters. numberConsumed counts the pages handed out; reset clears it and goToPrevious steps it
 * back by one.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.FormattingObject;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.fo.properties.BorderInfo;
import com.aspose.internal.xml.SourceLocator;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.convert.StringUtils;

import java.util.Iterator;

public class RepeatablePageMasterAlternatives extends FormattingObject implements com.aspose.internal.fo.internal.SubSequenceSpecifier
{
    /**
     * Raw property value; getMaximumCount interprets it on every call.
     */
    private BorderInfo maximumRepeats;
    // Count returned when the number of repeats is unbounded
    private static int infinite;
    /**
     * Counts getNextPageMaster calls that passed the limit check, whether or not an alternative
     * matched.
     */
    private int numberConsumed;
    private ArrayList alternatives;
    private boolean pagePositionLast;
    private boolean pagePositionOnly;
    
    public RepeatablePageMasterAlternatives(FoNode parent) {
        super(parent);
        this.numberConsumed = 0;
        this.pagePositionLast = false;
        this.pagePositionOnly = false;
    }
    
    @Override
    public void readProperties(PropertyList source) {
        this.maximumRepeats = source.getProperty(156);
    }
    
    @Override
    public void startOfNode() {
        // The list must exist before children call addAlternative, and the cast fails if the
        // parent is not a PageSequenceMaster.
        this.alternatives = new ArrayList();
        ((PageSequenceMaster)this.parent).addSubsequenceSpecifier(this);
    }
    
    @Override
    public void endOfNode() {
        // At least one child is required, and an empty element reports missingChildElementError.
        if (this.firstChild == null) {
            this.missingChildElementError ("(conditional-page-master-reference+)");
        }
    }
    
    @Override
    public void validateChildNode(SourceLocator locator, String nsUri, String name) {
        if (StringUtils.equals("http://www.w3.org/1999/XSL/Format", nsUri)) {
            if (!StringUtils.equals(name, "conditional-page-master-reference")) {
                this.invalidChildError (locator, nsUri, name);
            }
        }
    }
    
    /**
     * Enum 89 maps to -1 (unbounded); any other value is clamped at zero, so maximum-repeats -3
     * yields 0 and no page is ever produced.
     */
    public int getMaximumCount() {
        if (this.maximumRepeats.getEnum() == 89) {
            return com.aspose.internal.fo.internal.RepeatablePageMasterAlternatives.infinite;
        }
        int n = this.maximumRepeats.getNumber().getValue();
        if (n < 0) {
            n = 0;
        }
        return n;
    }
    
    @Override
    public ShapeHandle getNextPageMaster(boolean firstOnly, boolean blankOrNotBlank, boolean repeating, boolean firstIncludingRepeatable) {
        // With a limit of 2, the first two calls are counted and may return a master, and the
        // third returns null before counting.
        if (!this.isInfinite() && this.numberConsumed >= this.getMaximumCount()) {
            return null;
        }
        // The counter rises even when no alternative matches below, so a null return still uses up
        // one repeat.
        ++this.numberConsumed;
        final Iterator<ConditionalPageMasterReference> iterator = this.alternatives.iterator();
        // Alternatives are tried in insertion order and the first valid one wins, so document
        // order sets the priority.
        while (iterator.hasNext()) {
            final ConditionalPageMasterReference conditionalPageMasterReference = iterator.next();
            if (conditionalPageMasterReference.isValid(firstOnly, blankOrNotBlank, repeating, firstIncludingRepeatable)) {
                return conditionalPageMasterReference.getMaster();
            }
        }
        return null;
    }
    
    public void addAlternative(final ConditionalPageMasterReference conditionalPageMasterReference) {
        this.alternatives.addItem(conditionalPageMasterReference);
        // Once raised, the two flags stay set, because nothing in this class clears them.
        if (conditionalPageMasterReference.getPagePosition() == 72) {
            this.pagePositionLast = true;
        }
        if (conditionalPageMasterReference.getPagePosition() == 186) {
            this.pagePositionOnly = true;
        }
    }
    
    @Override
    public void reset() {
        this.numberConsumed = 0;
    }
    
    @Override
    public boolean goToPrevious() {
        // The counter never goes below zero; the method returns false when nothing has been
        // consumed.
        if (this.numberConsumed == 0) {
            return false;
        }
        --this.numberConsumed;
        return true;
    }
    
    @Override
    public boolean hasPagePositionLast() {
        return this.pagePositionLast;
    }
    
    @Override
    public boolean hasPagePositionOnly() {
        return this.pagePositionOnly;
    }
    
    @Override
    public String getLocalName() {
        return "repeatable-page-master-alternatives";
    }
    
    @Override
    public int getNameId() {
        return 62;
    }
    
    @Override
    public void resolveReferences(final KeyEnumerator keyEnumerator) {
        final Iterator<ConditionalPageMasterReference> iterator = this.alternatives.iterator();
        while (iterator.hasNext()) {
            iterator.next().resolveMasterReference(keyEnumerator);
        }
    }
    
    @Override
    public boolean canProcess(final String s) {
        // If no alternative is valid for either tested condition set, the method returns true for
        // any name.
        boolean b = true;
        final ArrayList list = new ArrayList();
        for (final ConditionalPageMasterReference conditionalPageMasterReference : (Iterable<ConditionalPageMasterReference>) this.alternatives) {
            // Keeps alternatives that are valid either as a first page or as a non-first page,
            // with the other three conditions false.
            if (conditionalPageMasterReference.isValid(true, false, false, false) || conditionalPageMasterReference.isValid(false, false, false, false)) {
                list.addItem(conditionalPageMasterReference);
            }
        }
        if (list.size() != 0) {
            b = false;
            final Iterator<ConditionalPageMasterReference> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                // The result is true if any kept alternative's master has a region at index 58
                // whose name equals s; the masters must already be resolved.
                b |= StringUtils.equals(iterator2.next().getMaster().getRegionAt(58).getRegionName(), s);
            }
        }
        return b;
    }
    
    @Override
    public boolean isInfinite() {
        return this.getMaximumCount() == com.aspose.internal.fo.internal.RepeatablePageMasterAlternatives.infinite;
    }
    
    @Override
    public boolean isReusable() {
        return false;
    }
    
    static {
        // -1 can never equal a clamped count, which is always at least zero, so it cannot collide
        // with a real limit.
        com.aspose.internal.fo.internal.RepeatablePageMasterAlternatives.infinite = -1;
    }
}
