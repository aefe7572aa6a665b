// Stand-in for GooeyLibs2's ButtonAction: a click on a button, by a player.
package ca.landonjw.gooeylibs2.api.button;

import net.minecraft.entity.player.EntityPlayerMP;

public class ButtonAction {

    private final EntityPlayerMP player;

    public ButtonAction(EntityPlayerMP player) {
        this.player = player;
    }

    public EntityPlayerMP getPlayer() {
        return player;
    }
}
