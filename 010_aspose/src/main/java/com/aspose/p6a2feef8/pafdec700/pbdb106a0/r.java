package com.aspose.p6a2feef8.pafdec700.pbdb106a0;

import com.aspose.slides.Collections.ArrayList;

public class r extends ad
{
    private ArrayList items;

    public r(com.aspose.p6a2feef8.p2cbca448.pa2137a2a.q source, ArrayList entries) {
        super(source);
        this.items = entries;
    }

    public com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.i for__3(int index) {
        return null;
    }
}
