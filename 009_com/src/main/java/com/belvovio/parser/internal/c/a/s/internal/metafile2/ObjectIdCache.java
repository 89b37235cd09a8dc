/*
 * Assigns byte ids from 0 to 63 to objects and keeps the mapping in both directions in two
 * dictionaries. Once all 64 ids are in use, each new object takes the next id in rotation and
 * evicts whichever object held it. Callers therefore check contains again rather than keep an old
 * id. Id assignment runs under one lock; lookups do not.
 */
package com.belvovio.parser.internal.c.a.s.internal.metafile2;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;

public class ObjectIdCache
{
    private int nextId = 0;
    private Object syncRoot;
    private Dictionary<Object, Byte> objectToId;
    private Dictionary<Byte, Object> idToObject;

    public ObjectIdCache()
    {
        this.syncRoot = new Object();
        this.objectToId = new Dictionary<>( 64 );
        this.idToObject = new Dictionary<>( 64 );
    }

    public final boolean contains( Object obj )
    {
        return objectToId.containsKey( obj );
    }

    public final byte getId( Object obj )
    {
        // An absent object returns 0, which is also a valid id, so only contains can tell the two
        // cases apart.
        return contains( obj ) ? objectToId.get_Item( obj ) : 0;
    }

    public final byte getOrAssignId( Object obj )
    {
        synchronized ( syncRoot )
        {
        if ( !contains( obj ) )
        {
            if ( objectToId.size() < 64 )
            {
                synchronized ( syncRoot )
                {
                    objectToId.addItem( obj, (byte) nextId );
                    idToObject.addItem( (byte) nextId, obj );
                    nextId++;
                }
            }
            else
            {
                // all 64 ids are taken: the ids are reused in round-robin order
                synchronized ( syncRoot )
                {
                    // With nextId at 64 the id is 0, at 65 it is 1, and so on, so the oldest
                    // assignment is evicted first.
                    byte id = (byte) ( nextId % 64 );
                    Object oldObj = idToObject.get_Item( id );
                    objectToId.removeItemByKey( oldObj );
                    idToObject.removeItemByKey( id );
                    objectToId.addItem( obj, id );
                    idToObject.addItem( id, obj );
                    nextId++;
                }
            }
        }
        return getId( obj );
        }
    }
}
