/*
 * Builds one PostScript operator registry from many operator-set objects and later hands all of
 * those sets the same execution context. During construction, createRegistry creates each set,
 * asks OperatorTables for that set's name-to-action table, and passes it to registerHandlers.
 * registerHandlers records the set in items and feeds each table entry to register, which merges
 * entries by name into PsOperator objects. bindContext must be called with a non-null context
 * before the registered actions can depend on it, because it is the only code here that calls
 * setContext.
 */
package com.belvovio.parser.internal.c.a.i.t.operators;

import com.belvovio.parser.internal.core.engine.platform.runtime.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.platform.runtime.actions.Action;
import com.belvovio.parser.internal.c.a.i.t.operators2.ArithmeticOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.ArrayOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.ControlOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.ConversionOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.DeviceOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.DictionaryOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.FileOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.FontOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.GraphicsStateOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.InterpreterParameterOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.MatrixOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.MiscellaneousOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.OperandStackOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.OperatorSet;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.PackedArrayOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.PaintingOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.PathOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.PatternOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.RelationalOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.ResourceOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.StringOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.builtins.VirtualMemoryOperators;
import com.belvovio.parser.internal.core.engine.platform.runtime.delegates.functions.Func;
import com.belvovio.parser.internal.core.engine.platform.runtime.execution.ExecutionContext;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.core.engine.platform.runtime.util.ListExtensions;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.List;

/**
 * Owns the operator sets and the registry built from them; the registry's contents are fixed at
 * construction and only the context binding changes afterwards.
 */
public class ContextBinder {
    /**
     * Must stay declared above registry: instance fields initialise in textual order, and
     * createRegistry adds to this list through registerHandlers, so moving it below would leave it
     * null at that point and fail with a NullPointerException.
     */
    private final List<OperatorSet> items = new List<>();
    /**
     * Built once per instance while the constructor runs, so every ContextBinder gets fresh
     * operator-set objects that no other binder shares.
     */
    private final PsDictionary registry = createRegistry();

    /**
     * Returns the live dictionary, not a copy, so callers see the operators exactly as
     * createRegistry left them.
     */
    public final PsDictionary getRegistry() {
        return this.registry;
    }

    /**
     * Pushes one context into every operator set recorded in items, the same objects stored as
     * owners in each PostScriptOperator, so the registry does not need to be rebuilt when the
     * context changes.
     */
    public final void bindContext(final ExecutionContext context) {
        // Rejects null before touching any set, so a failed call leaves every set's previous
        // context unchanged.
        if (context == null) {
            throw new ArgumentNullException2("context");
        }
        ListExtensions.forEach(this.items, new Action<OperatorSet>() {
            @Override
            public void invoke(OperatorSet item) {
                item.setContext(context);
            }
        });
    }

    // Adds the action to the operator of that name, creating the operator on first use.
    private static void register(PsDictionary registry, OperatorSet item, String name, Runnable action) {
        // Ends up holding either a newly made operator or the one already registered under this
        // name; both paths below assign it.
        PsOperator op;
        // One-slot array used as an out-parameter, since tryGetValue reports the found value
        // through it and returns whether the lookup succeeded.
        Object[] found = new Object[1];
        // True when no earlier table has used this name. For example, if two sets both supply a
        // name N, the first call creates and adds a PsOperator for N, and the second finds it and
        // only appends another implementation.
        boolean isNew = !registry.tryGetValue(name, found);
        Object existing = found[0];
        if (isNew) {
            PsOperator created = new PsOperator(name);
            registry.add(name, created);
            op = created;
        } else {
            // Assumes every value in the registry is a PsOperator; during construction this method
            // is the only code that adds entries, and it only adds PsOperator objects.
            op = (PsOperator) existing;
        }
        // Runs for new and existing operators alike, so an operator gains one implementation per
        // table entry that names it. Each implementation keeps the set that supplied it, in
        // registration order.
        op.addImplementation(new PostScriptOperator(name, item, action));
    }

    /**
     * Registration order matters: it sets the order of sets in items, which bindContext follows,
     * and the order in which implementations are appended to an operator that several tables name.
     */
    private PsDictionary createRegistry() {
        PsDictionary registry = new PsDictionary();
        // Each call passes a fresh set instance together with the OperatorTables builder for that
        // set's table; the builder is given the same instance that is stored in items.
        registerHandlers(new OperandStackOperators(), registry, new Func<OperandStackOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(OperandStackOperators x) {
                return OperatorTables.operandStackTable(x);
            }
        });
        registerHandlers(new ArithmeticOperators(), registry, new Func<ArithmeticOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(ArithmeticOperators x) {
                return OperatorTables.arithmeticTable(x);
            }
        });
        registerHandlers(new ArrayOperators(), registry, new Func<ArrayOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(ArrayOperators x) {
                return OperatorTables.arrayTable(x);
            }
        });
        registerHandlers(new PackedArrayOperators(), registry, new Func<PackedArrayOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(PackedArrayOperators x) {
                return OperatorTables.packedArrayTable(x);
            }
        });
        registerHandlers(new DictionaryOperators(), registry, new Func<DictionaryOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(DictionaryOperators x) {
                return OperatorTables.dictionaryTable(x);
            }
        });
        registerHandlers(new StringOperators(), registry, new Func<StringOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(StringOperators x) {
                return OperatorTables.stringTable(x);
            }
        });
        registerHandlers(new RelationalOperators(), registry, new Func<RelationalOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(RelationalOperators x) {
                return OperatorTables.relationalTable(x);
            }
        });
        registerHandlers(new ControlOperators(), registry, new Func<ControlOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(ControlOperators x) {
                return OperatorTables.controlTable(x);
            }
        });
        registerHandlers(new ConversionOperators(), registry, new Func<ConversionOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(ConversionOperators x) {
                return OperatorTables.conversionTable(x);
            }
        });
        registerHandlers(new FileOperators(), registry, new Func<FileOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(FileOperators x) {
                return OperatorTables.fileTable(x);
            }
        });
        registerHandlers(new ResourceOperators(), registry, new Func<ResourceOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(ResourceOperators x) {
                return OperatorTables.resourceTable(x);
            }
        });
        registerHandlers(new VirtualMemoryOperators(), registry, new Func<VirtualMemoryOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(VirtualMemoryOperators x) {
                return OperatorTables.virtualMemoryTable(x);
            }
        });
        registerHandlers(new MiscellaneousOperators(), registry, new Func<MiscellaneousOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(MiscellaneousOperators x) {
                return OperatorTables.miscellaneousTable(x);
            }
        });
        registerHandlers(new GraphicsStateOperators(), registry, new Func<GraphicsStateOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(GraphicsStateOperators x) {
                return OperatorTables.graphicsStateTable(x);
            }
        });
        registerHandlers(new MatrixOperators(), registry, new Func<MatrixOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(MatrixOperators x) {
                return OperatorTables.matrixTable(x);
            }
        });
        registerHandlers(new PathOperators(), registry, new Func<PathOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(PathOperators x) {
                return OperatorTables.pathTable(x);
            }
        });
        registerHandlers(new PaintingOperators(), registry, new Func<PaintingOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(PaintingOperators x) {
                return OperatorTables.paintingTable(x);
            }
        });
        registerHandlers(new PatternOperators(), registry, new Func<PatternOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(PatternOperators x) {
                return OperatorTables.patternTable(x);
            }
        });
        registerHandlers(new DeviceOperators(), registry, new Func<DeviceOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(DeviceOperators x) {
                return OperatorTables.deviceTable(x);
            }
        });
        registerHandlers(new FontOperators(), registry, new Func<FontOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(FontOperators x) {
                return OperatorTables.fontTable(x);
            }
        });
        registerHandlers(new InterpreterParameterOperators(), registry, new Func<InterpreterParameterOperators, Dictionary<String, Runnable>>() {
            @Override
            public Dictionary<String, Runnable> apply(InterpreterParameterOperators x) {
                return OperatorTables.interpreterParameterTable(x);
            }
        });
        // Returned to the field initialiser, which is the only caller.
        return registry;
    }

    /**
     * Generic over the set type, so each builder receives its concrete class rather than the base
     * OperatorSet.
     */
    private <T extends OperatorSet> void registerHandlers(T item, PsDictionary registry, Func<T, Dictionary<String, Runnable>> configureDelegate) {
        // Recorded before the table is read, so a set whose table is empty, or whose registration
        // throws partway, is still in items and still gets bound by bindContext.
        this.items.addItem(item);
        // The table is built only here, once per set, and is read only through this enumerator;
        // later changes to that dictionary are not seen by the registry.
        Dictionary.Enumerator it = configureDelegate.apply(item).getEnumerator();
        try {
            while (it.hasNext()) {
                KeyValuePair<String, Runnable> kvp = it.next();
                register(registry, item, kvp.getKey(), kvp.getValue());
            }
        } finally {
            // Releases the enumerator even when register throws, for example on the PsOperator
            // cast.
            it.dispose();
        }
    }
}
