// Stand-in for the Paper server's start (see README.md): loads the plug-in jar given, then shows each tweak.
package org.bukkit.craftbukkit

import com.sk89q.worldguard.WorldGuardPlugin
import java.io.File
import net.coreprotect.CoreProtect
import org.bukkit.*
import org.bukkit.Material.*
import org.bukkit.block.BlockFace.WEST
import org.bukkit.entity.*
import org.bukkit.entity.EntityType.*
import org.bukkit.event.entity.*
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.inventory.ItemStack

/**
 * Runs one scripted round and returns, instead of starting a server loop as CraftBukkit's main
 * does.
 */
fun main(args: Array<String>) = with(Bukkit.getPluginManager()) {
    val coreProtect = CoreProtect().apply { isEnabled = true }
    plugins += mapOf("CoreProtect" to coreProtect, "WorldGuard" to WorldGuardPlugin())
    Bukkit.getServer().loadPlugin(File(args[0]), File("plugins"))
    val world = World("world")
    fun at(x: Int, y: Int = 1) = Location(world, x + 0.5, y.toDouble(), 0.5)
    val planks = at(10).block.apply { type = OAK_PLANKS }
    val glass = at(20).block.apply { type = GLASS }
    val grass = at(0, 0).block.apply { type = GRASS_BLOCK }
    val stone = at(30).block.apply { type = STONE }
    at(40).block.type = STONECUTTER
    val steve = Player("Steve", at(0))
    val cow = Animals(COW, at(3))
    val skeleton = LivingEntity(SKELETON, at(-5)).apply { equipment.setItemInMainHand(ItemStack(BOW)) }

    callEvent(EntityDamageByEntityEvent(steve, cow))
    repeat(50) { callEvent(ProjectileHitEvent(Projectile(ARROW, at(9), skeleton).apply { fireTicks = 100 }, planks, WEST)) }
    callEvent(ProjectileHitEvent(Projectile(SNOWBALL, at(19), steve), glass, WEST))
    repeat(50) { callEvent(PlayerMoveEvent(steve, at(0), at(1))) }
    callEvent(EntityExplodeEvent(Entity(ENDER_CRYSTAL, "crystal", at(30, 3)), mutableListOf(stone)))
    callEvent(PlayerMoveEvent(steve, at(39), at(40)))
    repeat(50) { callEvent(CreatureSpawnEvent(skeleton)) }
    println("""Cow runs to ${cow.pathfinder.target}; by the planks: ${planks.getRelative(WEST).type}; glass: ${glass.type}
        |Grass: ${grass.type}; stone: ${stone.type}; health after the stonecutter: ${steve.health}
        |Skeleton holds ${skeleton.equipment.getItemInMainHand().type}; CoreProtect: ${coreProtect.api.placements}""".trimMargin())
}
