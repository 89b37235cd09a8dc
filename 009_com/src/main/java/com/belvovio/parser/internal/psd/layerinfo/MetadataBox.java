package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.serialization.tags.DoubleTag;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.DictionaryEntry;

import java.util.Iterator;

public class MetadataBox extends SignedRecord {
    private String[] keys = new String[]{"layerTime"};
    private Dictionary<String, KeyedBlock> layers = new Dictionary<>(keys.length);
    private String name;
    private ClassIdentifier metadata;
    private byte[] cached;

    public MetadataBox() {
        this.initialize();
    }

    public final void setLayerTime(DateConverter value) {
        DateConverter ck = new DateConverter(1970, 1, 1, 0, 0, 0, 1L);
        double seconds = DateConverter.subtract(value, ck).getTotalSeconds();
        ((DoubleTag)this.layers.get_Item("layerTime")).setValue(seconds);
        if (this.cached != null) {
            this.cached = null;
        }

    }

    @Override
    public int getId() {
        return 1668641652;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getLength() {
        int start = 0;
        start += 8;
        start += this.metadata.getSize();
        ++start;
        start += 3;
        if (this.layers != null) {
            Iterator iterator = this.layers.getEnumerator();

            try {
                while (iterator.hasNext()) {
                    DictionaryEntry<String, KeyedBlock> layer = (DictionaryEntry<String, KeyedBlock>)iterator.next();
                    if (layer.getValue() != null) {
                        start += layer.getValue().getSize() + 2;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }

            }
        }

        return AlignmentUtil.align4(start);
    }

    @Override
    public void writeBody(OffsetStream stream, int index) {
        byte[] bytes = ByteConverter.intToBytes(943868237);
        byte[] bytes1 = ByteConverter.intToBytes(1668641652);
        stream.write(bytes);
        stream.write(bytes1);
        byte[] bytes2 = ByteConverter.longToBytes((long)this.getLength());
        stream.write(bytes2);
        long start = stream.getPosition();
        if (this.cached != null) {
            stream.write(this.cached);
        } else {
            byte[] bytes3 = ByteConverter.intToBytes(16);
            stream.write(bytes3);
            PascalString.writeUnicodeString(stream, this.name);
            this.metadata.write(stream);
            int count = this.layers.size();
            byte[] bytes4 = ByteConverter.intToBytes(count);
            stream.write(bytes4);
            String[] array = this.keys;
            int num = array.length;

            for(int i = 0; i < num; ++i) {
                String key = array[i];
                KeyedBlock box = this.layers.get_Item(key);
                box.writeTo(stream);
            }

            AlignmentUtil.padTo4(stream, start);
        }
    }

    private void initialize() {
        this.name = "\u0000";
        this.metadata = new ClassIdentifier("metadata");
        this.initLayers();
        this.setLayerTime(DateConverter.now());
    }

    private void initLayers() {
        String[] array = this.keys;
        int num = array.length;

        for(int i = 0; i < num; ++i) {
            String key = array[i];
            this.layers.addItem(key, new DoubleTag(new ClassIdentifier(key)));
        }

    }
}
