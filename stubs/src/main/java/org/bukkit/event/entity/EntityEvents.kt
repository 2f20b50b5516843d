// Paper server stand-in: see README.md.
package org.bukkit.event.entity

import org.bukkit.block.Block
import org.bukkit.block.BlockFace
import org.bukkit.entity.Entity
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Projectile
import org.bukkit.event.Event

/**
 * Carries no damage amount or cancel flag, unlike Bukkit's event.
 */
class EntityDamageByEntityEvent(val damager: Entity, val entity: Entity) : Event()

class ProjectileHitEvent(val entity: Projectile, val hitBlock: Block?, val hitBlockFace: BlockFace?) : Event()

class EntityExplodeEvent(val entity: Entity, private val blocks: MutableList<Block>) : Event() {
    val entityType get() = entity.type
    fun blockList() = blocks
}

class CreatureSpawnEvent(val entity: LivingEntity) : Event()
