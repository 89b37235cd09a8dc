package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.ViewBase;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.keywords.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorKey;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorNode;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.DescriptorStructure;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.DoubleItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.EnumItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.ListItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.StringItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.TransparencyStop;
import com.belvovio.parser.internal.pdf.annotations.internal.collections.EntryList;

public class CcittReader {

    public static final KeywordTable KEYWORDS = new KeywordTable("Nm  ", "GrdF", "Intr", "Clrs", "Trns");
    private DescriptorStructure descriptor;
    private String name;
    private double opacity;
    private String style = "CstS";
    private EntryList<ColorOverlayEffect> colorEffects;
    private EntryList<Group> groups;

    public static DescriptorNode createDescriptor(String name, String style, double opacity, ViewBase[] colorStops, TransparencyStop[] stops) {
        return new DescriptorStructure(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\u0000", new DescriptorNode[]{StringItem.create(new DescriptorKey("Nm  "), name), new EnumItem(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(style)), DoubleItem.create(new DescriptorKey("Intr"), opacity), colorsNode(colorStops), groupsNode(stops)});
    }

    protected static ListItem colorsNode(ViewBase[] colorStops) {
        return fillColorsNode(colorStops, null);
    }

    protected static ListItem groupsNode(TransparencyStop[] stops) {
        return fillGroupsNode(stops, null);
    }

    private static ListItem fillColorsNode(ViewBase[] colorStops, ListItem target) {
        ListItem node;
        if (target == null) {
            node = new ListItem(new DescriptorKey("Clrs"));
        } else {
            node = target;
        }
        EntryList colors = new EntryList<>();
        for (ViewBase colorStop : colorStops) {
            colors.addItem(ColorOverlayEffect.createSolidColor(colorStop.getColor(), colorStop.getLocation(), colorStop.getMidpoint()));
        }
        node.setItems((DescriptorNode[]) colors.toArray(new DescriptorNode[0]));
        return node;
    }

    private static ListItem fillGroupsNode(TransparencyStop[] stops, ListItem target) {
        ListItem node;
        if (target == null) {
            node = new ListItem(new DescriptorKey("Trns"));
        } else {
            node = target;
        }
        EntryList groups = new EntryList<>();
        for (TransparencyStop stop : stops) {
            groups.addItem(Group.createDescriptor(stop.getOpacity(), stop.getLocation(), stop.getMidpoint()));
        }
        node.setItems((DescriptorNode[]) groups.toArray(new DescriptorNode[0]));
        return node;
    }

    public CcittReader() {
        this.descriptor = (DescriptorStructure) createDescriptor("Empty\u0000", this.style, 4096.0d, new ViewBase[0], new TransparencyStop[0]);
    }

    public final EntryList<ColorOverlayEffect> getColorEffects() {
        return this.colorEffects;
    }

    public final void setColorEffects(EntryList<ColorOverlayEffect> entryList) {
        this.colorEffects = entryList;
    }

    public final EntryList<Group> getGroups() {
        return this.groups;
    }

    public final void setGroups(EntryList<Group> entryList) {
        this.groups = entryList;
    }

    public final DescriptorNode toDescriptor() {
        return new DescriptorStructure(new DescriptorKey("Grad"), new DescriptorKey("Grdn"), "Gradient\u0000", new DescriptorNode[]{StringItem.create(new DescriptorKey("Nm  "), this.name), new EnumItem(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(this.style)), DoubleItem.create(new DescriptorKey("Intr"), this.opacity), buildColorsNode(), buildGroupsNode()});
    }

    protected final ListItem buildGroupsNode() {
        return buildGroupsNode(null);
    }

    private ListItem buildGroupsNode(ListItem target) {
        return fillGroupsNode(this.groups.toArray(new Group[0]), target);
    }

    private ListItem buildColorsNode() {
        return buildColorsNode(null);
    }

    private ListItem buildColorsNode(ListItem target) {
        return fillColorsNode(this.colorEffects.toArray(new ColorOverlayEffect[0]), target);
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setColorEffects(ViewBase[] colorStops) {
        EntryList<ColorOverlayEffect> colors = new EntryList<>(colorStops.length);
        for (ViewBase colorStop : colorStops) {
            ColorOverlayEffect coe = new ColorOverlayEffect();
            coe.setColor(colorStop.getColor());
            coe.setWidth(colorStop.getLocation());
            coe.setColorType(2);
            coe.setHeight(colorStop.getMidpoint());
            colors.addItem(coe);
        }
        setColorEffects(colors);
    }

    public final void setGroups(TransparencyStop[] stops) {
        EntryList<Group> groups = new EntryList<>(stops.length);
        for (TransparencyStop stop : stops) {
            Group group = new Group();
            group.setRatio(stop.getOpacity());
            group.setWidth(stop.getLocation());
            group.setHeight(stop.getMidpoint());
            groups.addItem(group);
        }
        setGroups(groups);
    }

    public final void setOpacity(double d) {
        this.opacity = d;
    }

    public final void setStyle(String str) {
        this.style = str;
    }

    public final void fillDescriptor(DescriptorStructure structure) {
        structure.setItems(new DescriptorNode[]{StringItem.create(new DescriptorKey("Nm  "), this.name), new EnumItem(new DescriptorKey("GrdF"), new DescriptorKey("GrdF"), new DescriptorKey(this.style)), DoubleItem.create(new DescriptorKey("Intr"), this.opacity), buildColorsNode(), buildGroupsNode()});
    }
}
