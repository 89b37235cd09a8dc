/*
 * Copies a table style in both directions between an in-memory TableStyle and its serialized
 * TableStyleElementData. readTableStyle fills the TableStyle: first the background through
 * StyleElementWriter, then each of thirteen table parts (whole table, horizontal and vertical
 * bands, first and last rows and columns, four corner cells) into a numbered
 * getEffectN/getShapeAnimationN pair, and finally the extensions. writeTableStyle runs the other
 * way, copying id, name, background, the same thirteen pairs and the extensions into styleData.
 * Writing hands out NoArgFunction factories instead of ready elements, so a background, part or
 * cell sub-element is only added to styleData when the callee decides it has content. The read and
 * write sides must use the same index for each part, or a round trip would move styles between
 * parts.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.internal.drawing.TableCellStyle;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TableStyleElementData;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.TableBackground;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.TableCellTextStyle;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.TablePartStyle;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class TableStyleWriter {
    /**
     * Returns without touching tableStyle when styleData is null, but tableStyle and
     * presentationContext are used unchecked. Each part is read only when styleData holds it; a
     * missing part leaves its numbered Effect/ShapeAnimation slot as it was.
     */
    public static void readTableStyle(TableStyle tableStyle, TableStyleElementData styleData, PresentationContext presentationContext) {
        if (styleData == null) {
            return;
        }

        PresentationContext presentationContext1 = presentationContext;

        // The background is passed on whether or not getTblBg returns null, so
        // StyleElementWriter.read receives that case itself.
        StyleElementWriter.read(tableStyle.getTimeline(), styleData.getTblBg(), presentationContext1);

        // Slot 1 holds the whole-table part: its cell style goes into getEffect1 and its cell text
        // style into getShapeAnimation1. writeTableStyle reads the same pair back into
        // addWholeTbl, which keeps the mapping stable across a round trip.
        if (styleData.getWholeTbl() != null) {
            StyleValueWriter.read(tableStyle.getEffect1(), styleData.getWholeTbl().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation1(), styleData.getWholeTbl().getTcTxStyle());
        }
        // Band1H, Band2H, Band1V and Band2V fill slots 2 to 5 in that order.
        if (styleData.getBand1H() != null) {
            StyleValueWriter.read(tableStyle.getEffect2(), styleData.getBand1H().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation2(), styleData.getBand1H().getTcTxStyle());
        }
        if (styleData.getBand2H() != null) {
            StyleValueWriter.read(tableStyle.getEffect3(), styleData.getBand2H().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation3(), styleData.getBand2H().getTcTxStyle());
        }
        if (styleData.getBand1V() != null) {
            StyleValueWriter.read(tableStyle.getEffect4(), styleData.getBand1V().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation4(), styleData.getBand1V().getTcTxStyle());
        }
        if (styleData.getBand2V() != null) {
            StyleValueWriter.read(tableStyle.getEffect5(), styleData.getBand2V().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation5(), styleData.getBand2V().getTcTxStyle());
        }
        // LastCol takes slot 6 and FirstCol slot 7, not row-then-column order; any change here
        // must be matched in writeTableStyle.
        if (styleData.getLastCol() != null) {
            StyleValueWriter.read(tableStyle.getEffect6(), styleData.getLastCol().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation6(), styleData.getLastCol().getTcTxStyle());
        }
        if (styleData.getFirstCol() != null) {
            StyleValueWriter.read(tableStyle.getEffect7(), styleData.getFirstCol().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation7(), styleData.getFirstCol().getTcTxStyle());
        }
        if (styleData.getLastRow() != null) {
            StyleValueWriter.read(tableStyle.getEffect8(), styleData.getLastRow().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation8(), styleData.getLastRow().getTcTxStyle());
        }
        // Corner cells are not contiguous: SeCell is 9, SwCell 10, NeCell 12 and NwCell 13, with
        // FirstRow at 11 between them.
        if (styleData.getSeCell() != null) {
            StyleValueWriter.read(tableStyle.getEffect9(), styleData.getSeCell().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation9(), styleData.getSeCell().getTcTxStyle());
        }
        if (styleData.getSwCell() != null) {
            StyleValueWriter.read(tableStyle.getEffect10(), styleData.getSwCell().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation10(), styleData.getSwCell().getTcTxStyle());
        }
        if (styleData.getFirstRow() != null) {
            StyleValueWriter.read(tableStyle.getEffect11(), styleData.getFirstRow().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation11(), styleData.getFirstRow().getTcTxStyle());
        }
        if (styleData.getNeCell() != null) {
            StyleValueWriter.read(tableStyle.getEffect12(), styleData.getNeCell().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation12(), styleData.getNeCell().getTcTxStyle());
        }
        if (styleData.getNwCell() != null) {
            StyleValueWriter.read(tableStyle.getEffect13(), styleData.getNwCell().getTcStyle(), presentationContext1);
            TextStyleWriter.writeTextStyle(tableStyle.getShapeAnimation13(), styleData.getNwCell().getTcTxStyle());
        }

        // Extensions are set after all parts and without a null check, so a styleData without
        // extensions passes whatever getExtensions returns straight through.
        tableStyle.getCommands().setExtensions(styleData.getExtensions());
    }

    /**
     * styleData and tableStyle are dereferenced without a null check, so both must be non-null. Id
     * and name are always written, while the background and each part go through a factory and may
     * add nothing.
     */
    public static void writeTableStyle(final TableStyle tableStyle, final TableStyleElementData styleData, final PptxImageContext imageContext) {
        PptxImageContext imageContext1 = imageContext;
        // The stored id is the value inside the id object, not the object itself.
        styleData.setId(tableStyle.getCommands().getId().getValue());

        styleData.setName(tableStyle.getCommands().getName());
        // The factory lets StyleElementWriter.write call addTblBg only when it has background data
        // to store.
        StyleElementWriter.write(tableStyle.getTimeline(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                // The id joins the identity hash of styleData with fixed text naming the add
                // method, so factories for the same styleData and element give equal ids while
                // other styleData objects usually differ; identity hashes are not guaranteed
                // unique.
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddTblBg()";
            }

            // Invoked through invoke; each call asks styleData to add a background element.
            public TableBackground addTblBg() {
                return styleData.addTblBg();
            }

            @Override
            public Object invoke() {
                return addTblBg();
            }
        }, imageContext1);

        // Slot 1 is written to the whole-table part, mirroring the read order; each later call
        // pairs ShapeAnimationN and EffectN with the same part readTableStyle filled them from.
        writePartStyle(tableStyle.getShapeAnimation1(), tableStyle.getEffect1(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddWholeTbl()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addWholeTbl();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation2(), tableStyle.getEffect2(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand1H()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addBand1H();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation3(), tableStyle.getEffect3(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand2H()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addBand2H();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation4(), tableStyle.getEffect4(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand1V()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addBand1V();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation5(), tableStyle.getEffect5(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand2V()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addBand2V();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        // Slot 6 goes to LastCol and slot 7 to FirstCol, matching the read side.
        writePartStyle(tableStyle.getShapeAnimation6(), tableStyle.getEffect6(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddLastCol()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addLastCol();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation7(), tableStyle.getEffect7(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddFirstCol()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addFirstCol();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation8(), tableStyle.getEffect8(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddLastRow()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addLastRow();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        // Slots 9, 10, 12 and 13 are the corner cells and slot 11 the first row, as in
        // readTableStyle.
        writePartStyle(tableStyle.getShapeAnimation9(), tableStyle.getEffect9(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddSeCell()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addSeCell();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation10(), tableStyle.getEffect10(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddSwCell()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addSwCell();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation11(), tableStyle.getEffect11(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddFirstRow()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addFirstRow();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation12(), tableStyle.getEffect12(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddNeCell()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addNeCell();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        writePartStyle(tableStyle.getShapeAnimation13(), tableStyle.getEffect13(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(styleData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddNwCell()";
            }

            public TablePartStyle addPartStyle() {
                return styleData.addNwCell();
            }

            @Override
            public Object invoke() {
                return addPartStyle();
            }
        }, imageContext1);
        // Extensions are copied back last and unconditionally, even when the part and background
        // factories added nothing.
        styleData.setExtensions(tableStyle.getCommands().getExtensions());
    }

    /**
     * Adds a part element only when partStyle.isFlag() is true or borderStyle.isSet() is true. For
     * example, if both are false for slot 5, addBand2V is never invoked and styleData gets no
     * Band2V element at all. When either is true the part is created once and its cell style and
     * cell text style are offered through further factories.
     */
    private static void writePartStyle(PartStyleContext partStyle, final BorderStyle borderStyle, NoArgFunction<TablePartStyle> partDelegate, PptxImageContext imageContext) {
        // If only isFlag is true, the part is still created and StyleValueWriter.write still runs;
        // whether it then adds a cell style is up to that writer.
        if (partStyle.isFlag() || borderStyle.isSet()) {
            // Invoked once so that both inner factories below attach their children to the same
            // part element.
            final TablePartStyle partData = partDelegate.invoke();
            // StyleValueWriter.write decides whether to call addTcStyle, so a part can end up with
            // no cell style element.
            StyleValueWriter.write(borderStyle, new NoArgFunction() {
                @Override
                public String getDelegateId() {
                    // The id is built from the part element's identity hash rather than
                    // styleData's, so factories for different parts of one table get different
                    // ids.
                    return System.identityHashCode(partData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.AddTcStyle()";
                }

                public TableCellStyle addTcStyle() {
                    return partData.addTcStyle();
                }

                @Override
                public Object invoke() {
                    return addTcStyle();
                }
            }, imageContext);
            // The text style is written lazily as well; addTcTxStyle runs only if
            // writeTextStyleLazy finds something in partStyle to store.
            TextStyleWriter.writeTextStyleLazy(partStyle, new NoArgFunction() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(partData) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData.AddTcTxStyle()";
                }

                // Each call adds a new text style element to partData, so repeated invocation
                // would add more than one.
                public TableCellTextStyle addTcTxStyle() {
                    return partData.addTcTxStyle();
                }

                @Override
                public Object invoke() {
                    return addTcTxStyle();
                }
            });
        }
    }
}
