/*
 * Plays a list of records through one DeviceContext that lasts as long as the renderer. The
 * constructor builds the device and its object table. render binds the settings and the target,
 * lets the subclass prepare the device through renderRecords, then passes each record in order to
 * the player registered for its type.
 */
package com.belvovio.parser.internal.metafile.render;

import com.belvovio.parser.internal.core.api.shared.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.internal.emf.GraphicsDevice;
import com.belvovio.parser.internal.core.api.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.core.api.shared.internal.emfplayers.DeviceState;
import com.belvovio.parser.internal.core.api.shared.internal.emfplayers.ObjectTable;
import com.belvovio.parser.internal.core.api.shared.internal.emfplayers.RecordPlayer;
import com.belvovio.parser.internal.core.api.shared.internal.emfplayers.RecordPlayerFactory;
import com.belvovio.parser.internal.core.api.shared.internal.errors.PlayerNotFoundException;
import com.belvovio.parser.internal.core.api.shared.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.core.api.shared.internal.emftypes.RecordType;
import com.belvovio.parser.internal.drawing.pen.IntPoint;

import java.util.Iterator;

public abstract class RecordRenderer extends MetafileRenderer {
    /**
     * Every render call on this renderer reuses this device; it is not recreated between calls.
     */
    private DeviceContext device;

    protected RecordRenderer(GraphicsDevice image, RenderSettings settings) {
        super(image, settings);
        DeviceState state = new DeviceState();
        this.device = new DeviceContext(state);
        // The table size is the header's handle count read as an unsigned 16-bit value, 0 to
        // 65535. Slot 0 holds the image itself.
        this.device.setObjectTable(new ObjectTable(image.getFile().getHeader().getHandleCount() & 0xffff));
        this.device.getObjectTable().set(0L, image);
    }

    @Override
    public void setClipRegion(IntPoint sizeHint) {
        // The pixel size is stored as the device path before rendering.
        this.device.setPath(sizeHint);
    }

    @Override
    public void render(Object renderContext, Matrix transform) {
        // Settings and surface must be set before renderRecords, because EmfRenderer's version
        // reads the surface back from the device.
        this.device.setRenderSettings(getSettings());
        this.device.setSurface(renderContext);
        renderRecords(transform, this.device);
        Iterator it = getMetafile().getRecords().iterator();
        try {
            while (true) {
                if (it.hasNext()) {
                    DrawObject record = (DrawObject) it.next();
                    RecordPlayer player = RecordPlayerFactory.findPlayer(record.getType());
                    if (player == null) {
                        // A record type with no registered player stops the render with a
                        // PlayerNotFoundException that names the type.
                        throw new PlayerNotFoundException(StringHelper.concatAll("Player for ", ConstantValue.nameOf(RecordType.class, record.getType()), " was not found."));
                    }
                    player.play(record, this.device);
                    // playback stops after a record of type 14
                    if (record.getType() == 14L) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and this also runs when
            // a player throws.
            if (TypeHelper.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }

    protected abstract void renderRecords(Matrix matrix, DeviceContext deviceContext);
}
