/*
 * Moves text body properties between the parsed drawing model and a text element's format, in both
 * directions. readBodyProperties copies each bodyPr field into the element's TextRun2 format,
 * translating the autofit and wrap codes. It then reads the list style, paragraphs and 3-D scene,
 * and clears the element's modified flag. writeBodyProperties does the reverse, writing the format
 * back into bodyPr and passing Func callbacks so converters add child elements through them. The
 * extension list that read keeps in the element's fill ref is set back on bodyPr as the last step
 * of write.
 */
package com.belvovio.parser.internal.chart.render;

class TextBodyConverter {
    /**
     * Names are matched by their position in this list, so the order here fixes the autofit codes
     * 0, 1 and 2 used by both read and write.
     */
    private static final com.belvovio.parser.internal.formats.office.slides.internal.util.StringSwitchMap AUTOFIT_TYPES = new com.belvovio.parser.internal.formats.office.slides.internal.util.StringSwitchMap("noAutofit", "normAutofit", "spAutoFit");

    public static void readBodyProperties(TextElement2 textElement, com.belvovio.parser.internal.c.a.s.internal.drawing.TextBody textBody, PptxImageContext presentationContext) {
        // A null text body leaves the element untouched, including its modified flag.
        if (textBody == null)
            return;

        com.belvovio.parser.internal.c.a.s.internal.drawing.BodyProperties bodyPr = textBody.getBodyPr();

        ((SolidFillStyle) textElement).bodyData.getFillRef().setSource(bodyPr.getExtensionList());

        TextRun2 bodyProperties = (TextRun2) textElement.getFormat();

        // Reset to -1 first, so a body with no autofit child reads as unset, and a later write
        // selects no autofit element.
        bodyProperties.setAutofitType((byte) -1);
        if (bodyPr.getAutofit() != null) {
            switch (AUTOFIT_TYPES.indexOf(bodyPr.getAutofit().getName())) {
                case 0:
                    bodyProperties.setAutofitType((byte) 0);
                    break;

                case 1:
                    com.belvovio.parser.internal.c.a.s.internal.drawing.NormalAutofit fontScale = (com.belvovio.parser.internal.c.a.s.internal.drawing.NormalAutofit) bodyPr.getAutofit().getValue();
                    bodyProperties.setAutofitType((byte) 1);
                    // Both values are divided by 100 here and multiplied by 100 on write, so a
                    // stored 50 becomes 0.5 and then 50 again.
                    bodyProperties.setFontScale(fontScale.getFontScale() / 100.0F);
                    bodyProperties.setLineSpacingReduction(fontScale.getLineSpacingReduction() / 100.0F);
                    break;

                case 2:
                    bodyProperties.setAutofitType((byte) 2);
                    break;

                default:
                    // A name outside the three known ones stops the read with a
                    // SerializationException that quotes the element name.
                    throw new com.belvovio.parser.internal.formats.office.slides.exceptions.SerializationException(com.belvovio.parser.internal.formats.office.slides.ms.System.StringHelper.concat("Unknown element \"", bodyPr.getAutofit().getName(), "\""));
            }
        }

        bodyProperties.setColumnCount(bodyPr.getColumnCount());
        bodyProperties.setColumnSpacing(bodyPr.getColumnSpacing());
        bodyProperties.setAnchoringType(bodyPr.getAnchor());
        bodyProperties.setForceAntiAlias(bodyPr.getForceAntiAlias());
        bodyProperties.setRotationAngle(bodyPr.getRotation());
        TextWarpConverter.applyShapeData(bodyProperties.getTextWarp(), bodyPr.getPresetTextWarp());
        bodyProperties.setUpright(bodyPr.getUpright());
        bodyProperties.setAnchorCenter(bodyPr.getAnchorCenter());
        bodyProperties.setTextVerticalType(bodyPr.getVertical());
        bodyProperties.setHorzOverflow(bodyPr.getHorzOverflow());
        bodyProperties.setSpaceFirstLastParagraph(bodyPr.getSpaceFirstLastParagraph());
        bodyProperties.setRtlColumns(bodyPr.getRtlColumns());
        bodyProperties.setCompatibleLineSpacing(bodyPr.getCompatibleLineSpacing());

        bodyProperties.setInsets(new Insets(bodyPr.getLeftInset(), bodyPr.getTopInset(), bodyPr.getRightInset(), bodyPr.getBottomInset()));
        // wrap: 0 = not set, 2 maps to wrapping on
        if (bodyPr.getWrap() != 0) {
            // Any other nonzero wrap value maps to 0. For example, wrap 1 gives wrapText 0, which
            // write turns back into 1.
            textElement.getFormat().setWrapText( bodyPr.getWrap() == 2
                    ? (byte) 1
                    : (byte) 0);
        }
        bodyProperties.setVertOverflow(bodyPr.getVertOverflow());
        bodyProperties.setFromWordArt(bodyPr.getFromWordArt());

        ListStyleConverter.read(bodyProperties.getListStyle(), textBody.getLstStyle(), presentationContext);

        ParagraphConverter.read(textElement.getStyle(), textBody.getParagraphs(), presentationContext);

        // Each cast is tried separately on the same choice element, and both are null when there
        // is no choice at all.
        Scene3DConverter.read(bodyProperties.getThreeDFormat(), bodyPr.getScene3D(),
                bodyPr.getShape3DChoice() == null ? null : com.belvovio.parser.internal.formats.office.slides.internal.util.ObjectExtensions.safeCast(bodyPr.getShape3DChoice().getElement(), com.belvovio.parser.internal.formats.office.slides.internal.drawing.Shape3D.class),
                bodyPr.getShape3DChoice() == null ? null : com.belvovio.parser.internal.formats.office.slides.internal.util.ObjectExtensions.safeCast(bodyPr.getShape3DChoice().getElement(), com.belvovio.parser.internal.formats.office.slides.internal.drawing.FlatText.class));

        ((SolidFillStyle) textElement).setModified(false);
    }

    public static void writeBodyProperties(TextElement2 textElement, com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func<com.belvovio.parser.internal.c.a.s.internal.drawing.TextBody> delegate, PresentationContext presentationContext) {
        // Checks the element before invoking the delegate, so no text body is requested when there
        // is nothing to write.
        if (textElement == null)
            return;
        writeBodyProperties(textElement, delegate.invoke(), presentationContext);
    }

    public static void writeBodyProperties(TextElement2 textElement, final com.belvovio.parser.internal.c.a.s.internal.drawing.TextBody textBody, PresentationContext presentationContext) {
        if (textElement == null)
            return;

        // bodyPr is written in place and used without a null check, so the text body passed in
        // must already carry one.
        final com.belvovio.parser.internal.c.a.s.internal.drawing.BodyProperties bodyProperties = textBody.getBodyPr();

        // Fetched before any writing; its source is set on bodyPr as the very last step.
        ChangeTrackedRef changeTrackedRef = ((SolidFillStyle) textElement).bodyData.getFillRef();

        switch (textElement.getFormat().getAutofitType()) {
            // -1 selects no autofit element, so bodyPr keeps whatever autofit it already had.
            case -1:
                break;
            case 0:
                bodyProperties.selectAutofit("noAutofit");
                break;
            case 1:
                com.belvovio.parser.internal.c.a.s.internal.drawing.NormalAutofit fontScale = (com.belvovio.parser.internal.c.a.s.internal.drawing.NormalAutofit) bodyProperties.selectAutofit("normAutofit").getValue();
                // Scale values come from bodyData, and a NaN leaves the attribute as selectAutofit
                // produced it. For example, a stored 0.5 is written as 50.
                if (!com.belvovio.parser.internal.formats.office.slides.ms.System.SingleParser.isNaN(((SolidFillStyle) textElement).bodyData.getFontScale())) {
                    fontScale.setFontScale(((SolidFillStyle) textElement).bodyData.getFontScale() * 100);
                }
                if (!com.belvovio.parser.internal.formats.office.slides.ms.System.SingleParser.isNaN(((SolidFillStyle) textElement).bodyData.getLineSpacingReduction())) {
                    fontScale.setLineSpacingReduction(((SolidFillStyle) textElement).bodyData.getLineSpacingReduction() * 100);
                }
                break;
            case 2:
                bodyProperties.selectAutofit("spAutoFit");
                break;
            default:
                // An autofit code outside -1 to 2 throws, with no message.
                throw new com.belvovio.parser.internal.formats.office.slides.exceptions.SerializationException();
        }

        final TextRun2 textFrame = (TextRun2) textElement.getFormat();

        bodyProperties.setUpright(textFrame.getUpright());

        Insets insets = textFrame.getMargins().getValue();

        // All four insets are written on every call, whatever their values.
        bodyProperties.setLeftInset(insets.left);
        bodyProperties.setTopInset(insets.top);
        bodyProperties.setRightInset(insets.right);
        bodyProperties.setBottomInset(insets.bottom);
        // -1 writes no wrap attribute; 1 writes 2, and any other value writes 1, the inverse of
        // the read mapping.
        if (textElement.getFormat().getWrapText() != -1) {
            bodyProperties.setWrap(textElement.getFormat().getWrapText() == 1 ? 2 : 1);
        }
        bodyProperties.setFromWordArt(textFrame.getFromWordArt());
        bodyProperties.setRtlColumns(textFrame.getRtlColumns());

        // Each Func here creates its child only inside invoke, so the list style is added to
        // textBody only if ListStyleConverter calls it. getDelegateId joins the owner's identity
        // hash with fixed text, so ids from different owner objects normally differ.
        ListStyleConverter.write(textFrame.getListStyle(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(textBody) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.AddLstStyle()";
            }

            public com.belvovio.parser.internal.c.a.s.internal.drawing.ListStyle createListStyle() {
                return textBody.addLstStyle();
            }

            @Override
            public Object invoke() {
                return createListStyle();
            }
        }, presentationContext);
        // Paragraphs use the same pattern, with textBody.addParagraph run once for each invoke
        // call.
        ParagraphConverter.write(textElement.getStyle(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(textBody) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.AddP()";
            }

            public com.belvovio.parser.internal.c.a.s.internal.drawing.Paragraph2 createParagraph() {
                return textBody.addParagraph();
            }

            @Override
            public Object invoke() {
                return createParagraph();
            }
        }, presentationContext);

        // Columns are written only when the count is positive; a zero count also skips the
        // spacing.
        if (textFrame.getColumnCount() > 0) {
            bodyProperties.setColumnCount(textFrame.getColumnCount());
            bodyProperties.setColumnSpacing(textFrame.getColumnSpacing());
        }

        bodyProperties.setAnchorCenter(textFrame.getAnchorCenter());
        bodyProperties.setCompatibleLineSpacing(textFrame.getCompatibleLineSpacing());

        bodyProperties.setRotation(textFrame.getRotationAngle());

        // The preset text warp element is added to bodyProperties only through this callback.
        TextWarpConverter.writeShapeData(textFrame.getTextWarp(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(bodyProperties) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyPropertiesElementData.AddPrstTxWarp()";
            }

            public com.belvovio.parser.internal.formats.office.slides.internal.drawing.PresetTextWarp createTextWarp() {
                return bodyProperties.addPrstTxWarp();
            }

            @Override
            public Object invoke() {
                return createTextWarp();
            }
        }, presentationContext);

        bodyProperties.setForceAntiAlias(textFrame.getForceAntiAlias());
        bodyProperties.setAnchor(textFrame.getAnchoringType());
        bodyProperties.setVertical(textFrame.getTextVerticalType());
        bodyProperties.setVertOverflow(textFrame.getVertOverflow());
        bodyProperties.setSpaceFirstLastParagraph(textFrame.getSpaceFirstLastParagraph());

        bodyProperties.setHorzOverflow(textFrame.getHorzOverflow());

        ThreeDFormatBase threeDFormat = textFrame.getThreeDFormat();

        // A Scene3D is built only when the camera type or light rig type differs from -1;
        // otherwise bodyPr's scene is left as it was.
        if (((NoFill) threeDFormat).getCameraType() != -1 || ((NoFill) threeDFormat).getLightRigType() != -1) {
            com.belvovio.parser.internal.formats.office.slides.internal.drawing.Scene3D camera = new com.belvovio.parser.internal.formats.office.slides.internal.drawing.Scene3D();

            CameraConverter.write(threeDFormat.getCamera(), camera.getCamera());
            LightRigConverter.write(threeDFormat.getLightRig(), camera.getLightRig());

            bodyProperties.setScene3D(camera);
        }

        // Material -1 and 14 both count as default here. A material of 14 with zero contour width
        // and extrusion height, and both bevel types -1, writes no sp3d element.
        if ((threeDFormat.getMaterial() != -1 && threeDFormat.getMaterial() != 14)
                || threeDFormat.getContourWidth() != 0 || threeDFormat.getExtrusionHeight() != 0
                || ((NoFill) threeDFormat).getBevelTopType() != -1 || ((NoFill) threeDFormat).getBevelBottomType() != -1) {
            final com.belvovio.parser.internal.formats.office.slides.internal.drawing.Shape3D shape3D = new com.belvovio.parser.internal.formats.office.slides.internal.drawing.Shape3D();
            shape3D.setContourWidth(threeDFormat.getContourWidth());
            shape3D.setExtrusionHeight(threeDFormat.getExtrusionHeight());
            shape3D.setZ(threeDFormat.getDepth());
            // A material of -1 is written as 14.
            shape3D.setPresetMaterial(threeDFormat.getMaterial() == -1
                    ? 14
                    : threeDFormat.getMaterial());

            // Bevels and colors are passed as callbacks on shape3D, so each child is added only if
            // the helper invokes it.
            ShapeSizeHelper.captureSize(threeDFormat.getBevelTop(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shape3D) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddBevelT()";
                }

                public com.belvovio.parser.internal.formats.office.slides.internal.drawing.Bevel createBevelTop() {
                    return shape3D.addBevelT();
                }

                @Override
                public Object invoke() {
                    return createBevelTop();
                }
            });
            ShapeSizeHelper.captureSize(threeDFormat.getBevelBottom(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shape3D) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddBevelB()";
                }

                public com.belvovio.parser.internal.formats.office.slides.internal.drawing.Bevel createBevelBottom() {
                    return shape3D.addBevelB();
                }

                @Override
                public Object invoke() {
                    return createBevelBottom();
                }
            });

            ColorWriter.write(threeDFormat.getExtrusionColor(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shape3D) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddExtrusionClr()";
                }

                public com.belvovio.parser.internal.formats.office.slides.internal.drawing.ColorElement createExtrusionColor() {
                    return shape3D.addExtrusionClr();
                }

                @Override
                public Object invoke() {
                    return createExtrusionColor();
                }
            });
            ColorWriter.write(threeDFormat.getContourColor(), new com.belvovio.parser.internal.formats.office.slides.internal.delegates.Func() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(shape3D) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddContourClr()";
                }

                public com.belvovio.parser.internal.formats.office.slides.internal.drawing.ColorElement createContourColor() {
                    return shape3D.addContourClr();
                }

                @Override
                public Object invoke() {
                    return createContourColor();
                }
            });

            // Stored under the name sp3d in the choice slot that the read side casts back to
            // Shape3D.
            bodyProperties.setShape3DChoice(new com.belvovio.parser.internal.formats.office.slides.internal.drawing.NamedElement("sp3d", shape3D));
        }

        // Runs after the sp3d block, so when both apply, the flatTx element is the one set last in
        // the shape 3-D choice.
        if (textFrame.isKeepTextFlat()) {
            com.belvovio.parser.internal.formats.office.slides.internal.drawing.FlatText flatText = new com.belvovio.parser.internal.formats.office.slides.internal.drawing.FlatText();
            flatText.setZ(0);
            bodyProperties.setShape3DChoice(new com.belvovio.parser.internal.formats.office.slides.internal.drawing.NamedElement("flatTx", flatText));
        }

        // Sets back the extension list kept on read, so the list read from the source is written
        // out with the body.
        bodyProperties.setExtensionList(changeTrackedRef.getSource());
    }
}
