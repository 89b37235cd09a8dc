package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.vba.ModuleSource;

/**
 * Represents a VBA module of a {@link VbaProject}.
 */
public final class VbaModule implements IVbaModule {
    private final String name;
    /**
     * Edits through setSourceCode write into this shared ModuleSource.
     */
    private final ModuleSource sourceHolder;

    VbaModule(String name, ModuleSource moduleSource) {
        this.name = name;
        sourceHolder = moduleSource;
    }

    /**
     * Gets a name of module.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets a module source code.
     */
    public final String getSourceCode() {
        return sourceHolder.getSourceText();
    }

    /**
     * Sets a module source code.
     */
    public final void setSourceCode(String value) {
        sourceHolder.setSourceText(value);
    }

    /**
     * The copy gets its own ModuleSource holding the same module and stream records, with the
     * source text copied separately. Later text edits on either module do not reach the other.
     */
    final VbaModule copy() {
        VbaModule newModule = new VbaModule(getName(), new ModuleSource(
                sourceHolder.getModuleRecord(), sourceHolder.getStreamRecord()));
        newModule.setSourceCode(getSourceCode());
        return newModule;
    }
}
