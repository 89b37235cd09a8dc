/*
 * Reads a container id and then its object data, whose own id picks the content kind; unlike
 * SizedObjectReader, no byte count is checked here.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Container;

class ContainerReader {
    public static Container readContainer(BinaryReader reader){
        Container container = new Container();
        container.setId(reader.readInt());
        container.setObjectData(ObjectDataReader.readObjectData(reader));
        return container;
    }
}
