/*
 * Builds, once per instance, a table that maps string keys to groups of handler entries taken from
 * a fixed set of command presenters, and keeps those presenters in a list. While the fields
 * initialize, createRegistry creates each presenter. registerAll then adds the presenter to the
 * list and turns each key and Runnable pair it yields into an entry through register. When several
 * presenters share a key, their entries land in one group in registration order. Callers read the
 * table through getRegistry and use applyContext to pass a CcittReader to every presenter.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.presenting;

import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.callbacks.Callback;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.chunks.BackgroundColorChunk.ValueConverter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.BarcodeCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.BorderCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.ClipCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.ColorCommandPresenter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands.ColorTablePresenter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands.CommandPresenterBase;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.ContainmentComparison;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.DiagramProduct;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.FillCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.FolderId;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.GradientCommandPresenter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands.ImageCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.LayerCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.LengthResolver;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.PathCommandPresenter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands.PixelCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.ShadowCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.ShapeCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.StrokeCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.TextCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.commands.TransformCommandPresenter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands.ValueCommandPresenter;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.drawing.BarcodeProduct;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.readers.CcittReader;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.tables.ColorTable;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.tables.RectValue;
import com.belvovio.parser.internal.core.formats.pd.internal.generic.EndChunk;
import com.belvovio.parser.internal.core.formats.pd.internal.generic.EntryList;
import com.belvovio.parser.internal.core.formats.pd.internal.generic.PaletteChunk;

public class TiffFrameBase {

    /**
     * Holds every presenter created while the registry is built, in registration order, and
     * applyContext walks this list. It must be declared above registry because Java runs field
     * initializers from top to bottom. createRegistry adds to this list, which would still be null
     * if the two declarations were swapped.
     */
    private final EntryList<CommandPresenterBase> handlers = new EntryList<CommandPresenterBase>();
    /**
     * Built eagerly during construction, so all registration work runs once per instance and the
     * table is complete before any method can be called.
     */
    private final ColorTable registry = createRegistry();

    /**
     * Returns the same table object on every call, so anything a caller puts into it is seen by
     * later callers of this instance.
     */
    public final ColorTable getRegistry() {
        return this.registry;
    }

    /**
     * Passes one CcittReader to the presenters collected during construction; neither the handler
     * list nor the registry is modified here.
     */
    public final void applyContext(final CcittReader context) {
        // A null context is rejected before any presenter is visited, so no presenter receives it.
        if (context == null) {
            throw new ArgumentNullException("context");
        }
        // The parameter is final so the anonymous callback can capture it. The callback forwards
        // the context to each presenter that BarcodeProduct.forEach passes to it.
        BarcodeProduct.forEach(this.handlers, new Callback<CommandPresenterBase>() {
            @Override
            public void invoke(CommandPresenterBase presenter) {
                presenter.applyContext(context);
            }
        });
    }

    // Adds the handler to the group stored under its key, creating the group on first use.
    private static void register(
            ColorTable registry,
            CommandPresenterBase presenter,
            String key,
            Runnable runnable) {
        // One-element array used as an out parameter: the existing value is read back from slot 0
        // after tryGet, and tryGet's result is negated so that reg is true when the key is absent.
        Object[] rv = new Object[]{null};
        boolean reg = !registry.tryGet(key, rv);
        Object r = rv[0];

        // The first registration of a key creates and stores its group, and later presenters using
        // the same key append to that group. For example, two presenters that each yield one pair
        // under the same key leave a single group holding two entries.
        if (reg) {
            r = new RectValue(key);
            registry.put(key, r);
        }

        ((RectValue) r).add(new CommandEntry(key, presenter, runnable));
    }

    /**
     * Creates each presenter once and registers it. The order of these calls fixes both the
     * handler order used by applyContext and the order of entries within each shared key group.
     */
    private ColorTable createRegistry() {

        ColorTable registry = new ColorTable();

        // Each converter is typed on its concrete presenter class, so the
        // CommandRegistrations.registrations call inside it is bound at compile time to that
        // static type. registerAll could not do this itself, because it sees the presenter only
        // through its type parameter T.
        registerAll(new ShapeCommandPresenter(), registry, new ValueConverter<ShapeCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ShapeCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new TextCommandPresenter(), registry, new ValueConverter<TextCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(TextCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ImageCommandPresenter(), registry, new ValueConverter<ImageCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ImageCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new BorderCommandPresenter(), registry, new ValueConverter<BorderCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(BorderCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new PathCommandPresenter(), registry, new ValueConverter<PathCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(PathCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new PixelCommandPresenter(), registry, new ValueConverter<PixelCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(PixelCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new LayerCommandPresenter(), registry, new ValueConverter<LayerCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(LayerCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new BarcodeCommandPresenter(), registry, new ValueConverter<BarcodeCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(BarcodeCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        // DiagramProduct, FolderId, LengthResolver and ContainmentComparison must extend
        // CommandPresenterBase to satisfy registerAll's bound, and they join the handler list like
        // the other presenters.
        registerAll(new DiagramProduct(), registry, new ValueConverter<DiagramProduct, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(DiagramProduct input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ValueCommandPresenter(), registry, new ValueConverter<ValueCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ValueCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ColorCommandPresenter(), registry, new ValueConverter<ColorCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ColorCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new FillCommandPresenter(), registry, new ValueConverter<FillCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(FillCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new TransformCommandPresenter(), registry, new ValueConverter<TransformCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(TransformCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new FolderId(), registry, new ValueConverter<FolderId, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(FolderId input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ColorTablePresenter(), registry, new ValueConverter<ColorTablePresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ColorTablePresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new LengthResolver(), registry, new ValueConverter<LengthResolver, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(LengthResolver input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ContainmentComparison(), registry, new ValueConverter<ContainmentComparison, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ContainmentComparison input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ShadowCommandPresenter(), registry, new ValueConverter<ShadowCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ShadowCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new GradientCommandPresenter(), registry, new ValueConverter<GradientCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(GradientCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        registerAll(new ClipCommandPresenter(), registry, new ValueConverter<ClipCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(ClipCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        // This is the last registration. Any presenter added after it would also receive
        // applyContext, since every registerAll call adds to the handler list.
        registerAll(new StrokeCommandPresenter(), registry, new ValueConverter<StrokeCommandPresenter, EndChunk<String, Runnable>>() {
            @Override
            public EndChunk<String, Runnable> convert(StrokeCommandPresenter input) {
                return CommandRegistrations.registrations(input);
            }
        });

        // The table now holds one RectValue group for each distinct key yielded by the presenters
        // above, because register is the only code that puts values into it.
        return registry;
    }

    /**
     * Records the presenter, then copies the key and Runnable pairs that the converter yields for
     * it into registry, tagging each entry with this presenter.
     */
    private <T extends CommandPresenterBase> void registerAll(T presenter, ColorTable registry, ValueConverter<T, EndChunk<String, Runnable>> converter) {
        // The presenter is added before its pairs are read, so a presenter that yields no pairs
        // still receives applyContext.
        this.handlers.addItem(presenter);

        // The enumerator is obtained outside the try block, so dispose runs only on an enumerator
        // that was actually created.
        EndChunk.Enumerator enumerator = converter.convert(presenter).getEnumerator();
        try {
            while (enumerator.hasNext()) {
                PaletteChunk pair = enumerator.nextEntry();
                // Each pair's key and value come back untyped and are cast to String and Runnable;
                // each pair becomes exactly one entry.
                register(registry, presenter, (String) pair.getKey(), (Runnable) pair.getValue());
            }
        } finally {
            // Runs whether the loop finishes or register throws, so the enumerator is released on
            // every path.
            enumerator.dispose();
        }
    }
}
