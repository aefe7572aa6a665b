// Stand-in for Minecraft 1.12.2's BossInfoServer: a boss bar shown to the players added to it
// while it is visible.
package net.minecraft.world;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {

    private final Set<EntityPlayerMP> players = new HashSet<>();
    private boolean visible = true;

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) {
        super(name, color, overlay);
    }

    public void func_186760_a(EntityPlayerMP player) {
        if (players.add(player) && visible) {
            // Reports the change through the player's see method instead of sending a boss-bar
            // packet as Minecraft does.
            player.see("boss bar shown: " + EntityPlayerMP.show(field_186745_a));
        }
    }

    public void func_186761_b(EntityPlayerMP player) {
        if (players.remove(player) && visible) {
            player.see("boss bar hidden: " + EntityPlayerMP.show(field_186745_a));
        }
    }

    public void func_186758_d(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            for (EntityPlayerMP player : players) {
                player.see("boss bar " + (visible ? "shown: " : "hidden: ") + EntityPlayerMP.show(field_186745_a));
            }
        }
    }
}
