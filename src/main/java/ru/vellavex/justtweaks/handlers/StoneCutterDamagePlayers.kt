/*
 * Deals 1 damage to players whose move ends on a stonecutter, outside blacklisted worlds, at most
 * about twice a second each. cooldownMap stores each player's last hit time in milliseconds by
 * UUID, and time below is that minus now.
 */
package ru.vellavex.justtweaks.handlers

import java.util.UUID
import java.util.WeakHashMap
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.plugin.java.JavaPlugin
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf

class StoneCutterDamagePlayers(private val mainConf: Configuration<MainConf>,
                               private val plugin: JavaPlugin,
                               private val cooldownMap: WeakHashMap<UUID, Long>) : Listener {

    @EventHandler
    fun checkEvent(event: PlayerMoveEvent) {

        if (event.to.block.type != Material.STONECUTTER) return

        // World blacklist
        if (mainConf.data().tweaks().stoneCutterDamage().blacklist().any { it.equals(event.to.block.world.name, true) }) return

        // A missing entry gives -1000, so a player's first touch always passes the check below.
        val time = cooldownMap[event.player.uniqueId]?.minus(System.currentTimeMillis()) ?: -1000L
        // A hit 600 ms ago gives -600, not above -499, so damage goes ahead.
        if (time > -499) return

        // Saving the time before damaging means moves within the window are skipped.
        cooldownMap[event.player.uniqueId] = System.currentTimeMillis()
        event.player.damage(1.0)
    }
}
