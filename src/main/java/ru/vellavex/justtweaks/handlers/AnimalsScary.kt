/*
 * Makes animals flee when a player hits one. Each damage event is filtered to a player hitting an
 * animal in a world that is not blacklisted. Every animal within the configured radius of the
 * attacker is then sent to a random nearby block.
 */
package ru.vellavex.justtweaks.handlers

import java.util.Random

import org.bukkit.entity.Animals
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent

import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf

class AnimalsScary(private val mainConf: Configuration<MainConf>) : Listener {
  @EventHandler
  fun checkEvent(event: EntityDamageByEntityEvent) {
    val damager = event.damager
    if (damager !is Player) return
    if (event.entity !is Animals) return

    val blacklist = mainConf.data().tweaks().animalsScary().blacklist()
    // World names are matched against the blacklist ignoring case.
    if (blacklist.any { it.equals(damager.world.name, true) }) return
    val radius = mainConf.data().tweaks().animalsScary().scaryRadius().toDouble()
    // The box reaches radius blocks from the attacker along each axis, so its corners lie farther
    // away than the radius.
    damager.getNearbyEntities(radius, radius, radius).forEach { e->
      if (e is Animals) {
        val pathfinder = e.pathfinder
        // Each animal gets its own offset of -10 to 10 blocks on x and z, and its height stays the
        // same. For example, (100, 64, 200) plus (3.7, -8.2) gives (103, 64, 191) after
        // toBlockLocation.
        val location = e.location
          .add(
            Random().nextDouble(-10.0, 10.0),
            0.0,
            Random().nextDouble(-10.0, 10.0)
          )
          .toBlockLocation()
        pathfinder.moveTo(location, 1.5)
      }
    }
  }
}
