/*
 * A layer that keeps one fill description and moves it between the layer's resource blocks and a
 * FillSettings object. loadResources reads the first solid, gradient or pattern block found among
 * the resources into the fill field. applyFill later writes that field back into the matching
 * block chosen by its fill type and, if the layer has no bounds yet, sizes the layer from its
 * container. The fill field is the only state the two directions share, so applyFill depends on it
 * having been set, normally by loadResources.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fill;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix.Layer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix.LayerResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.SolidFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.FillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.GradientFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.PatternFillSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.PatternFillImpl;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.GradientFillImpl;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.fillsettings.FillFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.StringArray;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2.GradientFillResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects.ShadowOffset;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public class FillFormat extends Layer {
    /**
     * The current fill. It stays null until one of the set methods assigns it, and applyFill
     * dereferences it without a check.
     */
    private FillSettings fill;

    public final void applyFill() {
        FillSettings _fill = this.fill;
        RectangleBase bBounds = new RectangleBase();
        // Fill type 0 is solid, 1 is gradient and 2 is pattern, matching the casts below. Each
        // case fetches its block by a fixed resource key and casts it, so a block of another class
        // throws ClassCastException.
        switch (_fill.getFillType()) {
            case 0:
                FillCopier.applyPath((SolidFillSettings) _fill, (CcittReader) getResource(1399800687));
                (getContainer() != null ? getContainer().getBounds() : RectangleBase.getEmpty()).copyTo(bBounds);
                // Container bounds only size the layer when the layer has none yet. With container
                // bounds (10, 20, 300, 200) and empty layer bounds, the layer becomes (0, 0, 300,
                // 200), moved to the origin. Non-empty layer bounds are left as they are.
                if (!bBounds.isEmpty() && getBounds().isEmpty())
                    setBounds(new RectangleBase(Vertex.getEmpty(), bBounds.getSize()));
                break;
            case 1:
                FillCopier.copyGradientFill((GradientFillSettings) _fill,
                        (GradientFillResource) getResource(1197753964));
                (getContainer() != null ? getContainer().getBounds() : RectangleBase.getEmpty()).copyTo(bBounds);
                if (!bBounds.isEmpty() && getBounds().isEmpty())
                    setBounds(new RectangleBase(Vertex.getEmpty(), bBounds.getSize()));
                break;
            case 2:
                FillCopier.copyTextFill((PatternFillSettings) _fill,
                        (StringArray) getResource(1349797484), getStringList());
                (getContainer() != null ? getContainer().getBounds() : RectangleBase.getEmpty()).copyTo(bBounds);
                if (!bBounds.isEmpty() && getBounds().isEmpty())
                    setBounds(new RectangleBase(Vertex.getEmpty(), bBounds.getSize()));
                break;
            // Any other fill type value ends here with ArgumentOutOfRangeException.
            default:
                throw new ArgumentOutOfRangeException("Unknown type of FillType");
        }
    }

    @Override
    public void loadResources() {
        super.loadResources();
        // Resources are scanned in order, and the loop stops at the first block of a known fill
        // class. When a layer holds several, only the earliest decides the fill. If none matches,
        // fill keeps its previous value.
        for (LayerResource block : getResources()) {
            if (ImageHelper.isInstanceOf(block, CcittReader.class)) {
                setPatternFill((CcittReader) block);
                break;
            } else if (ImageHelper.isInstanceOf(block, GradientFillResource.class)) {
                setGradientFill((GradientFillResource) block);
                break;
            } else if (ImageHelper.isInstanceOf(block, StringArray.class)) {
                setTextFill((StringArray) block);
                break;
            }
        }
    }

    private void setTextFill(final StringArray texteffects) {
        // A fill that is already gradient settings is left untouched. Otherwise a new pattern fill
        // is built from the block's link flag, offset, scale, id and name.
        if (!ImageHelper.isInstanceOf(fill, GradientFillSettings.class)) {
            PatternFillImpl solid = PatternFillImpl.create();
            solid.setLinked(texteffects.isLinked());
            solid.setOffsetX(texteffects.getOffset().getX());
            solid.setOffsetY(texteffects.getOffset().getY());
            solid.setScale(texteffects.getScale());
            solid.setPatternId(texteffects.getPatternId());
            solid.setPatternName(texteffects.getPatternName());
            // With no pattern id, the default pattern is applied to the settings and a fixed id is
            // written back into the resource block, so loading changes the block itself.
            if (Strings.isNullOrEmpty(solid.getPatternId())) {
                PatternFillImpl.applyDefaultPattern(solid);
                texteffects.setPatternId("5264503F-FDA7-447A-BDB2-AA37D7D0E28F");
            }
            fill = solid;
        }
    }

    private void setGradientFill(final GradientFillResource effects) {
        GradientFillImpl grf;
        // An existing gradient fill object is reused and overwritten field by field; otherwise one
        // is created from the block and becomes the fill. The cast assumes any
        // GradientFillSettings held here is a GradientFillImpl.
        if (!ImageHelper.isInstanceOf(fill, GradientFillSettings.class)) {
            grf = GradientFillImpl.fromResource(effects);
            fill = grf;
        } else {
            grf = (GradientFillImpl) fill;
        }
        grf.setColor(effects.getColor());
        grf.setAngle(effects.getAngle());
        grf.setStops(effects.getStops());
        grf.setAlphaStops(effects.getAlphaStops());
        grf.setReflected(effects.isReflected());
        grf.setTileCount(effects.getTileCount());
        ShadowOffset offset = effects.getOffset();
        // Offset X maps to the gradient offset and offset Y to the center Y. With no offset block,
        // both keep their prior values.
        if (offset != null) {
            grf.setOffset(offset.getX());
            grf.setCenterY(offset.getY());
        }
        grf.setMirrored(effects.isMirrored());
        grf.setEnabled(effects.isEnabled());
        grf.setScale(effects.getScale());
    }

    private void setPatternFill(final CcittReader effects) {
        // Replaces any non-solid fill with a new solid one, then copies only the block's color.
        if (!ImageHelper.isInstanceOf(fill, SolidFillSettings.class)) {
            fill = FillFactory.createSolidFill();
        }
        SolidFillSettings solid = (SolidFillSettings) fill;
        solid.setColor(effects.getColor());
    }
}
