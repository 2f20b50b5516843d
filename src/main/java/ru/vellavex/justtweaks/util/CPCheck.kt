/*
 * Returns the CoreProtect API when that plugin is loaded and enabled, otherwise null.
 */
package ru.vellavex.justtweaks.util

import net.coreprotect.CoreProtect
import net.coreprotect.CoreProtectAPI
import org.bukkit.Bukkit

class CPCheck {
    fun getCP(): CoreProtectAPI? {
        // The safe cast gives null when the plugin is missing or is of another class.
        val plugin = Bukkit.getServer().pluginManager.getPlugin("CoreProtect") as? CoreProtect
            ?: return null
        return if (plugin.isEnabled) plugin.api else null
    }
}
