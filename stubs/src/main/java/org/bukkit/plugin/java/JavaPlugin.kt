// Paper server stand-in: see README.md.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin {
    lateinit var dataFolder: File
    /**
     * Setting this runs neither onEnable nor onDisable, unlike Bukkit's setEnabled.
     */
    override var isEnabled = false
    open fun onEnable() {}
    open fun onDisable() {}
}
