/*
 * Saves and restores the contents of the arrays and dictionaries that a ProcessingContext can
 * reach, so that later changes to them can be undone. capture goes over every value on the operand
 * stack and every entry value in every dictionary on the dictionary stack, and records each
 * PsArray and PsDictionary it meets in a DictionaryStore, keyed by that object. captureItem walks
 * the same two places, writes the recorded contents back into each object it finds, and deletes
 * dictionary entries whose array or dictionary value has no record. Values of other types are not
 * recorded and are left alone on restore.
 */
package com.belvovio.parser.internal.c.a.i.t.context;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions.Action2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions.Action3;
import com.belvovio.parser.internal.postscript.ArraySegment;
import com.belvovio.parser.internal.postscript.DictionaryStore;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

public final class ContextSnapshot
{
    /**
     * Captures the context state.
     *
     * @param context A context.
     *
     * @return A context snapshot.
     */
    public static DictionaryStore capture( final ProcessingContext context )
    {
        if( context == null )
            throw new ArgumentNullException2( "context" );

        // The operand stack is recorded first and the bindings second, and both write into this
        // one store, so an object reachable both ways is recorded by each pass.
        DictionaryStore result = new DictionaryStore();
        captureStates( context, result );
        captureBindings( context, result );

        return result;
    }

    /**
     * Restores the context state from a snapshot.
     *
     * @param context  A context.
     * @param snapshot A context snapshot.
     */
    public static void captureItem( ProcessingContext context, DictionaryStore snapshot )
    {
        if( context == null )
            throw new ArgumentNullException2( "context" );
        if( snapshot == null )
            throw new ArgumentNullException2( "snapshot" );

        // The operand stack is restored first, then the bindings; only the binding pass can delete
        // keys, because an operand stack item has no key to delete.
        restoreStates( context, snapshot );
        restoreBindings( context, snapshot );
    }

    private static void captureStates( final ProcessingContext context, final DictionaryStore result )
    {
        Iterator iterator = context.getValueStack().iterator();
        while( iterator.hasNext() )
        {
            captureObject( iterator.next(), result );
        }
    }

    private static void captureBindings( final ProcessingContext context, final DictionaryStore store )
    {
        // The callback ignores the owning dictionary and the key; only the bound value matters for
        // capture.
        forEachEntry
        (
            context, new Action3<PsDictionary, Object, Object>()
            {
                @Override
                public void invoke( PsDictionary d, Object k, Object v )
                {
                    captureObject( v, store );
                }
            }
        );
    }

    private static void restoreStates( ProcessingContext context, final DictionaryStore snapshot )
    {
        Iterator iterator = context.getValueStack().iterator();
        while( iterator.hasNext() )
        {
            restoreObject( iterator.next(), snapshot );
        }
    }

    private static void restoreBindings( ProcessingContext context, final DictionaryStore store )
    {
        forEachEntry
        (
            context, new Action3<PsDictionary, Object, Object>()
            {
                @Override
                public void invoke( PsDictionary d, Object k, Object v )
                {
                    // The owning dictionary and key are passed through so that an unrecorded value
                    // can be deleted from the dictionary that binds it.
                    restoreEntryValue( store, d, k, v );
                }
            }
        );
    }

    private static void captureObject( Object value, DictionaryStore result )
    {
        // Only PsArray and PsDictionary values are recorded; numbers, names and other values fall
        // through both branches, and nothing is stored for them.
        if( TypeHelper.isInstance( value, PsArray.class ) )
            captureArray( (PsArray)value, result );
        else if( TypeHelper.isInstance( value, PsDictionary.class ) )
            captureEntry( (PsDictionary) value, result );
    }

    private static void captureArray( PsArray obj, DictionaryStore result )
    {
        // Arrays go into the getDictionaries map, keyed by the array object, with the result of
        // cloneSegment on its current elements as the saved value.
        result.getDictionaries().set_Item( obj, obj.getElements().cloneSegment() );
    }

    private static void captureEntry( PsDictionary d, DictionaryStore result )
    {
        // Dictionaries go into the getNameAliases map, keyed by the dictionary object, with the
        // result of copy as the saved contents.
        result.getNameAliases().set_Item( d, d.copy() );
    }

    private static void restoreObject( Object value, DictionaryStore snapshot )
    {
        // The flag is a throwaway here, because operand stack items have no binding to delete.
        restoreObjectFlagged( value, snapshot, new boolean[]{ false } );
    }

    private static void restoreObjectFlagged( Object value, final DictionaryStore snapshot, boolean[] remove )
    {
        // The flag is reset first, so a value that is neither an array nor a dictionary always
        // reports false and its binding is kept.
        remove[ 0 ] = false;
        if( TypeHelper.isInstance( value, PsArray.class ) )
            restoreItem( (PsArray) value, snapshot, remove );
        else if( TypeHelper.isInstance( value, PsDictionary.class ) )
            restoreEntry( (PsDictionary)value, snapshot, remove );
    }

    private static void restoreEntryValue( DictionaryStore snapshot, PsDictionary d, Object k, Object v )
    {
        boolean[] remove = new boolean[] { false };

        // For example, if /x was bound after the capture to a new array, that array has no record,
        // restoreItem sets the flag, and the key x is removed from d.
        restoreObjectFlagged( v, snapshot, remove );
        if( remove[ 0 ] )
            d.remove( k );
    }

    private static void restoreItem( PsArray result, DictionaryStore snapshot, boolean[] remove )
    {
        ArraySegment[] value = new ArraySegment[] { null };
        // The lookup returns its result through the one-element array, and the recorded segment
        // lands in value[0].
        if( snapshot.getDictionaries().tryGetValue( result, value ) )
        {
            remove[ 0 ] = false;
            // The array's whole element segment is replaced with the recorded one, which undoes
            // changes to its length as well as its contents.
            result.setElements( value[ 0 ] );
        }
        else
            remove[ 0 ] = true;
    }

    private static void restoreEntry( PsDictionary result, DictionaryStore snapshot, boolean[] remove )
    {
        PsDictionary[] d = new PsDictionary[] { null };
        if( snapshot.getNameAliases().tryGetValue( result, d ) )
        {
            remove[ 0 ] = false;
            // The dictionary is cleared before the recorded entries are copied back, so keys added
            // after the capture do not survive the restore.
            result.clear();

            d[ 0 ].copyTo( result );
        }
        else
            remove[ 0 ] = true;
    }

    private static void forEachEntry( ProcessingContext context, final Action3<PsDictionary, Object, Object> action )
    {
        // Each element of the dictionary stack is cast to PsDictionary; an element of any other
        // type would make the cast throw.
        Iterator iterator = context.getSymbols().iterator();
        while( iterator.hasNext() )
        {
            final PsDictionary d = (PsDictionary) iterator.next();
            d.forEachEntry
            (
                new Action2<Object, Object>()
                {
                    @Override
                    public void invoke( Object k, Object v )
                    {
                        // The dictionary being walked is captured in the final local d, so every
                        // entry is reported together with its owner.
                        action.invoke( d, k, v );
                    }
                }
            );
        }
    }
}
