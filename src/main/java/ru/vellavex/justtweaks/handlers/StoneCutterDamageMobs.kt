/*
 * Deals 1 damage to any living entity whose move ends on a stonecutter, outside blacklisted
 * worlds, at most about twice a second per entity. cooldownMap holds each entity's last hit time
 * in milliseconds, keyed by UUID.
 */
package ru.vellavex.justtweaks.handlers

import io.papermc.paper.event.entity.EntityMoveEvent
import java.util.UUID
import java.util.WeakHashMap
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf

class StoneCutterDamageMobs(
    private val mainConf: Configuration<MainConf>,
    private val plugin: JavaPlugin,
    private val cooldownMap: WeakHashMap<UUID, Long>) : Listener {

    @EventHandler
    fun checkEvent(event: EntityMoveEvent) {
        if (event.to.block.type != Material.STONECUTTER) return

        val tweakData = mainConf.data().tweaks().stoneCutterDamage()

        // World blacklist
        if (tweakData.blacklist().any { it.equals(event.to.block.world.name, true) }) return

        // time is the last hit minus now, so minus the elapsed time; no entry gives -1000, letting
        // a first touch through.
        val time = cooldownMap[event.entity.uniqueId]?.minus(System.currentTimeMillis()) ?: -1000L
        // A hit 300 ms ago gives -300, above -499, so it is skipped.
        if (time > -499) return

        cooldownMap[event.entity.uniqueId] = System.currentTimeMillis()
        event.entity.damage(1.0)
    }
}
