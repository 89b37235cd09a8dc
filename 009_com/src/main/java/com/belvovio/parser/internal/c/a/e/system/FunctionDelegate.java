package com.belvovio.parser.internal.c.a.e.system;

/**
 * Class for functions
 *
 * @param <TInput> input type
 * @param <TOutput> output type
 */
public abstract class FunctionDelegate<TInput, TOutput> extends DelegateBase {
    /**
     * Unlike the other delegates here, this one offers only synchronous invoke, with no begin/end
     * pair.
     */
    public abstract TOutput invoke(TInput arg);
}
