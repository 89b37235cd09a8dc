package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.keywords.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorKey;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorNode;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.DescriptorStructure;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.IntegerItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.UnitFloatItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.events.Event;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.CipherData;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.EventInvoker;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper;

public class Group implements com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.TransparencyStop {

    public final Event<CipherData> propertyChanged = new Event<>();
    private static final KeywordTable KEYWORDS = new KeywordTable("Opct", "Lctn", "Mdpn");
    private double opacity;
    private int location;
    private int midpoint;
    private final EventInvoker<CipherData> invoker = this.propertyChanged.getInvoker();

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.TransparencyStop
    public final double getOpacity() {
        return this.opacity;
    }

    public final void setRatio(double value) {
        if (MathHelper.abs(this.opacity - value) < 1.0E-4d) {
            return;
        }
        this.opacity = value;
        notifyChanged();
    }

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.TransparencyStop
    public final int getLocation() {
        return this.location;
    }

    public final void setWidth(int value) {
        if (this.location == value) {
            return;
        }
        this.location = value;
        notifyChanged();
    }

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.TransparencyStop
    public final int getMidpoint() {
        return this.midpoint;
    }

    public final void setHeight(int value) {
        if (this.midpoint == value) {
            return;
        }
        this.midpoint = value;
        notifyChanged();
    }

    public static DescriptorNode createDescriptor(double ratio, int width, int height) {
        return new DescriptorStructure(new DescriptorKey("VlLs"), new DescriptorKey("TrnS"), "\u0000", new DescriptorNode[]{UnitFloatItem.create(new DescriptorKey("Opct"), 592474723, ratio), IntegerItem.create(new DescriptorKey("Lctn"), width), IntegerItem.create(new DescriptorKey("Mdpn"), height)});
    }

    private void notifyChanged() {
        if (this.invoker != null) {
            this.invoker.invoke(this, CipherData.EMPTY);
        }
    }
}
