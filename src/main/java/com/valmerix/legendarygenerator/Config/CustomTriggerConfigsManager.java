package com.valmerix.legendarygenerator.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ninja.leaping.configurate.commented.CommentedConfigurationNode;
import ninja.leaping.configurate.commented.SimpleCommentedConfigurationNode;
import ninja.leaping.configurate.hocon.HoconConfigurationLoader;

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
     * Reads the list of names again, writes each listed file that is absent (the shipped example of
     * that name, or an empty file) and loads them all in list order. A file that cannot be read
     * gives an empty node, so the later indexes still match the list.
     */
    public static void load() {

        List<CommentedConfigurationNode> nodes = new ArrayList<>();
        for (String name : ConfigGetters.getTriggerFiles()) {

            Path file = triggerDir.resolve(name);
            try {

                if (Files.notExists(file)) ConfigManager.writeDefault("triggers/" + name, file);
                nodes.add(HoconConfigurationLoader.builder().setPath(file).build().load());

            } catch (IOException e) {

                e.printStackTrace();
                nodes.add(SimpleCommentedConfigurationNode.root());

            }

        }

        configs = nodes;

    }

    /**
     * The index must lie between 0 and the number of listed files minus one.
     */
    public static CommentedConfigurationNode getConfigNode(int index, Object... path) {

        return configs.get(index).getNode(path);

    }

}
