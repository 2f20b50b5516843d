/*
 * Takes weapons from some skeletons as they spawn outside blacklisted worlds by setting both hands
 * to air.
 */
package ru.vellavex.justtweaks.handlers

import java.util.Random
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.CreatureSpawnEvent
import org.bukkit.inventory.ItemStack
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf

class WeaponlessSkeleton(private val mainConf: Configuration<MainConf>) : Listener {

    @EventHandler
    fun checkEvent(event: CreatureSpawnEvent) {

        val entity = event.entity
        val tweakData = mainConf.data().tweaks().weaponlessSkeleton()

        // World blacklist
        if (tweakData.blacklist().any { it.equals(entity.world.name, true) }) return

        // Check mobs
        if (entity.type != EntityType.SKELETON) return

        // Change chance
        val rand = Random()
        // nextInt returns 0 up to 100 / chance with integer division: 25 gives nextInt(5), one
        // skeleton in five; 100 gives one in two; above 100 gives nextInt(1), always 0, so none.
        if (rand.nextInt(100 / tweakData.chance() + 1) != 1) return

        // Both hands are cleared, so an off-hand item goes too.
        entity.equipment?.setItemInMainHand(ItemStack(Material.AIR))
        entity.equipment?.setItemInOffHand(ItemStack(Material.AIR))
    }
}
