/*
 * Breaks glass when a projectile hits it. A hit by a player's projectile must first pass the
 * WorldGuard check. Any material whose name contains "GLASS" is then broken: particles and sound
 * play, the block is set to air, and the projectile is removed.
 */
package ru.vellavex.justtweaks.handlers

import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileHitEvent

import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf
import ru.vellavex.justtweaks.util.WGCheck

class BreakGlass(private val mainConf: Configuration<MainConf>) : Listener {
    @EventHandler
    fun checkEvent(event: ProjectileHitEvent) {
        mainConf.data().tweaks().breakGlass()
        val shooter = event.entity.shooter
        val hitBlock = event.hitBlock ?: return
        val world = event.entity.world
        val location = hitBlock.location.toCenterLocation()
        val projectile = event.entity

        if (shooter is Player) {
            val check = WGCheck()
            if (!check.isPlayerNotInAnyRegion(projectile)) return
        }
        // The text match covers every glass variant, such as panes and stained or tinted glass.
        if (!hitBlock.type.toString().contains("GLASS")) return
        // The particles use the block data, so they must spawn before the block is set to air.
        world.spawnParticle(Particle.BLOCK_CRACK, location, 100, hitBlock.blockData)
        world.playSound(location, Sound.BLOCK_GLASS_BREAK, 1f, 1f)
        hitBlock.type = Material.AIR
        // Removing the projectile stops it from lying where the glass used to be.
        projectile.remove()
    }
}
