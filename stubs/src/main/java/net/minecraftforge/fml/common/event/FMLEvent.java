// Stand-in for FML's lifecycle event base.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLEvent {

    private final Side side;

    public FMLEvent(Side side) {
        this.side = side;
    }

    public Side getSide() {
        return side;
    }
}
