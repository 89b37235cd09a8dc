/*
 * Carries an EmfContext, two byte arrays and a name on top of the base type and size.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;

public class ImageRecord extends EmfRecord {
    private EmfContext object;
    private byte[] dataA;
    private byte[] dataB;
    private String name;

    public ImageRecord(EmfRecord data) {
        super(data);
    }

    public ImageRecord() {
        super(1);
    }

    /**
     * Passes source to the EmfRecord copy constructor for type and size, then shares name, context
     * and both arrays by reference, so changes inside either array show in both records.
     */
    public ImageRecord(ImageRecord source) {
        super(source);

        this.name = source.name;
        this.dataB = source.getDataB();
        this.object = source.object;
        this.dataA = source.getDataA();
    }

    public EmfContext getObject() {
        return object;
    }

    public void setObject(EmfContext context) {
        object = context;
    }

    public byte[] getDataA() {
        return dataA;
    }

    public byte[] getDataB() {
        return dataB;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
