// Stand-in for FML's pre-initialization event.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLEvent {

    public FMLPreInitializationEvent(Side side) {
        super(side);
    }
}
