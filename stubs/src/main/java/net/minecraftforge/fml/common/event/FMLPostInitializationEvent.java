// Stand-in for FML's post-initialization event.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPostInitializationEvent extends FMLEvent {

    public FMLPostInitializationEvent(Side side) {
        super(side);
    }
}
