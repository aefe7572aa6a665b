// Stand-in for FML's server-started event.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartedEvent extends FMLEvent {

    public FMLServerStartedEvent(Side side) {
        super(side);
    }
}
