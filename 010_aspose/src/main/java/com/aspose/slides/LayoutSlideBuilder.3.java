package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * Holds a single static builder and no state; every call creates a new layout slide.
 */
class LayoutSlideBuilder
{
    /**
     * Builds a layout slide named "Section Header" on the given master and returns it. It appends
     * five placeholders in this order: title, text, date, footer and slide number. A null master
     * fails with an exception.
     */
    static LayoutSlide createSectionHeaderLayout(IMasterSlide master)
    {
        LayoutSlide layoutSlide = new LayoutSlide( master, 31 );
        // This cast requires master.getPresentation() to return a Presentation; any other
        // implementation throws ClassCastException here.
        layoutSlide.getLayoutInfo().setSource( ( (Presentation) master.getPresentation() ).getContentState().snapshot() );
        layoutSlide.setName( "Section Header" );
        layoutSlide.getLayoutInfo().setActive( true );

        // The tree's frame and its child frame are both set to all zeros, so the two agree.
        layoutSlide.shapeTree.getGroupProperties().setFrame( ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ), ValueConverter.intToDouble( 0, 9 ) );
        layoutSlide.shapeTree.getGroupProperties().setChildFrame( new RectangleF( ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ), ValueConverter.objectToFloat( Integer.valueOf( 0 ), 9 ) ) );

        layoutSlide.shapeTree.setAlternativeText( "" );
        layoutSlide.shapeTree.setName( "" );
        {
            AutoShape shape = new AutoShape( layoutSlide );
            // Each value is an EMU count divided by 12700, the number of EMUs in one point, so the
            // results are in points. 722313 gives about 56.875, 4406900 gives 347, 7772400 gives
            // 612 and 1362075 gives 107.25. The text placeholder below shares the first and third
            // of these values.
            shape.getFrameData().setBounds( ValueConverter.floatToDouble( ValueConverter.intToFloat( 722313, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 4406900, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 7772400, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 1362075, 9 ) / 12700f, 13 ) );
            shape.setAlternativeText( "" );
            shape.setName( "Title 1" );
            // The last placeholder argument is 0, 1, 10, 11 and 12 across the five shapes, one
            // value per shape.
            shape.initPlaceholder( (byte) 0, (byte) 0, (byte) 0, ValueConverter.convertInt( 0, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            // Clearing leaves the frame holding only the paragraph built below, whatever
            // addTextFrame("") put there. The other four shapes do the same before adding their
            // own paragraph.
            shape.getTextFrame().getParagraphs().clear();
            shape.getTextFrame().getTextFrameFormat().setAnchoringType( 0 );
            {
                {
                    // The cast assumes the frame's text style is a TextStyle; any other
                    // implementation throws ClassCastException. Level 0 carries the title's run
                    // and alignment defaults.
                    IParagraphFormat paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 0 );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 40.0f );
                    paragraphFormat.getDefaultPortionFormat().setFontBold( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().setTextCapType( 2 );
                    paragraphFormat.setAlignment( 0 );
                }
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        run.assignText( "Click to edit Master title style" );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    // A second run with only a language and no text closes the paragraph. The date
                    // and slide number paragraphs end the same way; the text and footer paragraphs
                    // have a single run.
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            // This runs only after the text is built and the shape is appended to the tree, the
            // same order used for all five shapes.
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            // Both bounds values here are EMU counts divided by 12700, giving points: 2906713
            // gives about 228.875 and 1500187 about 118.125. These add up to 347, the second
            // bounds value of the title, so move the two shapes together or they overlap or leave
            // a gap.
            shape.getFrameData().setBounds( ValueConverter.floatToDouble( ValueConverter.intToFloat( 722313, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 2906713, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 7772400, 9 ) / 12700f, 13 ), ValueConverter.floatToDouble( ValueConverter.intToFloat( 1500187, 9 ) / 12700f, 13 ) );
            shape.setAlternativeText( "" );
            shape.setName( "Text Placeholder 2" );
            shape.initPlaceholder( (byte) 0, (byte) 0, (byte) 1, ValueConverter.convertInt( 1, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            shape.getTextFrame().getTextFrameFormat().setAnchoringType( 2 );
            {
                {
                    // default level 1.
                    IParagraphFormat paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 0 );
                    // All nine levels get the same bullet type, fill type, scheme color and color
                    // transform; only the font height and left margin vary between levels.
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    // Font height steps down 20, 18, 16 over indexes 0 to 2, then stays at 14 from
                    // index 3 to 8.
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 20.0f );
                    // The left margin grows by 36 per level, so index n gets 36 × n: 0, 36, 72 and
                    // so on up to 288 at index 8. The indent stays 0 on every level.
                    paragraphFormat.setMarginLeft( (float)0 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 2.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 1 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 18.0f );
                    paragraphFormat.setMarginLeft( (float)36 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 3.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 2 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 16.0f );
                    paragraphFormat.setMarginLeft( (float)72 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 4.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 3 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)108 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 5.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 4 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)144 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 6.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 5 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)180 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 7.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 6 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)216 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 8.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 7 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)252 );
                    paragraphFormat.setIndent( (float)0 );

                    // default level 9.
                    paragraphFormat = ( (TextStyle) shape.getTextFrame().getTextFrameFormat().getTextStyle() ).getLevelFormat( 8 );
                    paragraphFormat.getBullet().setType( (byte) 0 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().setFillType( (byte) 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().setSchemeColor( 1 );
                    paragraphFormat.getDefaultPortionFormat().getFillFormat().getSolidFillColor().getColorTransform().add( 0, (float) 0.75f );
                    paragraphFormat.getDefaultPortionFormat().setFontHeight( 14.0f );
                    paragraphFormat.setMarginLeft( (float)288 );
                    paragraphFormat.setIndent( (float)0 );
                }
                Paragraph paragraph = new Paragraph();
                {
                    // Only this paragraph sets its depth explicitly, to 0, the first of the nine
                    // levels styled above.
                    paragraph.getParagraphFormat().setDepth( (short)0 );
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        run.assignText( "Click to edit Master text styles" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            // No bounds are set for the date, footer and slide number placeholders, unlike the
            // first two shapes.
            shape.setAlternativeText( "" );
            shape.setName( "Date Placeholder 3" );
            shape.initPlaceholder( (byte) 0, (byte) 1, (byte) 4, ValueConverter.convertInt( 10, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        // The field is added before the language, the text and the type id are
                        // applied to this run.
                        run.addField( "datetimeFigureOut" );
                        ((Field)run.getField()).setTypeId( new FieldTypeId( "E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A" ) );
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        run.assignText( "11/7/2009" );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            shape.setAlternativeText( "" );
            shape.setName( "Footer Placeholder 4" );
            shape.initPlaceholder( (byte) 0, (byte) 2, (byte) 6, ValueConverter.convertInt( 11, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }
        {
            AutoShape shape = new AutoShape( layoutSlide );
            shape.setAlternativeText( "" );
            shape.setName( "Slide Number Placeholder 5" );
            shape.initPlaceholder( (byte) 0, (byte) 2, (byte) 5, ValueConverter.convertInt( 12, 9 ), false );
            shape.getShapeLock().setGroupingLocked( true );
            shape.addTextFrame( "" );
            shape.getTextFrame().getParagraphs().clear();
            {
                Paragraph paragraph = new Paragraph();
                {
                    Portion run = new Portion();
                    {
                        run.addField( "slidenum" );
                        ((Field)run.getField()).setTypeId( new FieldTypeId( "93AE1883-0942-4AA3-9DB2-9C7C3A0314B1" ) );
                        run.getPortionFormat().setLanguageId( "en-US" );
                        run.getPortionFormat().setSmartTagClean( false );
                        // The run text is the three characters ‹, # and ›, held in the same run as
                        // the slidenum field.
                        run.assignText( StringHelper.concat( "\u2039", "#", "\u203a" ) );
                    }
                    paragraph.getPortions().add( run );
                }
                {
                    Portion run = new Portion();
                    {
                        run.getPortionFormat().setLanguageId( "en-US" );
                    }
                    paragraph.getPortions().add( run );
                }
                shape.getTextFrame().getParagraphs().add( paragraph );
            }
            ((ShapeCollection)layoutSlide.shapeTree.getShapes()).appendShape( shape );
            shape.captureBreakState();
        }

        return layoutSlide;
    }

}
