/*
 * Stand-in for Bukkit's PluginDescriptionFile: the plugin.yml that tells the server a plugin's
 * name, version, main class, commands and soft dependencies.
 */
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> map;

    /**
     * No checks, unlike Bukkit, which throws InvalidDescriptionException for a missing name,
     * version or main.
     */
    public PluginDescriptionFile(Reader pluginYml) {
        this.map = new Yaml().load(pluginYml);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return (String) map.get("main");
    }

    public Map<String, Object> getCommands() {
        Map<String, Object> commands = (Map<String, Object>) map.get("commands");
        return commands == null ? Collections.<String, Object>emptyMap() : commands;
    }

    public List<String> getSoftDepend() {
        List<String> softDepend = (List<String>) map.get("softdepend");
        return softDepend == null ? Collections.<String>emptyList() : softDepend;
    }
}
