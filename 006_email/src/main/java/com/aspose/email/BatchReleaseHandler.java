/*
 * Hands pooled POP3 connections back to their client once a batch fetch ends; Pop3MessageQuery
 * queues it to run in the background from its finally block.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.CloseHandler;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class BatchReleaseHandler extends CloseHandler {
    final Dictionary<Integer, Pop3Connection> connections;
    final Pop3MessageQuery owner;

    BatchReleaseHandler(Pop3MessageQuery owner, Dictionary<Integer, Pop3Connection> connections) {
        this.owner = owner;
        this.connections = connections;
    }

    @Override
    public void release(Object state) {
        // Releases each connection in the map by its id through the owner's session client, one id
        // per call; the state argument is not read.
        Iterator iterator = this.connections.getValues().iterator();

        while(iterator.hasNext()) {
            Pop3Connection connection = (Pop3Connection)iterator.next();
            this.owner.session.getClient().releaseConnections(new int[]{connection.getId()});
        }

    }
}
