/*
 * Interpolates a four-input color lookup table: each input picks a cell in a 4-D grid, and each
 * output channel is a weighted sum of the cell's 16 corners. computeOffsets must run before
 * interpolate, which reads the strides and corner offsets it stores.
 */
package com.aspose.ms.icc.profile;

class LutCube4 extends Clut {
    public LutCube4(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        super(inputChannels, outputChannels, gridPoints, precision);
    }

    @Override
    public void computeOffsets() {
        // Entries 1, 2, 4 and 8 are the strides of the first through fourth input. Any other entry
        // i is the sum of the strides for its set bits, giving the table distance to corner i.
        // With 3 outputs and 17 grid points, entry 8 is 3, entry 4 is 51, entry 2 is 867 and entry
        // 1 is 14739.
        offsets = new int[16];
        offsets[0] = 0;
        offsets[1] = (((this.outputChannels & 0xff)) * ((this.gridPoints & 0xff)) * ((this.gridPoints & 0xff)) *
                ((this.gridPoints & 0xff)));
        offsets[2] = ((this.outputChannels & 0xff)) * ((this.gridPoints & 0xff)) * ((this.gridPoints & 0xff));
        offsets[3] = offsets[2] + offsets[1];
        offsets[4] = ((this.outputChannels & 0xff)) * ((this.gridPoints & 0xff));
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[4] + offsets[3];
        offsets[8] = (this.outputChannels & 0xff);
        offsets[9] = offsets[8] + offsets[1];
        offsets[10] = offsets[8] + offsets[2];
        offsets[11] = offsets[8] + offsets[3];
        offsets[12] = offsets[8] + offsets[4];
        offsets[13] = offsets[8] + offsets[5];
        offsets[14] = offsets[8] + offsets[6];
        offsets[15] = offsets[8] + offsets[7];
    }

    @Override
    public void interpolate(float[] values) {
        byte cubeSize0 = (byte) ((this.gridPoints & 0xff) - 1);
        byte cubeSize1 = (byte) ((this.gridPoints & 0xff) - 1);
        byte cubeSize2 = (byte) ((this.gridPoints & 0xff) - 1);
        byte cubeSize3 = (byte) ((this.gridPoints & 0xff) - 1);
        // Each clamped input is scaled to grid units. For example, with 17 grid points 0.5 becomes
        // 8.0; the integer part is the cell index and the fraction is the weight inside it.
        float ta = (float) ((ColorUtil.clamp(values[0]) * (cubeSize0 & 0xff)));
        float tb = (float) ((ColorUtil.clamp(values[1]) * (cubeSize1 & 0xff)));
        float tc = (float) ((ColorUtil.clamp(values[2]) * (cubeSize2 & 0xff)));
        float td = (float) ((ColorUtil.clamp(values[3]) * (cubeSize3 & 0xff)));
        int da = (int) ta;
        int db = (int) tb;
        int dc = (int) tc;
        int dd = (int) td;
        float ma = ta - da;
        float mb = tb - db;
        float mc = tc - dc;
        float md = td - dd;
        // One-element arrays let clampIndex replace both the index and the fraction for each
        // dimension.
        int[] _da = {da};
        float[] _ma = {ma};
        clampIndex(cubeSize0, _da, _ma);
        da = _da[0];
        ma = _ma[0];
        int[] _db = {db};
        float[] _mb = {mb};
        clampIndex(cubeSize1, _db, _mb);
        db = _db[0];
        mb = _mb[0];
        int[] _dc = {dc};
        float[] _mc = {mc};
        clampIndex(cubeSize2, _dc, _mc);
        dc = _dc[0];
        mc = _mc[0];
        int[] _dd = {dd};
        float[] _md = {md};
        clampIndex(cubeSize3, _dd, _md);
        dd = _dd[0];
        md = _md[0];
        float mda = 1.0f - ma;
        float md1 = 1.0f - mb;
        float md2 = 1.0f - mc;
        float md3 = 1.0f - md;
        int idx = da * offsets[1] + db * offsets[2] + dc * offsets[4] + dd * offsets[8];
        float[] factors = new float[16];
        // In each factor index, bit 0 selects ma or its complement, bit 1 mb, bit 2 mc and bit 3
        // md, matching the offset bits, so the 16 factors sum to 1.
        factors[0] = md3 * md2 * md1 * mda;
        factors[1] = md3 * md2 * md1 * ma;
        factors[2] = md3 * md2 * mb * mda;
        factors[3] = md3 * md2 * mb * ma;
        factors[4] = md3 * mc * md1 * mda;
        factors[5] = md3 * mc * md1 * ma;
        factors[6] = md3 * mc * mb * mda;
        factors[7] = md3 * mc * mb * ma;
        factors[8] = md * md2 * md1 * mda;
        factors[9] = md * md2 * md1 * ma;
        factors[10] = md * md2 * mb * mda;
        factors[11] = md * md2 * mb * ma;
        factors[12] = md * mc * md1 * mda;
        factors[13] = md * mc * md1 * ma;
        factors[14] = md * mc * mb * mda;
        factors[15] = md * mc * mb * ma;
        for (int currentChannel = 0; currentChannel < ((outputChannels & 0xff)); currentChannel++) {
            float interpolation = 0;
            for (int i = 0; i < 16; i++) {
                interpolation += table[idx + offsets[i] + currentChannel] * factors[i];
            }
            // Outputs overwrite values from index 0, so the array must hold at least four entries
            // and at least as many as there are outputs.
            values[currentChannel] = ColorUtil.clamp(interpolation);
        }
    }
}
