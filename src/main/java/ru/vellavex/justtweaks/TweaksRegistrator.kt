/*
 * Registers, with the Bukkit plugin manager and under this plugin, the event listeners of every
 * tweak whose enabled setting is true. The settings are read once per checkHandlers call. A
 * switched-off tweak leaves all of its listeners unregistered.
 */
package ru.vellavex.justtweaks

import java.util.UUID
import java.util.WeakHashMap
import org.bukkit.Bukkit
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf
import ru.vellavex.justtweaks.handlers.*

class TweaksRegistrator(private val plugin: JavaPlugin, private val conf: Configuration<MainConf>) {
    fun checkHandlers() {
        val tweaks = conf.data().tweaks()
        // Both stonecutter listeners get this map, so they share one set of UUID-to-Long entries.
        // Because the keys are weak, an entry can go once nothing else holds its UUID.
        val cooldownMap = WeakHashMap<UUID, Long>()
        register(tweaks.animalsScary(), AnimalsScary(conf))
        register(tweaks.arrowFired(), ArrowFired(conf))
        register(tweaks.breakGlass(), BreakGlass(conf))
        register(tweaks.createPath(), CreatePath(conf))
        register(tweaks.endCrystalBlockDamage(), EndCrystalBlockDamage(conf))
        register(tweaks.stoneCutterDamage(),
            StoneCutterDamageMobs(conf, plugin, cooldownMap), StoneCutterDamagePlayers(conf, plugin, cooldownMap))
        register(tweaks.weaponlessSkeleton(), WeaponlessSkeleton(conf))
    }

    private fun register(tweak: MainConf.Tweak, vararg handlers: Listener) {
        if (tweak.enabled()) handlers.forEach { Bukkit.getPluginManager().registerEvents(it, plugin) }
    }
}
