package com.valmerix.legendarygenerator.Config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ninja.leaping.configurate.commented.CommentedConfigurationNode;

/**
 * Holds one HOCON file per name in Names-Of-Triggers (config 6), kept in the triggers folder under
 * the config folder. Index i is the file named at position i of that list.
 */
public class CustomTriggerConfigsManager {

    private static Path triggerDir;
    private static List<CommentedConfigurationNode> configs = new ArrayList<>();

    public static void init(Path dir) {

        triggerDir = ConfigManager.checkDir(dir.resolve("triggers"));
        load();

    }

    /**
     * Reads the list of names again and loads the listed files (ConfigManager.loadFolder).
     */
    public static void load() {

        configs = ConfigManager.loadFolder(triggerDir, "triggers", ConfigGetters.getTriggerFiles());

    }

    /**
     * The index must lie between 0 and the number of listed files minus one.
     */
    public static CommentedConfigurationNode getConfigNode(int index, Object... path) {

        return configs.get(index).getNode(path);

    }

}
