/*
 * Keeps graphics objects keyed by integer ids in two lists. The first is a fixed set of stock
 * objects at negative ids with the high bit set, built once per table. The second holds objects
 * that callers store with putObject. Four current ids (pen, brush, font, region) are kept by
 * selectObject and resolved through getObject, which checks the stock list first. saveState and
 * restoreState push and pop these four ids, so each restore needs an earlier matching save.
 * deleteObject ignores stock ids, so the stock entries stay for the table's whole life.
 */
package com.belvovio.parser.internal.c.a.i.t.emfimage;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.consts.EmfObjectId;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.objects.EmfRegionObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNibbleValue;
import com.belvovio.parser.internal.common.lib.imaging.toolkit.collections.ObjectList;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.common.lib.imaging.toolkit.generic.Stack;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ObjectTable {
    //region Fields & Constructor

    private final ObjectList<CloneableBase> stockObjects;

    private final ObjectList<CloneableBase> objectTable;

    /**
     * Receives the four selection ids from saveState in pen, brush, font, region order, so
     * restoreState must pop them in reverse.
     */
    private final Stack<Integer> idStack = new Stack<Integer>();

    private int penId;

    private int fontId, brushId;

    private int regionId;

    public ObjectTable() {
        stockObjects = createStockObjects();
        objectTable = new ObjectList<CloneableBase>();

        // Selection starts on stock ids, so the shortcut getters resolve to stock entries before
        // any object is selected.
        resetSelection();
    }

    //endregion

    //region Shortcuts - Pen, Brush, Font, Region

    public EmfObjectBase getPen() {
        return (EmfObjectBase) getObject(penId);
    }


    public CloneableBase getBrush() {
        return getObject(brushId);
    }


    public EmfPathObject getFont() {
        return (EmfPathObject) getObject(fontId);
    }


    public EmfRegionObject getRegion() {
        return (EmfRegionObject) getObject(regionId);
    }

    //endregion

    public CloneableBase getObject(int id) {
        // Stock ids win over the object table, so an object put at a stock id is never returned.
        // An id found in neither list yields null.
        if (stockObjects.contains(id)) {
            return stockObjects.get(id);
        }

        if (objectTable.contains(id)) {
            return objectTable.get(id);
        }

        return null;
    }

    public void selectObject(int id) {
        switch (id) {
            // These two ids hold null in the stock list, so they are stored directly without
            // looking at any object.
            case -2147483643:
                brushId = id;
                break;
            case -2147483640:
                penId = id;
                break;
            case -2147483630:
                // Before switching, the color of the current brush is written into the stock entry
                // at this id. If that brush is not an EmfBrushObject, white is used and the type
                // is logged. If no current brush exists, the entry keeps its old color.
                CloneableBase obj = getObject(brushId);
                if (obj != null) {
                    int rgb = ColorUtils.getWhiteColor();
                    EmfBrushObject brush = TypeHelper.CastTo(obj, EmfBrushObject.class);
                    if (brush != null) {
                        rgb = brush.getColor();
                    } else {
                        DebugLog.logText(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), ".SelectObject Id = ",
                                EnumHelper.getName(EmfObjectId.class, id), " BrushObj is ", ObjectHelper.getType(obj).getName()}));
                    }
                    ((EmfBrushObject) stockObjects.get(-2147483630)).setColor(rgb);
                }
                brushId = id;
                break;
            case -2147483629:
                // Same pattern for the pen: the current pen's color is written into the stock
                // entry at this id before the pen id is switched. A null pen leaves that color
                // unchanged.
                EmfObjectBase pen = (EmfObjectBase) getObject(penId);
                if (pen != null) {
                    ((EmfFontObject) stockObjects.get(-2147483629)).setColor(pen.getColor());
                }
                penId = id;
                break;
            default:
                // Other ids are routed by the stored object's runtime type, tested in this order,
                // so the first matching type decides the slot. A null or unrecognised object is
                // logged and leaves every selection unchanged. A WmfBoundsRecord is skipped
                // silently.
                CloneableBase target = getObject(id);
                if (TypeHelper.IsInstance(target, EmfObjectBase.class)) {
                    penId = id;
                } else {
                    if (target instanceof EmfBrushObject || target instanceof ObjectRecord) {
                        brushId = id;
                    } else {
                        if (TypeHelper.IsInstance(target, EmfPathObject.class)) {
                            fontId = id;
                        } else {
                            if (TypeHelper.IsInstance(target, EmfRegionObject.class)) {
                                regionId = id;
                            } else {
                                if (!TypeHelper.IsInstance(target, WmfBoundsRecord.class)) {
                                    DebugLog.logText(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), ".SelectObject Unknown object type: ", (target != null ? ObjectHelper.getType(target).getName() : "null"), ", Id: ", IntConverter.toText(id)}));
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    public void putObject(int index, CloneableBase obj) {
        objectTable.put(index, obj);
    }

    public void deleteObject(int id) {
        // The mask keeps every id with the high bit set (all stock ids) from being removed.
        // Selections are not cleared, so a selected id that is deleted later resolves to null in
        // getObject.
        if ((id & 0x80000000) != 0x80000000) {
            objectTable.remove(id);
        }
    }

    //region Save & Restore: pen, brush, font, region

    public void saveState() {
        idStack.push(penId);
        idStack.push(brushId);
        idStack.push(fontId);
        idStack.push(regionId);
    }

    public void restoreState() {
        // Pops in the reverse of the push order in saveState, so each field gets back its own
        // saved id.
        regionId = idStack.pop();
        fontId = idStack.pop();
        brushId = idStack.pop();
        penId = idStack.pop();
    }

    //endregion

    //region Helpers

    private static ObjectList<CloneableBase> createStockObjects() {
        ObjectList<CloneableBase> objects = new ObjectList<CloneableBase>();

        EmfBrushObject wb;
        wb = new EmfBrushObject();
        wb.setStyle(0);
        wb.setColor(-1);
        // Five solid brushes at consecutive stock ids, each with its own color value.
        objects.add(Integer.MIN_VALUE, wb);

        wb = new EmfBrushObject();
        wb.setStyle(0);
        wb.setColor(-4144960);
        objects.add(-2147483647, wb);

        wb = new EmfBrushObject();
        wb.setStyle(0);
        wb.setColor(-8355712);
        objects.add(-2147483646, wb);

        wb = new EmfBrushObject();
        wb.setStyle(0);
        wb.setColor(-12566464);
        objects.add(-2147483645, wb);

        wb = new EmfBrushObject();
        wb.setStyle(0);
        wb.setColor(-16777216);
        objects.add(-2147483644, wb);

        // A null placeholder keeps this id present in the stock list.
        objects.add(-2147483643, null);

        EmfFontObject fo;
        fo = new EmfFontObject();
        fo.setWeight(0);
        fo.setSize(new Point2(1, 0));
        fo.setColor(ColorUtils.getWhiteColor());
        objects.add(-2147483642, fo);

        fo = new EmfFontObject();
        fo.setWeight(0);
        fo.setSize(new Point2(1, 0));
        fo.setColor(ColorUtils.getBlackColor());
        objects.add(-2147483641, fo);

        objects.add(-2147483640, null);

        EmfPathObject po;

        po = new EmfPathObject();
        po.setStyle((byte) -1);
        po.setWidth(new WmfNibbleValue((byte) 1, (byte) 0));
        objects.add(-2147483638, po);

        po = new EmfPathObject();
        po.setStyle((byte) 0);
        po.setWidth(new WmfNibbleValue((byte) 1, (byte) 0));

        objects.add(-2147483637, po);

        po = new EmfPathObject();
        po.setStyle((byte) 0);
        po.setWidth(new WmfNibbleValue((byte) 2, (byte) 0));
        objects.add(-2147483636, po);

        // The same EmfPathObject instance is stored under several ids, so a change made through
        // one of these ids shows under all of them.
        objects.add(-2147483635, objects.get(-2147483636));

        objects.add(-2147483634, objects.get(-2147483636));

        objects.add(-2147483633, new EmfRegionObject());


        objects.add(-2147483632, objects.get(-2147483636));

        objects.add(-2147483631, objects.get(-2147483636));

        // These two entries come from copy() of the entries at Integer.MIN_VALUE and -2147483642.
        // They are the ones selectObject recolors, so the colors set there land on these entries
        // only.
        objects.add(-2147483630, ((CloneableBase) objects.get(Integer.MIN_VALUE)).copy());

        objects.add(-2147483629, ((CloneableBase) objects.get(-2147483642)).copy());

        return objects;
    }

    private void resetSelection() {
        // Initial ids: the pen points at the black EmfFontObject, the brush at the first brush,
        // the font at a shared path entry and the region at the empty EmfRegionObject.
        penId = -2147483641;
        brushId = Integer.MIN_VALUE;
        fontId = -2147483635;
        regionId = -2147483633;
    }

}
