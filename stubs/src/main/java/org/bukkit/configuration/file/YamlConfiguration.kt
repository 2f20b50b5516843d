// Paper server stand-in: see README.md.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

class YamlConfiguration(private val values: MutableMap<String, Any?>) {
    private val defaults = mutableMapOf<String, Any?>()
    private val options = YamlConfigurationOptions()
    fun isSet(path: String) = path in values
    fun addDefault(path: String, value: Any?) { defaults[path] = value }
    fun options() = options
    fun getBoolean(path: String, default: Boolean) = values[path] as? Boolean ?: default
    fun getString(path: String) = values[path]?.toString()

    fun save(file: File) {
        if (options.copyDefaults) defaults.forEach(values::putIfAbsent)
        file.writeText(Yaml().dump(values))
    }

    companion object {
        @JvmStatic
        fun loadConfiguration(file: File) = YamlConfiguration(file.takeIf { it.exists() }?.let { Yaml().load(it.readText()) } ?: mutableMapOf())
    }
}

class YamlConfigurationOptions {
    var copyDefaults = false
    /**
     * Ignores the header, which Bukkit's YamlConfiguration writes at the top of the saved file.
     */
    fun header(header: String) = this
    fun copyDefaults(copyDefaults: Boolean) = apply { this.copyDefaults = copyDefaults }
}
