// Paper server stand-in: see README.md.
package org.bukkit.plugin

import org.bukkit.Material
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityExplodeEvent

interface Plugin { val isEnabled: Boolean }

class PluginManager {
    val plugins = mutableMapOf<String, Plugin>()
    val listeners = mutableListOf<Listener>()

    fun getPlugin(name: String) = plugins[name]

    fun registerEvents(listener: Listener, plugin: Plugin) { listeners += listener }

    fun callEvent(event: Event) {
        for (listener in listeners) for (method in listener.javaClass.methods) {
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes.single().isInstance(event)) {
                method.invoke(listener, event)
            }
        }
        // Turns each block still listed to air; Bukkit's callEvent itself breaks no blocks.
        if (event is EntityExplodeEvent) event.blockList().forEach { it.type = Material.AIR }
    }
}
