// Stand-in for Pixelmon Reforged's Pixelmon mod class: its event bus and the player party storage.
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.storage.PixelmonStorageManager;
import net.minecraftforge.fml.common.eventhandler.EventBus;

public class Pixelmon {

    public static final EventBus EVENT_BUS = new EventBus();
    public static final PixelmonStorageManager storageManager = new PixelmonStorageManager();
}
