// Stand-in for Minecraft 1.12.2's SoundEvents: the few vanilla sounds the mod may play.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {

    public static final SoundEvent field_187855_gD = new SoundEvent(new ResourceLocation("entity.wither.spawn"));
    public static final SoundEvent field_187525_aO = new SoundEvent(new ResourceLocation("entity.enderdragon.growl"));
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("entity.player.levelup"));
    public static final SoundEvent field_189107_dL = new SoundEvent(new ResourceLocation("block.note.pling"));
}
