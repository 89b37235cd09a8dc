/*
 * Records drawing calls as EMF+ records into a metafile stream that the constructor registers with
 * the graphics device. Each drawing or state call builds one record. Before it, an object record
 * is written for any pen, path, region, color, image or non-solid brush that the object-id cache
 * has not seen yet. appendRecords then rewrites the stream's record array and size fields and
 * flushes the device. A render context mirrors the clip, transform, pixel-offset and smoothing
 * state, so the getters answer from it. drawImage converts coordinates between units at a fixed 96
 * dpi.
 */
package com.belvovio.parser.internal.c.a.s.internal.metafile2;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Region;
import com.belvovio.parser.internal.c.a.s.internal.recorddata.ByteBuffer2;
import com.belvovio.parser.internal.c.a.s.internal.recorddata.PointRecord;
import com.belvovio.parser.internal.c.a.s.internal.graphics.Brush;
import com.belvovio.parser.internal.c.a.s.internal.graphics.SolidBrush;
import com.belvovio.parser.internal.c.a.s.internal.graphics.Color2;
import com.belvovio.parser.internal.c.a.s.internal.graphics.Image2;
import com.belvovio.parser.internal.c.a.s.internal.graphics.Pen;
import com.belvovio.parser.internal.c.a.s.internal.graphics.ClippedImage;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetPixelOffsetRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetClipRegionRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetTransformRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.FillBrushRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.FillPathRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetSmoothingRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawPathRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.ClipRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.ObjectRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawImageRecord2;
import com.belvovio.parser.internal.c.a.s.internal.emf.MetafileStream;
import com.belvovio.parser.internal.c.a.s.internal.emf.DrawObject;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.internal.device.GraphicsDevice;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;

/**
 * An EMF+ metafile recorder.
 **/
public class MetafileRecorder extends MetafileRecorderBase
{
    /**
     * Mirrors the state that the records set. getClip, getTransform and the mode getters answer
     * from it without reading records back, and the mode setters use it to detect a repeated
     * value.
     */
    private RenderContext renderState;
    /**
     * Shared by every get...Id helper. An object gets its id the first time it is seen, and that
     * is also when its object record is written.
     */
    private ObjectIdCache objectIds = new ObjectIdCache();
    private MetafileStream metafile = null;
    /**
     * Every record appended so far, in order. appendRecords copies the whole list into the stream
     * after each append.
     */
    private GenericList<EmfPlusRecord> records = null;

    private GenericList<Object> resources = new GenericList<>();

    /**
     * Starts the stream with no records, finishes it and inserts it into the device's object list,
     * so later drawing calls append to a stream the device already holds. The render context
     * starts from a 1 by 1 point.
     */
    public MetafileRecorder( GraphicsDevice device )
    {
        super( device );
        this.renderState = RenderContext.create( new IntPoint( 1, 1 ) );
        this.metafile = new MetafileStream();
        this.metafile.setHeaderKey( 726027589L );
        this.records = new GenericList<>();
        this.metafile.setRecords( records.toArray( new EmfPlusRecord[0] ) );
        this.metafile.finish();
        appendObjectRecord( this.metafile );
    }

    /**
     * Retrieves the associated graphics <see cref="GraphicsDevice"/>.
     *
     * @return The associated graphics <see cref="GraphicsDevice"/>
     **/
    public final GraphicsDevice getDevice()
    {
        // Returns the context that the constructor received as the device.
        return (GraphicsDevice) context;
    }

    /**
     * Disposes the internal resources associated with this graphics.
     **/
    @Override
    public void dispose()
    {
        // Only drops references; the stream stays in the device's object list. Calls that append
        // records must not follow this, since they read these fields.
        metafile = null;
        records = null;
        resources = null;
        objectIds = null;
    }

    /**
     * Writes one DrawImage record from the image, the three corner points and the source
     * rectangle. The image and any color object are registered first, so their object records come
     * before this one. Exactly three points are required.
     */
    private void addDrawImageRecord( Image2 image, PointF[] destPoints, RectangleF rect, Color2 textColor )
    {
        if ( image == null )
        {
            throw new ArgumentNullException( "image" );
        }
        if ( destPoints == null )
        {
            throw new ArgumentNullException( "destPoints" );
        }
        if ( destPoints.length != 3 )
        {
            throw new ArgumentException3( "The destPoints parameter should specify three points of a parallelogram." );
        }

        DrawImageRecord2 record = new DrawImageRecord2();
        record.setImageId( getImageId( image, textColor ) );

        record.setFlagA( false );
        record.setFlagB( false );
        record.setFlagC( false );
        // A null textColor makes getColorId return 0xFFFFFFFFL rather than a cache id.
        record.setAttributesId( getColorId( textColor ) );

        // all supported since conversion units before drawing image
        record.setSourceUnit( 2 );

        record.setSourceRect( new ByteBuffer2( rect.copy() ) );

        record.setPointCount( 3 );
        record.setPoints( new PointRecord[]{
                        new PointRecord(destPoints[0].toPointData()),
                        new PointRecord( destPoints[1].toPointData() ),
                        new PointRecord( destPoints[2].toPointData() )
        } );

        // Called after every field is set, as in each record builder here, and before
        // appendRecords adds the record's size to the running total.
        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    /**
     * Fixed at 96, the same dpi that convertUnit assumes. drawImage divides the image width by it.
     */
    private float getHorizontalResolution()
    {
        return 96;
    }

    @Override
    public void drawImage( Image2 image, ImageSource srcPic, float x, float y, float width, float height, int unit, Color2 textColor )
    {
        // Converts the rectangle from the caller's unit to unit 2 at 96 dpi. Units 0, 1 and 2 pass
        // unchanged through the fast path; unit 4 with x = 1 becomes 96.
        RectangleF rect = new RectangleF( x, y, width, height );
        rect.copyFrom( convertRectangle( rect.copy(), unit, 2 ) );

        // The source picture's bounds become the three points (top-left, top-right, bottom-left)
        // that addDrawImageRecord receives as destination points.
        RectangleF srcRect = RectangleF.fromImageSource( srcPic );
        PointF[] points = toPoints( srcRect.copy() );

        // For units other than 0, 1 and 2, the converted rectangle is also scaled by image size
        // over 96. A 192-pixel-wide image gives dx = 2, which doubles x and width.
        if ( ( unit != 1 ) && ( unit != 2 ) && ( unit != 0 ) )
        {
            // to pixels
            float dx = image.getWidth() / getHorizontalResolution();
            float dy = image.getHeight() / getVerticalResolution();

            // convert source rect into the image pixel units
            rect = new RectangleF( rect.getX() * dx, rect.getY() * dy,
                    rect.getWidth() * dx, rect.getHeight() * dy );

        }

        addDrawImageRecord( image, points, rect.copy(), textColor );
    }

    /**
     * Fixed at 96 like the horizontal value, so dx and dy differ only through image width and
     * height.
     */
    private float getVerticalResolution()
    {
        return 96;
    }

    /**
     * Null or empty point data writes nothing, not even pen or path objects, because the check
     * runs before the ids are fetched. Otherwise the pen object and then the path object are
     * written if new, before the DrawPath record.
     */
    @Override
    public void drawPath( Pen pen, GraphicsPath path )
    {
        if ( pen == null )
        {
            throw new ArgumentNullException( "pen" );
        }
        if ( path == null )
        {
            throw new ArgumentNullException( "path" );
        }

        // validate path data
        if ( ( path.getPathData().getPoints() == null ) || ( path.getPathData().getPoints().length == 0 ) )
        {
            return;
        }

        DrawPathRecord record = new DrawPathRecord();

        // Ids come from a 64-entry cache, so the mask leaves values 0..63 unchanged while widening
        // the byte to an int.
        record.setPenId( getPenId( pen ) & 0x00ff );
        record.setPathId( getPathId( path ) );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    /**
     * Follows the same empty-path rule as drawPath. The path object is registered before the
     * brush, and addFillBrushRecord appends the fill record itself.
     */
    @Override
    public void fillPath( Brush brush, GraphicsPath path )
    {
        if ( brush == null )
        {
            throw new ArgumentNullException( "brush" );
        }
        if ( path == null )
        {
            throw new ArgumentNullException( "path" );
        }
        if ( ( path.getPathData().getPoints() == null ) || ( path.getPathData().getPoints().length == 0 ) )
        {
            return;
        }
        FillPathRecord record = new FillPathRecord();

        record.setPathId( getPathId( path ) );

        addFillBrushRecord( brush, record );
    }

    @Override
    public Region getClip()
    {
        // Answers from the render context, not from recorded data.
        return renderState.getClip();
    }

    @Override
    public void setClip( Region region )
    {
        // Always uses combine mode 0.
        setClipRegion( region, 0 );
    }

    @Override
    public void setClipRect( RectangleF clipRect, int cm )
    {
        // The context is updated first. The record carries the same rectangle and mode, with the
        // mode truncated to a byte.
        renderState.setClipRect( clipRect.copy(), cm );

        ClipRecord record = new ClipRecord();
        record.setClipRect( new ByteBuffer2( clipRect.copy() ) );
        record.setCmValue( (byte) cm );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    @Override
    public void setClipRegion( Region clipRegion, int cm )
    {
        // The region's object record is appended before the SetClipRegion record that refers to
        // its id.
        if ( clipRegion == null )
        {
            throw new ArgumentNullException( "region" );
        }
        renderState.setClipRegion( clipRegion, cm );

        SetClipRegionRecord record = new SetClipRegionRecord();
        record.setRegionId( getRegionId( clipRegion ) );
        record.setCmValue( (byte) cm );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    @Override
    public int getPixelOffsetMode()
    {
        return renderState.getPixelOffsetMode();
    }

    @Override
    public void setPixelOffsetMode( int mode )
    {
        // A repeated mode writes no record, so only changes reach the stream.
        if ( renderState.getPixelOffsetMode() == mode )
        {
            return;
        }
        renderState.setPixelOffsetMode( mode );
        SetPixelOffsetRecord record = new SetPixelOffsetRecord();
        record.setModeValue( (byte) renderState.getPixelOffsetMode() );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    @Override
    public void setSmoothingMode( int mode )
    {
        // Unchanged modes are skipped as in setPixelOffsetMode. Modes 2 and 4 set the anti-alias
        // flag and every other mode clears it.
        if ( renderState.getSmoothingMode() == mode )
        {
            return;
        }
        renderState.setSmoothingMode( mode );
        SetSmoothingRecord record = new SetSmoothingRecord();
        record.setModeValue( (byte) renderState.getSmoothingMode() );
        record.setAntiAlias( renderState.getSmoothingMode() == 4 || renderState.getSmoothingMode() == 2 );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    @Override
    public Matrix getTransform()
    {
        return renderState.getTransform();
    }

    @Override
    public void setTransform( Matrix matrix )
    {
        // Unlike the mode setters, every call writes a record, even for an unchanged matrix. The
        // matrix is encoded from the context after it has been set.
        renderState.setTransform( matrix );

        SetTransformRecord record = new SetTransformRecord();
        record.setMatrix( MetafileEncoder.encodeMatrix( renderState.getTransform() ) );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    /**
     * Shared by fill calls. It marks whether the brush is solid and stores its id; for a solid
     * brush getBrushId writes no object record.
     */
    private void addFillBrushRecord( Brush brush, FillBrushRecord record )
    {
        record.setSolidFlag( TypeHelper.isInstanceOf( brush, SolidBrush.class ) );
        record.setBrushId( getBrushId( brush ) );

        record.updateHeader();
        appendRecords( new EmfPlusRecord[]{ record } );
    }

    /**
     * Adds each record to the list and sums its size onto the stream's current data size, then
     * replaces the stream's record array with the whole list. With a data size of 100 and one
     * 20-byte record, the header size becomes 120. The total size is the data size read after
     * setRecords, plus 12.
     */
    private void appendRecords( EmfPlusRecord[] recordsForAppend )
    {
        int totalSize = (int) metafile.getDataSize();
        for ( EmfPlusRecord record : recordsForAppend )
        {
            this.records.addItem( record );
            totalSize += record.getSize();
        }

        metafile.setRecords( this.records.toArray( new EmfPlusRecord[0] ) );
        // Masking with 0xFFFFFFFFL stores a negative int sum as its unsigned 32-bit value rather
        // than as a negative long.
        metafile.setHeaderSize( totalSize & 0xFFFFFFFFL );
        metafile.setTotalSize( (int) metafile.getDataSize() + 12 );

        getDevice().flush();
    }

    private void appendObjectRecord( DrawObject objectRecord )
    {
        // The stream goes in ahead of the last two entries of the device's object list rather than
        // at the end.
        getDevice().getObjects().insert( getDevice().getObjects().size() - 2, objectRecord );

        getDevice().flush();
    }

    /**
     * Gives the top-left, top-right and bottom-left corners; rectangle (10, 20, 30, 40) yields
     * (10,20), (40,20) and (10,60).
     */
    private PointF[] toPoints( RectangleF rect )
    {
        return new PointF[]{
                        new PointF( rect.getX(), rect.getY() ),
                        new PointF( rect.getX() + rect.getWidth(), rect.getY() ),
                        new PointF( rect.getX(), rect.getY() + rect.getHeight() )
        };
    }

    /**
     * An unseen pen gets an id, and its encoded object record of type 2 is appended at once, so
     * any record using the id follows its definition. Once the cache hands that id to another
     * object, this pen is no longer contained and is encoded again on its next use.
     */
    private byte getPenId( Pen pen )
    {
        byte penId = 0;
        if ( objectIds.contains( pen ) )
        {
            penId = objectIds.getId( pen );
        }
        else
        {
            penId = objectIds.getOrAssignId( pen );
            ObjectRecord object = new ObjectRecord();
            object.setObjectType( (byte) 2 );
            object.setObjectData( MetafileEncoder.encodePen( pen ) );
            object.setObjectId( penId );

            object.updateHeader();
            appendRecords( new EmfPlusRecord[]{ object } );
        }
        return penId;
    }

    /**
     * Same pattern as getPenId, with object type 3 for paths.
     */
    private byte getPathId( GraphicsPath path )
    {
        byte pathId = 0;
        if ( objectIds.contains( path ) )
        {
            pathId = objectIds.getId( path );
        }
        else
        {
            pathId = objectIds.getOrAssignId( path );

            ObjectRecord object = new ObjectRecord();
            object.setObjectType( (byte) 3 );
            object.setObjectData( MetafileEncoder.encodePath( path ) );
            object.setObjectId( pathId );

            object.updateHeader();
            appendRecords( new EmfPlusRecord[]{ object } );
        }
        return pathId;
    }

    /**
     * Same pattern as getPenId, with object type 4 for regions.
     */
    private byte getRegionId( Region region )
    {
        byte regionId = 0;
        if ( objectIds.contains( region ) )
        {
            regionId = objectIds.getId( region );
        }
        else
        {
            regionId = objectIds.getOrAssignId( region );

            ObjectRecord object = new ObjectRecord();
            object.setObjectType( (byte) 4 );
            object.setObjectData( MetafileEncoder.encodeRegion( region ) );
            object.setObjectId( regionId );

            object.updateHeader();
            appendRecords( new EmfPlusRecord[]{ object } );
        }
        return regionId;
    }

    /**
     * Returns a long so the no-color value 0xFFFFFFFFL stays apart from the ids 0..63. A color is
     * written as an object of type 8.
     */
    private long getColorId( Color2 color )
    {
        long colorId = 0xFFFFFFFFL;
        if ( color != null )
        {
            if ( objectIds.contains( color ) )
            {
                colorId = objectIds.getId( color ) & 0x00ff;
            }
            else
            {
                colorId = objectIds.getOrAssignId( color ) & 0x00ff;

                ObjectRecord object = new ObjectRecord();
                object.setObjectType( (byte) 8 );
                object.setObjectData( MetafileEncoder.encodeColor( color ) );
                object.setObjectId( (byte) colorId );

                object.updateHeader();
                appendRecords( new EmfPlusRecord[]{ object } );
            }
        }
        return colorId;
    }

    /**
     * With a textColor, the image is replaced by a ClippedImage built from bounds encoded from the
     * image and the color. That wrapper is what gets the id and the object record of type 5.
     */
    private byte getImageId( Image2 image, Color2 textColor )
    {
        byte imageId = 0;
        if ( textColor != null )
        {
            IntPoint clipBounds = MetafileEncoder.encodeClipBounds( image, textColor );
            image = new ClippedImage( clipBounds );
        }

        if ( objectIds.contains( image ) )
        {
            imageId = objectIds.getId( image );
        }
        else
        {
            imageId = objectIds.getOrAssignId( image );

            ObjectRecord object = new ObjectRecord();
            object.setObjectType( (byte) 5 );
            object.setObjectData( MetafileEncoder.encodeImage( image ) );
            object.setObjectId( imageId );

            object.updateHeader();
            appendRecords( new EmfPlusRecord[]{ object } );
        }
        return imageId;
    }

    /**
     * Solid brushes write no object record and return the value of their color's getSize. Other
     * brushes are registered as objects of type 1, and only their result passes the final mask.
     */
    private int getBrushId( Brush brush )
    {
        int brushId = 0;
        if ( TypeHelper.isInstanceOf( brush, SolidBrush.class ) )
        {
            SolidBrush solidBrush = ( (SolidBrush) brush );

            return solidBrush.getColor().getSize();
        }
        else
        {
            if ( objectIds.contains( brush ) )
            {
                brushId = objectIds.getId( brush );
            }
            else
            {
                brushId = objectIds.getOrAssignId( brush );
                ObjectRecord object = new ObjectRecord();
                object.setObjectType( (byte) 1 );
                object.setObjectData( MetafileEncoder.encodeBrush( brush ) );
                object.setObjectId( (byte) brushId );

                object.updateHeader();
                appendRecords( new EmfPlusRecord[]{ object } );
            }
        }
        return brushId & 0x00ff;
    }

    /**
     * Converts by way of inches. The source unit becomes inches, and inches become the target
     * unit. Units 0, 1 and 2 use the dpi arguments (x on the way in, y on the way out), 3 uses 72,
     * 4 is already inches, 5 uses 300 and 6 uses 25.4; any other unit throws. For example, 25.4 in
     * unit 6 is 1 inch, which is 96 in unit 2 at 96 dpi.
     */
    private static float convertUnits( float distance, int fromUnit, int toUnit, float fromDpiX, float fromDpiY )
    {
        // fast path
        if ( ( ( fromUnit == 1 || fromUnit == 2 ) || fromUnit == 0 ) && ( ( toUnit == 1 || toUnit == 2 ) || toUnit == 0 ) && ( MathUtil.abs( fromDpiX - fromDpiY ) < 0.001 ) )
        {
            return distance;
        }

        float inches;
        switch ( fromUnit )
        {
            case 0:
            case 2:
                inches = distance / fromDpiX;
                break;
            case 1:
                inches = distance / fromDpiX;
                break;
            case 3:
                inches = distance / 72;
                break; // 72 postscript points per inch
            case 4:
                inches = distance;
                break; // already in inches
            case 5:
                inches = distance / 300;
                break;
            case 6:
                inches = distance / 25.4f;
                break; // 25.4 mm = 1 inch
            default:
                throw new ArgumentException3( "Invalid GraphicsUnit" );
        }
        switch ( toUnit )
        {
            case 0:
            case 2:
                return inches * fromDpiY;
            case 1:
                return inches * fromDpiY;
            case 3:
                return inches * 72;
            case 4:
                return inches;
            case 5:
                return inches * 300;
            case 6:
                return inches * 25.4f;
            default:
                throw new ArgumentException3( "Invalid GraphicsUnit" );
        }
    }

    /**
     * Always uses 96 dpi on both axes, so units 0, 1 and 2 convert to one another unchanged.
     */
    private static float convertUnit( float distance, int fromUnit, int toUnit )
    {
        return convertUnits( distance, fromUnit, toUnit, 96f, 96f );
    }

    /**
     * Converts x, y, width and height separately, each with the same pair of units.
     */
    private static RectangleF convertRectangle( RectangleF rect, int fromUnit, int toUnit )
    {
        return new RectangleF( convertUnit( rect.getX(), fromUnit, toUnit ), convertUnit( rect.getY(), fromUnit, toUnit ), convertUnit( rect.getWidth(), fromUnit, toUnit ), convertUnit( rect.getHeight(), fromUnit, toUnit ) );
    }
}
