/*
 * Subsequence specifier that returns one named page master repeatedly until a maximum count is
 * reached. readProperties reads the master name and limit, and startOfNode registers this object
 * with the parent PageSequenceMaster. resolveReferences looks the master up through the
 * KeyEnumerator, so getNextPageMaster and canProcess depend on that step having run.
 * numberConsumed counts the pages given out and can be reset or stepped back.
 */
package com.aspose.internal.fo.internal;

import com.aspose.internal.fo.FoNode;
import com.aspose.internal.fo.FormattingObject;
import com.aspose.internal.fo.PropertyList;
import com.aspose.internal.fo.properties.BorderInfo;
import com.aspose.internal.xml.SourceLocator;
import com.aspose.slides.internal.convert.StringUtils;

public class RepeatablePageMasterReference extends FormattingObject implements SubSequenceSpecifier
{
    private String masterReference;
    private ShapeHandle master;
    private BorderInfo maximumRepeats;
    // Count returned when the number of repeats is unbounded
    private static int infinite;
    /**
     * Pages handed out so far, compared against getMaximumCount.
     */
    private int numberConsumed;
    
    public RepeatablePageMasterReference(final FoNode parent) {
        super(parent);
        this.numberConsumed = 0;
    }
    
    @Override
    public void readProperties(final PropertyList propertyList) {
        this.masterReference = propertyList.getProperty(154).getString();
        this.maximumRepeats = propertyList.getProperty(156);
        // A null or empty master name reports missingPropertyError.
        if (StringUtils.isNullOrEmpty(this.masterReference)) {
            this.missingPropertyError("master-reference");
            return;
        }
    }
    
    @Override
    public void startOfNode() {
        final PageSequenceMaster sequenceMaster = (PageSequenceMaster)this.parent;
        // Only a null name skips registration, so an empty name, already reported in
        // readProperties, still registers.
        if (this.masterReference == null) {
            this.missingPropertyError("master-reference");
            return;
        }
        sequenceMaster.addSubsequenceSpecifier(this);
    }
    
    @Override
    public void validateChildNode(final SourceLocator sourceLocator, final String s, final String s2) {
        // Every child, in any namespace, is rejected, so the element accepts no children at all.
        this.invalidChildError(sourceLocator, s, s2);
    }
    
    @Override
    public ShapeHandle getNextPageMaster(final boolean b, final boolean b2, final boolean b3, final boolean b4) {
        // Unbounded (-1) skips the limit check; with maximum-repeats 3, the fourth call returns
        // null without incrementing the counter.
        if (this.getMaximumCount() != com.aspose.internal.fo.internal.RepeatablePageMasterReference.infinite && this.numberConsumed >= this.getMaximumCount()) {
            return null;
        }
        ++this.numberConsumed;
        // The same master is returned on every call, and it is null if resolveReferences did not
        // find it.
        return this.master;
    }
    
    public int getMaximumCount() {
        if (this.maximumRepeats.getEnum() == 89) {
            return com.aspose.internal.fo.internal.RepeatablePageMasterReference.infinite;
        }
        // Negative numbers clamp to 0, which makes getNextPageMaster return null on the first
        // call.
        final int n = this.maximumRepeats.getNumber().getValue();
        if (n < 0) {
            return 0;
        }
        return n;
    }
    
    @Override
    public void reset() {
        this.numberConsumed = 0;
    }
    
    @Override
    public boolean goToPrevious() {
        if (this.numberConsumed == 0) {
            return false;
        }
        --this.numberConsumed;
        return true;
    }
    
    @Override
    public boolean hasPagePositionLast() {
        // This specifier never depends on page position, so both position queries return false.
        return false;
    }
    
    @Override
    public boolean hasPagePositionOnly() {
        return false;
    }
    
    @Override
    public String getLocalName() {
        return "repeatable-page-master-reference";
    }
    
    @Override
    public int getNameId() {
        return 63;
    }
    
    @Override
    public void resolveReferences(final KeyEnumerator keyEnumerator) {
        this.master = keyEnumerator.getPageMaster(this.masterReference);
        // A missing master reports masterNotFound, naming the parent element, and the field stays
        // null.
        if (this.master == null) {
            com.aspose.internal.events.FoEventProducer.get(this.getUserAgent().getEventBroadcaster()).masterNotFound(this, this.parent.getName(), this.masterReference, this.getLocator());
        }
    }
    
    @Override
    public boolean canProcess(final String s) {
        // Compares the name of the region at index 58 of the resolved master with s.
        return StringUtils.equals(this.master.getRegionAt(58).getRegionName(), s);
    }
    
    @Override
    public boolean isInfinite() {
        return this.getMaximumCount() == com.aspose.internal.fo.internal.RepeatablePageMasterReference.infinite;
    }
    
    @Override
    public boolean isReusable() {
        return false;
    }
    
    static {
        com.aspose.internal.fo.internal.RepeatablePageMasterReference.infinite = -1;
    }
}
