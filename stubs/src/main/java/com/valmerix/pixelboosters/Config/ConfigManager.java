// Stand-in for PixelBoosters' ConfigManager: one in-memory root node per config file index,
// empty until the host sets values (getBoosterNode(index, path...).setValue(value)).
package com.valmerix.pixelboosters.Config;

import java.util.HashMap;
import java.util.Map;
import ninja.leaping.configurate.commented.CommentedConfigurationNode;
import ninja.leaping.configurate.commented.SimpleCommentedConfigurationNode;

public class ConfigManager {

    public static final Map<Integer, CommentedConfigurationNode> roots = new HashMap<>();

    public static CommentedConfigurationNode getBoosterNode(int index, Object... path) {
        return roots.computeIfAbsent(index, i -> SimpleCommentedConfigurationNode.root()).getNode(path);
    }
}
