package com.valmerix.legendarygenerator.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ninja.leaping.configurate.commented.CommentedConfigurationNode;
import ninja.leaping.configurate.commented.SimpleCommentedConfigurationNode;
import ninja.leaping.configurate.hocon.HoconConfigurationLoader;

/**
 * Holds the numbered HOCON files of the mod: 0 main settings, 1 spawner lists, 2 messages, 3 spawn
 * listing, 4 biome spawn table, 5 spawn requirements, 6 triggers and 8 exchange. Number 7 is
 * unused, so its entries stay null.
 */
public class ConfigManager {

    /**
     * Classpath folder of the shipped default files, laid out like the config folder.
     */
    static final String DEFAULTS = "/assets/legendarygenerator/";

    private static final String[] FILE_NAMES = {"legendarygenerator.conf", "spawner-lists.conf", "messages.conf", "listing.conf", "spawns.conf", "spawn-requirements.conf", "triggers.conf", null, "exchange.conf"};
    private static final HoconConfigurationLoader[] loaders = new HoconConfigurationLoader[FILE_NAMES.length];
    private static final CommentedConfigurationNode[] configs = new CommentedConfigurationNode[FILE_NAMES.length];

    public static Path checkDir(Path dir) {

        try {

            Files.createDirectories(dir);

        } catch (IOException e) {

            e.printStackTrace();

        }

        return dir;

    }

    /**
     * Writes the shipped default of each numbered file that is absent from dir, then loads them
     * all.
     */
    public static void init(Path dir) {

        for (int i = 0; i < FILE_NAMES.length; i++) {

            if (FILE_NAMES[i] == null) continue;
            Path file = dir.resolve(FILE_NAMES[i]);
            if (Files.notExists(file)) {

                try {

                    writeDefault(FILE_NAMES[i], file);

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

            loaders[i] = HoconConfigurationLoader.builder().setPath(file).build();

        }

        load();

    }

    /**
     * Reads every file again from disk, replacing the nodes held so far.
     */
    public static void load() {

        for (int i = 0; i < loaders.length; i++) {

            if (loaders[i] == null) continue;
            try {

                configs[i] = loaders[i].load();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    public static void save() {

        for (int i = 0; i < loaders.length; i++) {

            if (loaders[i] == null) continue;
            try {

                loaders[i].save(configs[i]);

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Returns the node at path in the given file. A path that is not in the file gives a virtual
     * node, which setValue attaches.
     */
    public static CommentedConfigurationNode getConfigNode(int file, Object... path) {

        return configs[file].getNode(path);

    }

    /**
     * Copies the shipped file of that name (relative to DEFAULTS) to file. When nothing is shipped
     * under that name, an empty file is created instead.
     */
    private static void writeDefault(String name, Path file) throws IOException {

        try (InputStream in = ConfigManager.class.getResourceAsStream(DEFAULTS + name)) {

            if (in == null) {

                Files.createFile(file);

            } else {

                Files.copy(in, file);

            }

        }

    }

    /**
     * Loads one file per name from the folder under dir (the trigger and the spawn requirement
     * files), in the names' order. Each absent file is written first: the shipped example of that
     * name, or an empty file. A file that cannot be read gives an empty node, so the later indexes
     * still match the names.
     */
    static List<CommentedConfigurationNode> loadFolder(Path dir, String folder, List<String> names) {

        List<CommentedConfigurationNode> nodes = new ArrayList<>();
        for (String name : names) {

            Path file = dir.resolve(name);
            try {

                if (Files.notExists(file)) writeDefault(folder + "/" + name, file);
                nodes.add(HoconConfigurationLoader.builder().setPath(file).build().load());

            } catch (IOException e) {

                e.printStackTrace();
                nodes.add(SimpleCommentedConfigurationNode.root());

            }

        }

        return nodes;

    }

}
