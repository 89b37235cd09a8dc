/*
 * Holds a theme's named format scheme made of four style collections: fill, line, effect and
 * background fill. Each collection is created with this object as parent and wired so that any
 * change inside it calls raiseChanged. That call clears the cached checksum and, when listeners
 * are registered, runs the dispatcher that passes the change on to them. setName and onAttached
 * also increment version before notifying. getChecksum lazily recomputes a 32-bit sum of version
 * and the four collections' content versions, so callers can detect edits without walking the
 * collections.
 */
package com.belvovio.parser.internal.chart.render;

public class FormatScheme implements ChildObject, IFormatScheme {
    /**
     * Listener list for scheme changes. Its initializer sets changeHandler to a task that runs
     * each non-null handler in the event's list. raiseChanged invokes that task only while the
     * list is non-empty.
     */
    final com.belvovio.parser.internal.chart.core.render.internal.util.Event<OleTask> changeEvent = new com.belvovio.parser.internal.chart.core.render.internal.util.Event<OleTask>() {
        {
            changeHandler = new OleTask() {
                @Override
                public void execute() {
                    for (OleTask handler : handlers) {
                        if (handler != null) {
                            handler.execute();
                        }
                    }
                }
            };
        }
    };
    private ChildObject parent;
    /**
     * Ancestor cached by getHost; it stays null until the first lookup.
     */
    private DocumentContextHolder host;
    /**
     * Starts at 1 and is changed only by bumpVersion; it feeds getChecksum.
     */
    private long version = 1;
    /**
     * A value of zero means stale: raiseChanged resets it, and getChecksum recomputes it on its
     * next call.
     */
    private long cachedChecksum = 0;
    private OleTask changeHandler;
    private String name;
    private FillFormatCollection fillStyles;
    private ObjectSource lineStyles;
    private ShapeList effectStyles;
    private FillFormatCollection bgFillStyles;

    /**
     * Gets the fill styles.
     *
     * @return the fill styles.
     */
    @Override
    public final IFillFormatCollection getFillStyles() {
        return this.fillStyles;
    }

    /**
     * Gets the line styles.
     *
     * @return the line styles.
     */
    @Override
    public final PathPropertiesList getLineStyles() {
        return this.lineStyles;
    }

    /**
     * Gets the effect styles.
     *
     * @return the effect styles.
     */
    @Override
    public final SearchExpression getEffectStyles() {
        return this.effectStyles;
    }

    /**
     * Gets the background fill styles.
     *
     * @return the background fill styles.
     */
    @Override
    public final IFillFormatCollection getBgFillStyles() {
        return this.bgFillStyles;
    }

    /**
     * Always returns null for a format scheme.
     *
     * @return null.
     */
    @Override
    public final Shape3 getThreeDFormat() {

        return null;
    }

    /**
     * Gets the document context.
     *
     * @return the document context.
     */
    @Override
    public final DocumentContext getDocumentContext() {
        // Resolves through getHost, so if the ancestor search leaves host null, this call fails
        // with a NullPointerException.
        return this.getHost().getDocumentContext();
    }

    FormatScheme(ChildObject parent) {
        this.parent = parent;

        // Each collection gets this scheme as its parent so it can reach the document context
        // through getHost.
        this.fillStyles = new FillFormatCollection(this);
        this.lineStyles = new ObjectSource(this);
        this.effectStyles = new ShapeList(this);
        this.bgFillStyles = new FillFormatCollection(this);

        // The four registrations below only call raiseChanged. Edits inside a collection therefore
        // clear the cached checksum and notify listeners without incrementing version; the
        // collections' own content versions carry the change into the checksum.
        this.fillStyles.changeEvent.add(new FillStylesChangedHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Theme.FormatScheme.OnFormatSchemeChanged()";
            }

            @Override
            public void execute() {
                raiseChanged();
            }
        });
        this.lineStyles.changeEvent.add(new LineStylesChangedHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Theme.FormatScheme.OnFormatSchemeChanged()";
            }

            @Override
            public void execute() {
                raiseChanged();
            }
        });
        this.effectStyles.changeEvent.add(new EffectStylesChangedHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Theme.FormatScheme.OnFormatSchemeChanged()";
            }

            @Override
            public void execute() {
                raiseChanged();
            }
        });
        this.bgFillStyles.changeEvent.add(new FillStylesChangedHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Theme.FormatScheme.OnFormatSchemeChanged()";
            }

            @Override
            public void execute() {
                raiseChanged();
            }
        });
    }

    /**
     * Gets the parent.
     *
     * @return the parent.
     */
    @Override
    public final ChildObject getParent() {
        return parent;
    }

    final DocumentContextHolder getHost() {
        if (this.host == null) {
            // findAncestor writes its result into the one-element array, and the found holder is
            // cached so later calls skip the tree walk.
            DocumentContextHolder[] parentHolderRef = new DocumentContextHolder[]{this.host};
            TreeHelper.findAncestor(DocumentContextHolder.class, this.parent, parentHolderRef);
            this.host = parentHolderRef[0];
        }

        return this.host;
    }

    /**
     * Gets the name.
     *
     * @return the name.
     */
    final String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param value Name value
     */
    final void setName(String value) {
        this.name = value;
        // Renaming increments version, which changes the checksum even though no collection
        // changed.
        this.bumpVersion();
    }

    final void onAttached() {
        // The initializer runs first, so the version bump and notification happen after the
        // collections are populated.
        FormatSchemeInitializer.initialize(this);
        bumpVersion();
    }

    private void bumpVersion() {
        this.version++;
        this.raiseChanged();
    }

    private void raiseChanged() {
        // Cleared before notifying, so a listener that reads getChecksum gets a freshly computed
        // value.
        this.cachedChecksum = 0;
        if (this.changeHandler != null && !this.changeEvent.isEmpty()) {
            this.changeHandler.execute();
        }
    }

    final long getChecksum() {
        if ((this.cachedChecksum & 0xffffffffL) == 0) {
            // Each addition is masked to 32 bits, so the sum wraps instead of growing. Example:
            // version 2 with content versions 3, 0, 1 and 0 gives 6; 0xFFFFFFFF plus 2 gives 1.
            this.cachedChecksum = ((((((((this.version & 0xffffffffL) + (this.fillStyles.getContentVersion() & 0xffffffffL)) & 0xffffffffL) + (this.lineStyles.getContentVersion() & 0xffffffffL)) & 0xffffffffL) + (this.effectStyles.getContentVersion() & 0xffffffffL)) & 0xffffffffL) + (this.bgFillStyles.getContentVersion() & 0xffffffffL)) & 0xffffffffL;
        }

        return this.cachedChecksum;
    }
}
