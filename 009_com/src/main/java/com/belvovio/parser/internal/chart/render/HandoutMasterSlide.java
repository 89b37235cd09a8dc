/*
 * A handout master slide that cannot have a master of its own. It owns a shape tree, a handout
 * theme set and a handout style sheet. The constructor builds these before installing a
 * SlideState, and the style sheet and theme set getters recreate either one if it is null.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Represents a master handout slide.
 *
 */
public class HandoutMasterSlide extends BaseSlide implements NodeHandle {

    @Override
    public boolean hasMasterSlide() {
        return false;
    }

    @Override
    public void setMasterSlide(boolean value) {
        // Passing false is accepted and does nothing; only true throws.
        if (value) {
            throw new com.belvovio.parser.internal.exceptions2.NotSupportedException2("MasterHandoutSlide doesn't contain another master slide and doesn't support this setter.");
        }
    }

    private HandoutStyleSheet styleSheet;
    private HandoutThemeSet themeSet;
    private final ShapeTree shapeTree;

    HandoutMasterSlide(HandoutParent parent) {
        super(parent);

        // Both fields are still null here because they have no initializers, so each check creates
        // a fresh object. setOwner must come after this, since it is called on the theme set.
        if (this.themeSet == null) {
            this.themeSet = new HandoutThemeSet();
        }

        if (this.styleSheet == null) {
            this.styleSheet = new HandoutStyleSheet();
        }
        this.themeSet.setOwner(this);
        this.shapeTree = (new ShapeTree(this));
        this.setState(new SlideState(this));
    }

    @Override
    SeriesFormatBase getStyleSheet() {
        if (styleSheet == null) {
            styleSheet = new HandoutStyleSheet();
        }
        return styleSheet;
    }

    @Override
    ThemeSetBase getThemeSet() {
        if (themeSet == null) {
            themeSet = new HandoutThemeSet();
        }
        return themeSet;
    }

    final HandoutStyleSheet ensureStyleSheet() {
        if (styleSheet == null) {
            styleSheet = new HandoutStyleSheet();
        }
        return styleSheet;
    }

    final HandoutThemeSet ensureThemeSet() {
        if (themeSet == null) {
            themeSet = new HandoutThemeSet();
        }
        return themeSet;
    }

    @Override
    public final ShapeCollection getShapeTree() {
        return shapeTree;
    }
}
