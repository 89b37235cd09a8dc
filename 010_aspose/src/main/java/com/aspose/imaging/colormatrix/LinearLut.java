package com.aspose.imaging.colormatrix;

/**
 * Maps each byte value i to scale*i + offset*255, rounded and clamped to 0..255.
 */
public class LinearLut implements LookupTable2
{
	public float offset;
    public byte[] table;
    public float scale;
    /**
     * Initializes a new instance of the LinearLut class.
     * @param scale<float>
     * @param offset<float>
     */
    public LinearLut(float scale, float offset)
    {
        this.scale = scale;
        this.offset = offset;
    }
    /**
     * Initializes a new instance of the LinearLut class.
     */
    public LinearLut()
    {
    }

    private void buildTable()
    {
        int v;
        this.table = new byte[256];
        // The added 0.5 rounds non-negative results. For example, scale 1 and offset 0.1 map 100
        // to (int)(100 + 25.5 + 0.5) = 126.
        float d = (((float)this.offset * 255f) + 0.5f);
        for (int i = 0; i <= 255; i++)
        {
            v = (int)((this.scale * i) + d);
            if (v < 0)
            {
                v = 0;
            }
            else if (v > 255)
            {
                v = 255;
            }
            this.table[i] = (byte)(v & 255);
        }
    }
   

    @Override
    public byte[] getTable()
    {
        // The table is rebuilt on every call, so changes to the public scale or offset fields
        // apply on the next call.
        this.buildTable();
        return this.table;
    }

}
