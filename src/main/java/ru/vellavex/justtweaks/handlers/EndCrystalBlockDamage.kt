/*
 * Stops ender crystal explosions from breaking blocks outside blacklisted worlds by emptying the
 * event's block list, so the explosion still happens but destroys no blocks.
 */
package ru.vellavex.justtweaks.handlers

import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityExplodeEvent
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf

class EndCrystalBlockDamage(private val mainConf: Configuration<MainConf>) : Listener {

    @EventHandler
    fun onEntityExplode(event: EntityExplodeEvent) {

        // Check entity type
        if (event.entityType != EntityType.ENDER_CRYSTAL) return

        // World blacklist
        if (mainConf.data().tweaks().endCrystalBlockDamage().blacklist().any { it.equals(event.entity.world.name, true) }) return

        // Clear block list
        event.blockList().clear()
    }
}
