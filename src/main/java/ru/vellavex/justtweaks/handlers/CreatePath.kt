/*
 * Wears the ground under walking players down in two stages, grass to dirt and then dirt to path.
 * Each move passes config, block and region checks and a random roll before the block below is
 * changed and, if CPCheck returns a logger, recorded under the player's name.
 */
package ru.vellavex.justtweaks.handlers

import org.bukkit.Material
import org.bukkit.block.BlockFace
import org.bukkit.enchantments.Enchantment
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerMoveEvent
import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf
import ru.vellavex.justtweaks.util.CPCheck
import ru.vellavex.justtweaks.util.WGCheck

class CreatePath(private val mainConf: Configuration<MainConf>) : Listener {

    @EventHandler
    fun checkEvent(event: PlayerMoveEvent) {

        val block = event.from.block
        val blockDown = block.getRelative(BlockFace.DOWN)

        // tweakData also sets the roll: a number from 1 to 100 / changeChance with integer
        // division must be 1, so 20 gives 1..5, one move in five.
        val tweakData = mainConf.data().tweaks().createPath()

        // World blacklist
        if (tweakData.blacklist().any { it.equals(block.world.name, true) }) return

        // Feather Falling enchant
        if (event.player.inventory.boots?.containsEnchantment(Enchantment.PROTECTION_FALL) == true &&
            tweakData.featherFallingEnabled()) return

        // Check blocks
        if (blockDown.type != Material.GRASS_BLOCK && blockDown.type != Material.DIRT) return
        // Only moves that cross into another block go on, so moving inside one block never counts.
        if (event.to.block == block) return
        if (!WGCheck().isPlayerNotInAnyRegion(event.player)) return

        // Chance
        if ((1..(100 / tweakData.changeChance())).random() != 1) return

        if (block.isSolid) return

        // A grass block needs two successful rolls to become a path.
        when (blockDown.type) {
            Material.GRASS_BLOCK -> blockDown.type = Material.DIRT
            Material.DIRT -> blockDown.type = Material.GRASS_PATH
            else -> return
        }

        // CP log
        val cp = CPCheck().getCP()
        // The type logged is the new one set just above.
        cp?.logPlacement(event.player.name, blockDown.location, blockDown.type, null)
    }
}
