/*
 * Holds settings that DazzleConf loads from a YAML file in the plugin's data folder, and the file
 * is written with defaults when absent. create loads only once, so later edits go unseen, and any
 * load exception reaches the caller.
 */
package ru.vellavex.justtweaks.configs

import org.bukkit.plugin.java.JavaPlugin
import space.arim.dazzleconf.ConfigurationOptions
import space.arim.dazzleconf.ext.snakeyaml.SnakeYamlConfigurationFactory
import space.arim.dazzleconf.helper.ConfigurationHelper

class Configuration<C>(private val data: C) {
    fun data(): C = data

    companion object {
        fun <C> create(plugin: JavaPlugin, fileName: String, configClass: Class<C>, options: ConfigurationOptions) =
            Configuration(ConfigurationHelper(plugin.dataFolder.toPath(), fileName,
                SnakeYamlConfigurationFactory.create(configClass, options)).reloadConfigData())
    }
}
