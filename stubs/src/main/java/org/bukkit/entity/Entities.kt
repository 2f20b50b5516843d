// Paper server stand-in: see README.md.
package org.bukkit.entity

import com.destroystokyo.paper.entity.Pathfinder
import org.bukkit.Location
import org.bukkit.inventory.EntityEquipment
import org.bukkit.inventory.PlayerInventory

enum class EntityType { PLAYER, COW, ZOMBIE, SKELETON, CREEPER, ENDER_CRYSTAL, ARROW, SNOWBALL }

open class LivingEntity(type: EntityType, location: Location, name: String = type.name) :
    Entity(type, name, location) {
    var health = 20.0
    val equipment = EntityEquipment()
    /**
     * Subtracts the bare amount, with no event, armour, zero floor or invulnerability ticks,
     * unlike Bukkit.
     */
    fun damage(amount: Double) { health -= amount }
}

class Player(name: String, location: Location) : LivingEntity(EntityType.PLAYER, location, name) {
    val inventory = PlayerInventory()
}

class Animals(type: EntityType, location: Location) : LivingEntity(type, location) { val pathfinder = Pathfinder() }

class Projectile(type: EntityType, location: Location, val shooter: LivingEntity?) : Entity(type, type.name, location)
