package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FieldNode;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Hyperlink;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.OdfParagraph;
import com.belvovio.parser.internal.c.a.s.internal.drawing.OdfTextContent2;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.ms.System.Delegate;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Guid;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

import java.util.Iterator;

class OdpParagraphLoader {
    private static final Dictionary<String, PortionLoader> portionLoaders = new Dictionary<String, PortionLoader>();

    static {
        portionLoaders.set_Item("_TEXT", new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadTextPortion(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadTextPortion(portion, paragraphData, element, registry, state);
            }
        });
        portionLoaders.set_Item("text:span", new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadSpanPortion(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadSpanPortion(portion, paragraphData, element, registry, state);
            }
        });
        portionLoaders.set_Item(SpanTextWriter.LINE_BREAK_TAG, new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadLineBreak(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadLineBreak(portion, paragraphData, element, registry, state);
            }
        });
        portionLoaders.set_Item(SpanTextWriter.LINK_TAG, new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadLink(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadLink(portion, paragraphData, element, registry, state);
            }
        });
        portionLoaders.set_Item(SpanTextWriter.PAGE_NUMBER_TAG, new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadPageNumber(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadPageNumber(portion, paragraphData, element, registry, state);
            }
        });
        portionLoaders.set_Item(SpanTextWriter.DATE_TAG, new PortionLoader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadDate(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state) {
                return OdpParagraphLoader.loadDate(portion, paragraphData, element, registry, state);
            }
        });
    }

    public static void loadParagraph(FillContainer paragraph, SolidFillStyle fillStyle, OdfParagraph paragraphData,
                                     ElementRegistry registry, StyleState state) {
        if (paragraph == null)
            throw new ArgumentNullException("paragraph");
        if (paragraphData == null)
            throw new ArgumentNullException("pElementData");

        paragraph.getPortions().clear();
        if (CssValueParser.isNotDefault(state)) {
            StyleApplier.applyParagraphStyle(paragraph, state.getStyleName(), registry);
        }
        if (CssValueParser.isNotEmpty(paragraphData.getStyleName())) {
            StyleApplier.applyParagraphStyle(paragraph, paragraphData.getStyleName(), registry);
        }
        {
            Iterator<NamedChoice> enumerator = paragraphData.getItems().iterator();
            try {
                while (enumerator.hasNext()) {
                    NamedChoice element = enumerator.next();
                    if (!portionLoaders.containsKey(element.getName())) {
                        continue;
                    }
                    FillPortion portion = new FillPortion();
                    if (portionLoaders.containsKey(element.getName())) {
                        paragraph.getPortions().add(portion);
                    }
                    if (portionLoaders.get_Item(element.getName()).load(portion, paragraphData, element,
                            registry, state)) {
                        applyParagraphStyle(paragraph, portion, fillStyle.getProperties().getDefaults()
                                .getDefaultFill());
                        attachPortionStyle(portion, ((OutlineStyle) paragraph.getFormat().getOutlineStyle()),
                                fillStyle);
                    }
                }
            } finally {
                if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        if (!StringHelper.isNullOrEmpty(paragraphData.getId()) && !registry
                .getMap()
                .containsKey(paragraphData.getId())) {
            registry.getMap().addItem(paragraphData.getId(), paragraph);
        }
    }

    private static void applyParagraphStyle(FillContainer paragraph, FillPortion portion, ParagraphFormat format) {
        if (portion.getStyle().getPrimary() == null &&
                portion.getStyle().getSecondary() == null &&
                portion.getStyle().getFillOptions().getFillType() == -1 &&
                format.getShading().getFillOptions().getFillType() == -1 &&
                paragraph.getFormat().getOutlineStyle().getFillOptions().getFillType() == -1) {
            portion.getStyle().getFillOptions().setFillType((byte) 1);
            ((ColorFormat) portion.getStyle().getFillOptions().getFillValue()).setValue((Rgb.getDefault()).toColor());
        }
    }

    private static void attachPortionStyle(FillPortion portion, OutlineStyle outline, SolidFillStyle fillStyle) {
        portion.getStyle().setOutline(OutlineStyleFactory.create(portion, outline, null, fillStyle));
    }

    private static boolean loadSpanPortion(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                           ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");
        OdfTextContent2 text = TypeHelper.tryCast(element.getNode(), OdfTextContent2.class);
        if (text == null)
            throw new SerializationException2();
        SpanTextWriter.writeSpan(portion, text, registry, StyleState.defaultState());
        return true;
    }

    private static boolean loadTextPortion(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                           ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");
        String s = TypeHelper.tryCast(element.getValue(), String.class);
        if (s == null)
            throw new SerializationException2();
        if (CssValueParser.isBlankAfterStrip(s))
            return false;
        if (CssValueParser.isNotDefault(state) && state.getDirection() != 10) {
            StyleApplier.applyPortionStyle(portion, state.getStyleName(), registry);
        }

        portion.appendText(s);
        return true;
    }

    private static boolean loadLineBreak(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                         ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");

        portion.appendText("\u000b");
        return true;
    }

    private static boolean loadLink(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                    ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");

        PathDataBuilder builder = new PathDataBuilder();
        Hyperlink link = (Hyperlink) element.getNode();
        {
            Iterator<NamedChoice> enumerator = link.getChildren().iterator();
            try {
                while (enumerator.hasNext()) {
                    NamedChoice child = enumerator.next();
                    if ("_TEXT".equals(child.getName())) {
                        builder.append((String) child.getValue());
                    }
                }
            } finally {
                if (TypeHelper.isInstance(enumerator, Disposable.class))
                    ((Disposable) enumerator).dispose();
            }
        }

        SpanTextWriter.writeLink(portion.getStyle(), link, registry);
        portion.appendText(builder.toString());
        return true;
    }

    private static boolean loadPageNumber(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                          ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");

        if (CssValueParser.isNotDefault(state) && state.getDirection() != 10) {
            StyleApplier.applyPortionStyle(portion, state.getStyleName(), registry);
        }

        portion.appendField("slidenum");
        ((FillReference) portion.getFieldContainer()).setId(new Guid("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion.appendText(StringHelper.concatAll("\u2039", "#", "\u203a"));
        return true;
    }

    private static boolean loadDate(FillPortion portion, OdfParagraph paragraphData, NamedChoice element,
                                    ElementRegistry registry, StyleState state) {
        if (element == null)
            throw new ArgumentNullException("element");

        if (CssValueParser.isNotDefault(state) && state.getDirection() != 10) {
            StyleApplier.applyPortionStyle(portion, state.getStyleName(), registry);
        }
        FieldNode field = (FieldNode) element.getNode();
        if (field.getFieldType() != 1) {
            portion.addField(FieldFactory.createField());
            ((FillReference) portion.getFieldContainer()).setId(new Guid("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        } else if (!StringHelper.isNullOrEmpty(field.getId())) {
            portion.appendText(field.getId());
        }
        return true;
    }

    private static abstract class PortionLoader extends Delegate {
        public abstract boolean load(FillPortion portion, OdfParagraph paragraphData, NamedChoice element, ElementRegistry registry, StyleState state);
    }
}
