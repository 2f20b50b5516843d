/*
 * Lets burning arrows set fire to flammable blocks. A projectile hit passes if its world is not
 * blacklisted, it is a burning arrow, and its source is a living entity or otherSourceTrigger is
 * enabled. A player shooter must also pass the WorldGuard check. The struck block must be burnable
 * and not waterlogged, and the block in front of the struck face must be air. After a chance roll
 * that air block becomes fire, and the placement is logged through CoreProtect when it is
 * available.
 */
package ru.vellavex.justtweaks.handlers

import java.util.Random

import org.bukkit.Material
import org.bukkit.block.BlockFace
import org.bukkit.block.data.Waterlogged
import org.bukkit.block.data.type.Fire
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileHitEvent

import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf
import ru.vellavex.justtweaks.util.CPCheck
import ru.vellavex.justtweaks.util.WGCheck

class ArrowFired(private val mainConf: Configuration<MainConf>) : Listener {
  @EventHandler
  fun checkEvent(event: ProjectileHitEvent) {
    val tweakData = mainConf.data().tweaks().arrowFired()
    val entity = event.entity
    val blockFace = event.hitBlockFace
    val hitBlock = event.hitBlock ?: return

    val blacklist = tweakData.blacklist()
    if (blacklist.any { it.equals(entity.world.name, true) }) return
    if (entity.shooter is LivingEntity || tweakData.otherSourceTrigger()) {
      // Only arrows that are on fire carry on.
      if (entity.type !== EntityType.ARROW || entity.fireTicks <= 0) {
        return
      }
      if (entity.shooter is Player) {
        val check = WGCheck()
        if (!check.isPlayerNotInAnyRegion(entity.shooter as Entity)) return
      }
      if (!hitBlock.type.isBurnable) return
      val hitData = hitBlock.blockData
      if (hitData is Waterlogged && hitData.isWaterlogged) return
      // The fire goes in the block next to the struck face, not in the struck block.
      val firedBlock = hitBlock.getRelative(blockFace!!)
      if (firedBlock.type !== Material.AIR) {
        return
      }
      val random = Random()
      // The roll passes when nextInt returns 1. With igniteChance 25, nextInt(100 / 25 + 1) =
      // nextInt(5), so about one hit in five ignites.
      if (random.nextInt(100 / tweakData.igniteChance() + 1) != 1) {
        return
      }
      firedBlock.type = Material.FIRE
      // If the block did not become fire, the code stops before casting the block data to Fire.
      if (firedBlock.type !== Material.FIRE) {
        return
      }
      val data = firedBlock.blockData as Fire
      // The fire is attached to the side facing the struck block. DOWN is skipped, so fire placed
      // above the block keeps its default state.
      if (blockFace.oppositeFace != BlockFace.DOWN) data.setFace(blockFace.oppositeFace, true)
      firedBlock.blockData = data
      val shooter = entity.shooter
      // Players are logged by name, other living shooters as "#" plus their name, and any other
      // source as null.
      val name: String? = if (shooter is Player) {
        shooter.name
      } else if (shooter is LivingEntity) {
        "#" + shooter.name
      } else null
      val cp = CPCheck().getCP()
      if (cp != null) {
        cp.logPlacement(name, firedBlock.location, firedBlock.type, null)
      }
    } else return
  }
}
