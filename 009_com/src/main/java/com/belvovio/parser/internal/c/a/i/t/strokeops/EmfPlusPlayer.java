/*
 * Replays an array of EMF+ records, in order, against a PageContentBuilder. Each record's numeric
 * type selects one of four kinds of work: a drawing call on the target, a store or lookup in the
 * target's object table, a state push, pop, save or restore, or a change to the target's current
 * matrix. Objects are found by slot numbers carried in the records, usually the low 8 bits of the
 * flags, so a record that stores an object must come before any record that uses it. Stroke
 * records can also add arrow caps: the pen in the given slot supplies arrow shapes, which are
 * copied, moved to the first or last segment of the stroke and filled as path objects.
 */
package com.belvovio.parser.internal.c.a.i.t.strokeops;

import com.belvovio.parser.internal.lib.drawing.imaging.PointF;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.binary.ArrayCodec;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.emfplusconvert.BrushResolver;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.emfplusconvert.FontResolver;
import com.belvovio.parser.internal.c.a.i.t.converters.MatrixConverter;
import com.belvovio.parser.internal.page.cache.ObjectTable;
import com.belvovio.parser.internal.page.cache.PageContentBuilder;
import com.belvovio.parser.internal.c.a.i.t.opentype.GlyphTable;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.graphics.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.points.PointConverter;
import com.belvovio.parser.internal.lib.drawing.imaging.engine.rects.MatrixUtils;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.emfplus.consts.EmfPlusRecordTypeConstants;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBrushOptions;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBufferInfo;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusColorBlend;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFlaggedBase;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusImageObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPackedHeader;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.objects.EmfPlusPathObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPen;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.objects.EmfPlusPenData;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.objects.EmfPlusPenObject;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusArcRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusBrushRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusContainerRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusCurveRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImageRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPathRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawStringRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusFillPolygonRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusFillRectsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusFlaggedRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusFloatPointsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusHeaderRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusImageRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusIndexRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusIntFloatPointsRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusMatrixArrayRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusMatrixRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusModeRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPairRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPathRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusPointsRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusPopStateRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusPushStateRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusResetScaleRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusRotateRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusScaleRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusSetClipRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusSetObjectMatrixRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusSetObjectRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusSetPathObjectRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusSetPointRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusSetTransformRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusSimpleIndexRecord;
import com.belvovio.parser.internal.lib.drawing.imaging.fileformats.emf.emfplus.records.EmfPlusTensionCurveRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusTransformMatrixRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusTwoPointRecord;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Each instance is tied to one record array, one target and the object table the target returned
 * at construction. play walks that array once from the start, and the two flags report how the
 * walk ended.
 */
public class EmfPlusPlayer {
    /**
     * Played strictly in array order. A record's index in this array is the record number printed
     * in the not-implemented log line.
     */
    private final EmfPlusRecord[] records;
    /**
     * Receives every drawing, state and object call. Its current matrix object is changed in place
     * by the transform records 16426 to 16432.
     */
    private final PageContentBuilder target;
    /**
     * Taken from the target once, in the constructor. Most slot lookups and stores in play go
     * through this reference, while the cap helpers and the 16435 and 16436 cases call
     * target.getObjectTable() again.
     */
    private final ObjectTable objects;
    /**
     * Printed in the not-implemented log line, next to the record number.
     */
    private final int playerId;
    /**
     * Set by a 16388 record. The loop still continues, but every later record first passes !ended
     * to the debug check.
     */
    private boolean ended = false;
    /**
     * Copied from the header's clip flag when a 16385 record is played, and false until then.
     */
    private boolean clipped;
    /**
     * Set by a 16386 record, which also makes play return at once, so records after it are never
     * visited.
     */
    private boolean finished;

    /**
     * The array reference is stored as given and is not copied, so the caller must not change it
     * while play runs.
     */
    public EmfPlusPlayer(EmfPlusRecord[] records, int playerId, PageContentBuilder target) {
        this.records = records;
        this.target = target;
        this.objects = target.getObjectTable();
        this.playerId = playerId;
        this.clipped = false;
    }

    /**
     * True once a 16388 record has been played. It does not mean play stopped there.
     */
    public boolean isEnded() {
        return this.ended;
    }

    /**
     * True only when play returned early at a 16386 record. It stays false when the loop runs out
     * of records without meeting one.
     */
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Dispatches each record on getType. Every case casts the record to the class it expects, so a
     * record whose type number does not match its class fails with ClassCastException.
     */
    public void play() {
        // Starts at -1 and is raised before the switch, so the first record is number 0 in log
        // messages.
        int recordId = -1;

        for (EmfPlusRecord record : this.records) {
            // Any record that follows a 16388 record reaches this check with ended already true.
            DebugLog.checkCondition(!this.ended);
            recordId++;

            switch (record.getType()) {
                case 16385:
                    // setHeader runs first, so getHeader on the next line returns this header when
                    // its clip flag is read.
                    this.target.setHeader((EmfPlusHeaderRecord) record);
                    this.clipped = this.target.getHeader().isClipped();
                    break;
                // 16386 ends playback: finished is set and the method returns, leaving the rest of
                // the array unplayed.
                case 16386:
                    this.finished = true;
                    return;
                // 16388 only marks the stream as ended and lets the loop go on.
                case 16388: {
                    this.ended = true;
                    break;
                }
                case 16392: {
                    EmfPlusDrawImageRecord r = (EmfPlusDrawImageRecord) record;

                    // The low 8 bits of the flags pick the object table slot. For example, flags
                    // 0x0305 store the object in slot 5.
                    this.objects.putObject(r.getFlags() & 0xFF, r.getObject());
                    break;
                }
                case 16394: {
                    EmfPlusFillRectsRecord r = (EmfPlusFillRectsRecord) record;
                    // Matrices are converted to rectangles before filling. The flag-15 bit and the
                    // brush id are passed on unchanged for the target to interpret.
                    this.target.fillRects(
                            MatrixUtils.convertMatrices(r.getMatrices()),
                            r.isFlag15Set(),
                            r.getBrushId());
                    break;
                }
                case 16395: {
                    EmfPlusMatrixArrayRecord r = (EmfPlusMatrixArrayRecord) record;
                    for (Rectangle3 rect : MatrixUtils.convertMatrices(r.getMatrices())) {
                        // Each converted rectangle gets its own applyMatrix call, all with the
                        // same low-byte slot.
                        this.target.applyMatrix(rect, r.getFlags() & 0xFF);
                    }

                    break;
                }
                case 16396: {
                    EmfPlusFillPolygonRecord r = (EmfPlusFillPolygonRecord) record;

                    // Points are converted to FloatPoint before filling, with the same flag-15 and
                    // brush-id pair as the rectangle fill.
                    this.target.fillPolygon(
                            PointConverter.toFloatPoints(r.getPoints()),
                            r.isFlag15Set(),
                            r.getBrushId());
                    break;
                }
                case 16397: {
                    EmfPlusPathRecord r = (EmfPlusPathRecord) record;
                    // The path is drawn first and the arrow caps are added afterwards. The cap
                    // helpers get the record's original PointF points, not the converted
                    // FloatPoints.
                    this.target.drawPath(
                            PointConverter.toFloatPoints(r.getPoints()),
                            r.getFlags() & 0xFF,
                            r.isFlag13Set()
                    );

                    // The pen slot here is the low byte of getIndex, not of the flags. Each helper
                    // returns without drawing unless that pen has an arrow cap.
                    this.applyStartCap(r.getIndex() & 0xFF, r.getPoints());
                    this.applyEndCap(r.getIndex() & 0xFF, r.getPoints());

                    break;
                }
                case 16398: {
                    EmfPlusDrawPathRecord r = (EmfPlusDrawPathRecord) record;

                    // A single matrix, converted to a rectangle, is filled with the record's
                    // flag-15 bit and brush id.
                    this.target.fillRectangleShape(
                            MatrixUtils.convertMatrix(r.getMatrix()),
                            r.isFlag15Set(),
                            r.getBrushId()
                    );
                    break;
                }
                case 16399: {
                    EmfPlusMatrixRecord r = (EmfPlusMatrixRecord) record;

                    // The converted rectangle is handed to the target together with the low-byte
                    // object slot from the flags.
                    this.target.setTransform(MatrixUtils.convertMatrix(r.getMatrix()), r.getFlags() & 0xFF);
                    break;
                }
                case 16400: {
                    EmfPlusCurveRecord r = (EmfPlusCurveRecord) record;

                    // Start and sweep angles go through unchanged with the converted rectangle and
                    // the brush settings.
                    this.target.drawCurveTransform(
                            r.getStartAngle(),
                            r.getSweepAngle(),
                            MatrixUtils.convertMatrix(r.getMatrix()),
                            r.isFlag15Set(),
                            r.getBrushId()
                    );
                    break;
                }
                case 16401: {
                    EmfPlusTransformMatrixRecord r2 = (EmfPlusTransformMatrixRecord) record;
                    // Same angle-and-rectangle shape as 16400, but a low-byte slot replaces the
                    // flag-15 bit and brush id.
                    this.target.drawTransformed(
                            r2.getStartAngle(), r2.getSweepAngle(),
                            MatrixUtils.convertMatrix(r2.getMatrix()),
                            r2.getFlags() & 0xFF
                    );
                    break;
                }
                case 16402: {
                    EmfPlusArcRecord r = (EmfPlusArcRecord) record;

                    // The arc's slot comes from the low byte of getIndex rather than of the flags.
                    this.target.drawArc(
                            r.getStartAngle(),
                            r.getSweepAngle(),
                            MatrixUtils.convertMatrix(r.getArcMatrix()),
                            r.getIndex() & 0xFF
                    );
                    break;
                }
                // Recognised type with no action. Breaking here keeps it out of the default
                // branch's not-implemented log.
                case 16403:
                    break;
                case 16404: {
                    EmfPlusSimpleIndexRecord r3 = (EmfPlusSimpleIndexRecord) record;
                    // The object in the flags' low-byte slot must be a colour blend, or the cast
                    // fails.
                    EmfPlusColorBlend blend = (EmfPlusColorBlend) this.objects.getObject(r3.getFlags() & 0xFF);
                    // Bit 0x1000 of the position count suppresses the fill. With 0x1003, the
                    // masked value is 0x1000 and nothing is drawn; with 0x0003 it is 0 and the
                    // fill goes ahead.
                    if ((blend.getPositionCount() & 0x1000) == 0x1000) break;
                    this.target.fillObject(
                            blend,
                            r3.isFlag15Set(),
                            r3.getBrushId()
                    );
                    break;
                }
                case 16405: {
                    EmfPlusIndexRecord r4 = (EmfPlusIndexRecord) record;

                    // Same slot lookup and 0x1000 skip rule as 16404.
                    EmfPlusColorBlend texture = (EmfPlusColorBlend) this.objects.getObject(r4.getFlags() & 0xFF);
                    if ((texture.getPositionCount() & 0x1000) == 0x1000) break;
                    // getLevel is both the fill's second argument and the pen slot for the caps
                    // below.
                    this.target.fillPathObject(
                            texture,
                            r4.getLevel()
                    );
                    {
                        // Caps are tried only when there are at least two positions and the last
                        // one casts to a packed header with a nonzero type. A null from the cast
                        // or a zero type leaves the fill without caps.
                        EmfPlusFlaggedBase[] positions = texture.getPositions();
                        if (positions != null && positions.length > 1) {
                            EmfPlusPackedHeader positionHeader = TypeHelper.castTo(positions[positions.length - 1], EmfPlusPackedHeader.class);
                            if (positionHeader != null && positionHeader.getType() != 0) {
                                // The blend's colour points serve as the stroke points that orient
                                // the arrows.
                                this.applyStartCap(r4.getLevel(), texture.getColors());
                                this.applyEndCap(r4.getLevel(), texture.getColors());
                                break;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 16406: {
                    EmfPlusTensionCurveRecord inr = (EmfPlusTensionCurveRecord) record;
                    // Converted points, tension, flag-15 bit, brush id and flag-13 bit are all
                    // passed straight through.
                    this.target.drawCurveSegment(
                            PointConverter.toFloatPoints(inr.getPoints()),
                            inr.getTension(),
                            inr.isFlag15Set(),
                            inr.getBrushId(),
                            inr.isFlag13Set()
                    );
                    break;
                }
                case 16407: {
                    EmfPlusFloatPointsRecord r5 = (EmfPlusFloatPointsRecord) record;
                    // The trailing true is the only difference from the 16408 call, which passes
                    // false.
                    this.target.drawCurve(
                            PointConverter.toFloatPoints(r5.getPoints()),
                            r5.getTension(),
                            r5.getFlags() & 0xFF,
                            true
                    );
                    break;
                }
                case 16408: {
                    EmfPlusIntFloatPointsRecord r5 = (EmfPlusIntFloatPointsRecord) record;
                    // Unlike 16407, this record also adds arrow caps after the curve is drawn.
                    this.target.drawCurve(
                            PointConverter.toFloatPoints(r5.getPoints()),
                            r5.getTension(),
                            r5.getFlags() & 0xFF,
                            false
                    );
                    this.applyStartCap(r5.getIndex() & 0xFF, r5.getPoints());
                    this.applyEndCap(r5.getIndex() & 0xFF, r5.getPoints());
                    break;
                }
                case 16409: {
                    EmfPlusPointsRecord r5 = (EmfPlusPointsRecord) record;
                    // The low-byte slot and false go to fillPoints, and then caps are added from
                    // the same pen slot as in 16397.
                    this.target.fillPoints(
                            PointConverter.toFloatPoints(r5.getPoints()),
                            r5.getFlags() & 0xFF,
                            false
                    );
                    this.applyStartCap(r5.getIndex() & 0xFF, r5.getPoints());
                    this.applyEndCap(r5.getIndex() & 0xFF, r5.getPoints());
                    break;
                }
                case 16410: {
                    EmfPlusContainerRecord r6 = (EmfPlusContainerRecord) record;
                    // 16410 and 16411 both draw the image held in the flags' low-byte slot, with
                    // buffer info looked up by the record id. 16410 passes a transform rectangle
                    // and no points, while 16411 passes no transform and a point array.
                    EmfPlusImageObject image = (EmfPlusImageObject) this.objects.getObject(r6.getFlags() & 0xFF);
                    EmfPlusBufferInfo bufferInfo = this.objects.getBufferInfo(r6.getId());
                    Rectangle3 clipRegion = MatrixUtils.convertMatrix(r6.getClipRegion());
                    Rectangle3 transform = MatrixUtils.convertMatrix(r6.getMatrix());
                    int count = r6.getCount();
                    this.target.drawImage(
                            image,
                            bufferInfo,
                            clipRegion,
                            transform,
                            null,
                            count);
                    break;
                }
                case 16411: {
                    EmfPlusSetClipRecord r6 = (EmfPlusSetClipRecord) record;
                    EmfPlusImageObject image = (EmfPlusImageObject) this.objects.getObject(r6.getFlags() & 0xFF);
                    EmfPlusBufferInfo bufferInfo = this.objects.getBufferInfo(r6.getId());
                    Rectangle3 clipRegion = MatrixUtils.convertMatrix(r6.getClipRegion());
                    FloatPoint[] points = PointConverter.toFloatPoints(r6.getPoints());
                    int count = r6.getCount();
                    this.target.drawImage(
                            image,
                            bufferInfo,
                            clipRegion,
                            null,
                            points,
                            count);
                    break;
                }
                case 16412: {
                    EmfPlusDrawStringRecord r6 = (EmfPlusDrawStringRecord) record;

                    // The font object comes from the flags' low-byte slot and is resolved to
                    // metrics before drawing.
                    FontMetrics2 font = FontResolver.resolveFont(this.objects.getFontObject(r6.getFlags() & 0xFF));
                    // With bit 0x8000 set the brush id holds the color itself.
                    final int color = (r6.getFlagWord() & 0x8000) > 0 ? r6.getBrushId() : BrushResolver.getColor(this.objects.getBrushObject(r6.getBrushId()));
                    // A format id of -1 means no format object, so drawString receives null.
                    EmfPlusStringFormat format =
                            (r6.getFormatId() != -1 ?
                                    (EmfPlusStringFormat) this.objects.getObject(r6.getFormatId()) :
                                    null);
                    this.target.drawString(font, color, format, r6.getLayout(), r6.getStringData());
                }
                break;
                case 16421:
                    // The stack index from the record goes to the target unchanged.
                    this.target.pushState(((EmfPlusPushStateRecord) record).getStackIndex());
                    break;
                case 16422:
                    this.target.popState(((EmfPlusPopStateRecord) record).getStackIndex());
                    break;
                case 16423: {
                    EmfPlusTwoPointRecord data = (EmfPlusTwoPointRecord) record;
                    // Two matrices are converted to rectangles and stored with the record's id and
                    // value.
                    this.target.saveScaledMatrix(
                            data.getId(),
                            MatrixUtils.convertMatrix(data.getFirstMatrix()),
                            MatrixUtils.convertMatrix(data.getSecondMatrix()),
                            data.getValue()
                    );
                    break;
                }
                case 16424: {
                    EmfPlusFlaggedRecord data2 = (EmfPlusFlaggedRecord) record;
                    // Saves the target state under the record's stack index.
                    this.target.saveState(data2.getStackIndex());
                    break;
                }
                case 16425: {
                    EmfPlusModeRecord data = (EmfPlusModeRecord) record;
                    // Restores the target state selected by the record's mode.
                    this.target.restoreState(data.getMode());
                    break;
                }
                // Records 16426 to 16432 act on the target's current matrix object directly. 16426
                // replaces its values and 16427 resets it. 16428 multiplies with order 0, and
                // 16429, 16430 and 16431 translate, scale and rotate in the order the record
                // gives.
                case 16426: {
                    EmfPlusBrushRecord data = (EmfPlusBrushRecord) record;
                    target.getCurrentMatrix().setMatrix(MatrixConverter.convertMatrix(data.getMatrix()));
                    break;
                }
                case 16427: {
                    target.getCurrentMatrix().reset();
                    break;
                }
                case 16428: {
                    EmfPlusSetTransformRecord data = (EmfPlusSetTransformRecord) record;
                    Matrix matrix = MatrixConverter.convertMatrix(data.getMatrix());
                    target.getCurrentMatrix().multiply(matrix, 0);
                    break;
                }
                case 16429: {
                    EmfPlusPairRecord data = (EmfPlusPairRecord) record;
                    this.target.getCurrentMatrix().translate(data.getX(), data.getY(), data.getOrder());
                    break;
                }
                case 16430: {
                    EmfPlusScaleRecord data = (EmfPlusScaleRecord) record;
                    this.target.getCurrentMatrix().setScale(data.getScaleX(), data.getScaleY(), data.getOrder());
                }
                break;
                case 16431: {
                    EmfPlusRotateRecord data = (EmfPlusRotateRecord) record;
                    this.target.getCurrentMatrix().rotate(data.getAngle(), data.getOrder());
                    break;
                }
                case 16432: {
                    EmfPlusResetScaleRecord data = (EmfPlusResetScaleRecord) record;
                    // Arguments are the record id, two zeros, then the size twice. For example,
                    // size 2.5 gives (id, 0, 0, 2.5, 2.5).
                    this.target.getCurrentMatrix().setTransform(
                            data.getId(), 0.0F, 0.0F, data.getSize(), data.getSize()
                    );
                }
                break;
                case 16433: {
                    this.target.getCurrentMatrix().transformPath((PathData) null);
                }

                break;
                case 16434: {
                    EmfPlusSetObjectMatrixRecord data = (EmfPlusSetObjectMatrixRecord) record;
                    // The converted rectangle is attached to the object id carried by the record.
                    this.target.setObjectMatrix(data.getObjectId(), MatrixUtils.convertMatrix(data.getMatrix()));
                }

                break;
                case 16435: {
                    EmfPlusSetObjectRecord data = (EmfPlusSetObjectRecord) record;
                    // Reads a colour blend from the low-byte slot and registers it under the
                    // record's object id. 16436 does the same for a path object.
                    EmfPlusColorBlend obj = (EmfPlusColorBlend) this.target.getObjectTable().getObject(data.getFlags() & 0xFF);
                    this.target.setObject(data.getObjectId(), obj);
                    break;
                }
                case 16436: {
                    EmfPlusSetPathObjectRecord data = (EmfPlusSetPathObjectRecord) record;
                    EmfPlusPathObject obj = (EmfPlusPathObject) this.target.getObjectTable().getObject(data.getFlags() & 0xFF);
                    this.target.setPathObject(data.getObjectId(), obj);
                    break;
                }
                case 16437: {
                    EmfPlusSetPointRecord data = (EmfPlusSetPointRecord) record;
                    // Reads the fill matrix of the current path, or a fresh Matrix when it has
                    // none. It then sets the offset to the record's x and y before storing the
                    // path back.
                    CompositePath path = this.target.getCurrentMatrix().getCurrentPath();
                    Matrix matrix = path.getFillMatrix();
                    if (matrix == null) matrix = new Matrix();
                    matrix.setOffset(data.getX(), data.getY());
                    this.target.getCurrentMatrix().setCurrentPath(path);
                }
                break;
                case 16438: {
                    EmfPlusImageRecord data = (EmfPlusImageRecord) record;
                    // The record's offset field holds flag bits. The value-1 bit chooses how the
                    // index values are read, and the value-2 bit becomes the boolean argument of
                    // drawGlyphs.
                    int type = data.getOffset();
                    // The font comes from the low byte of getIndex.
                    FontMetrics2 font = FontResolver.resolveFont(this.objects.getFontObject(data.getIndex() & 0xFF));
                    FloatPoint[] points = PointConverter.toFloatPoints(data.getPoints());
                    // A glyph matrix is built only when the record's count is positive; otherwise
                    // drawGlyphs receives null.
                    Matrix glyphMatrix = data.getCount() > 0 ? MatrixConverter.convertMatrix(data.getImage()) : null;
                    // With flag 15 set, the brush id is used as is. Otherwise a solid brush
                    // contributes its colour as ARGB, and any other brush type leaves 0.
                    int brushId = 0;
                    if (data.isFlag15Set())
                        brushId = data.getBrushId();
                    else {
                        Brush brush = BrushResolver.getBrush(this.objects.getBrushObject(data.getBrushId()));
                        if (brush instanceof SolidBrush) brushId = ((SolidBrush) brush).getColor().toArgb();
                    }
                    short[] glyphs = data.getIndices();
                    String text;

                    // Bit 1 set: the values are character codes; otherwise they are glyph indices of the font.
                    if ((type & 1) == 1) {
                        // Two bytes per value: three values give a six-byte buffer, filled by
                        // ArrayCodec and then decoded with the provider's encoding.
                        byte[] glyph = new byte[glyphs.length * 2];
                        ArrayCodec.shortToBytes.encode(glyphs, glyph);
                        text = EncodingProvider.getEncoding().getString(glyph);
                    } else {
                        // Each glyph index maps through the font's glyph table to one character,
                        // so the text has exactly as many chars as there are indices.
                        GlyphTable glyphTable = font.getFont().getGlyphTable();
                        char[] chars = new char[glyphs.length];
                        for (int i = 0; i < glyphs.length; i++)
                            chars[i] = glyphTable.getGlyphByCode(glyphs[i]).getChar();
                        text = StringHelper.charsToString(chars);
                    }
                    this.target.drawGlyphs(
                            text,
                            points,
                            font,
                            (type & 2) == 2,
                            brushId,
                            glyphMatrix);
                }
                break;
                default:
                    // Unhandled types are logged with the player id, the record number and the
                    // constant's name. They are then skipped, and playback continues with the next
                    // record.
                    DebugLog.logText(StringHelper.concat(new String[]{"Emf+ Player [",
                            IntConverter.intToString(playerId), "][",
                            IntConverter.intToString(recordId), "] NotImplemented record: ",
                            EnumHelper.getName(EmfPlusRecordTypeConstants.class, record.getType())}));
                    break;
            }
        }
    }

    /**
     * Adds an arrow at the last point of a stroke. It returns without drawing when points are
     * null, the slot has no pen, the end cap is not 255, there is no end arrow, or the arrow's
     * fill object is not an EmfPlusPen. Otherwise the line-option and fill-option blends of that
     * pen's brush are each copied, placed at the end point and filled under the same slot.
     */
    private void applyEndCap(int index, PointF[] points) {
        if (points == null) return;

        EmfPlusPenObject pen = this.target.getObjectTable().getPenObject(index);
        if (pen == null) return;

        EmfPlusPenData data = pen.getPenInfo().getPenData();
        // Only the cap value 255 continues; any other value leaves the stroke without an end
        // arrow.
        if (data.getEndCap() != 255) return;
        if (data.getEndArrow() == null) return;
        EmfPlusPen arrpen = TypeHelper.castTo(data.getEndArrow().getFillObject().getValue(), EmfPlusPen.class);
        if (arrpen == null) return;

        EmfPlusBrushOptions brush = arrpen.getBrush();
        // Either option may be absent. A missing option yields a null copy, and that blend is
        // skipped below.
        EmfPlusColorBlend path1 = copyPath(brush.getLineOptions() != null ? brush.getLineOptions().getColorBlend() : null);
        EmfPlusColorBlend path2 = copyPath(brush.getFillOptions() != null ? brush.getFillOptions().getFillColorBlend() : null);

        // appendEndArrow returns false for fewer than two points, so such strokes get no arrow
        // fill.
        if (path1 != null && appendEndArrow(points, path1, pen))
            this.target.fillPathObject(path1, index);

        if (path2 != null && appendEndArrow(points, path2, pen))
            this.target.fillPathObject(path2, index);
    }

    /**
     * Mirror of applyEndCap for the first point. It checks the start cap value and the start
     * arrow, and runs the same copy-place-fill steps through appendStartArrow.
     */
    private void applyStartCap(int index, PointF[] points) {
        if (points == null) return;

        EmfPlusPenObject pen = this.target.getObjectTable().getPenObject(index);
        if (pen == null) return;

        EmfPlusPenData data = pen.getPenInfo().getPenData();

        if (data.getStartCap() != 255) return;
        if (data.getStartArrow() == null) return;
        // Reads getCapFillObject, where applyEndCap reads getFillObject.
        EmfPlusPen arrpen = TypeHelper.castTo(data.getStartArrow().getCapFillObject().getValue(), EmfPlusPen.class);
        if (arrpen == null) return;

        EmfPlusBrushOptions brush = arrpen.getBrush();
        EmfPlusColorBlend path1 = copyPath(brush.getLineOptions() != null ? brush.getLineOptions().getColorBlend() : null);
        EmfPlusColorBlend path2 = copyPath(brush.getFillOptions() != null ? brush.getFillOptions().getFillColorBlend() : null);

        if (path1 != null && appendStartArrow(points, path1, pen))
            this.target.fillPathObject(path1, index);

        if (path2 != null && appendStartArrow(points, path2, pen))
            this.target.fillPathObject(path2, index);
    }

    /**
     * Orients the arrow along the last segment, from the second-to-last point to the last point.
     * The rotation is the segment's angle in degrees minus 90. For example, (0,0) to (10,0) gives
     * atan2(0,10) = 0 and an angle of -90, while (0,0) to (0,10) gives 90 - 90 = 0.
     */
    private static boolean appendEndArrow(PointF[] points, EmfPlusColorBlend path, EmfPlusPenObject pen) {
        if (points == null || points.length <= 1) return false;

        // A new matrix is built on each call, so the placement of one arrow does not carry into
        // the next.
        com.belvovio.parser.internal.lib.drawing.imaging.Matrix matrix = new com.belvovio.parser.internal.lib.drawing.imaging.Matrix();
        PointF p1 = points[points.length - 2];
        PointF p2 = points[points.length - 1];

        float angle = (float) (MathHelper.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX()) * 180 / Math.PI) - 90;

        // Steps run in this order on one matrix. First a translation to the end point, shifted by
        // the pen width in y, then a scale by the pen width, then a rotation about the end point.
        // For example, pen width 2 at (5,5) translates by (5,7) and scales by 2.
        matrix.translate(p2.getX(), p2.getY() + pen.getPenInfo().getPenWidth());
        matrix.scale(pen.getPenInfo().getPenWidth(), pen.getPenInfo().getPenWidth());
        matrix.rotateAt(angle, p2, 1);

        // The copied blend's points go to the matrix. Reaching this line always yields true.
        matrix.transform(path.getColors());
        return true;
    }

    /**
     * Same as appendEndArrow but uses the first segment, points[0] to points[1], and adds 90
     * instead of subtracting it. For example, (0,0) to (10,0) gives 0 + 90 = 90 degrees.
     */
    private static boolean appendStartArrow(PointF[] points, EmfPlusColorBlend path, EmfPlusPenObject pen) {
        if (points == null || points.length <= 1) return false;

        com.belvovio.parser.internal.lib.drawing.imaging.Matrix matrix = new com.belvovio.parser.internal.lib.drawing.imaging.Matrix();
        PointF p1 = points[0];
        PointF p2 = points[1];

        float angle = (float) (MathHelper.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX()) * 180 / Math.PI) + 90;

        // The anchor is the first point, shifted by the pen width in y, with the same scale and
        // rotation order as at the end.
        matrix.translate(p1.getX(), p1.getY() + pen.getPenInfo().getPenWidth());
        matrix.scale(pen.getPenInfo().getPenWidth(), pen.getPenInfo().getPenWidth());
        matrix.rotateAt(angle, p1, 1);

        matrix.transform(path.getColors());
        return true;
    }

    /**
     * Returns null for a null blend; otherwise a new blend with the same position count, positions
     * and header.
     */
    private static EmfPlusColorBlend copyPath(EmfPlusColorBlend path) {
        if (path == null) return null;

        EmfPlusColorBlend newPath = new EmfPlusColorBlend();
        PointF[] colors = path.getColors();
        // Each colour point is copied one by one, so the arrow transform works on new PointF
        // objects rather than those held by the pen's brush. Positions and header are shared with
        // the source by reference.
        PointF[] newColors = new PointF[colors.length];
        newPath.setColors(newColors);
        int i = 0;
        for (PointF color : colors) {
            newColors[i++] = color.copy();
        }

        newPath.setPositionCount(path.getPositionCount());
        newPath.setPositions(path.getPositions());
        newPath.setHeader(path.getHeader());
        return newPath;
    }

}
