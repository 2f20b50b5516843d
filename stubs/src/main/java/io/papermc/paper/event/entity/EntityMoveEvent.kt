// Paper server stand-in: see README.md.
package io.papermc.paper.event.entity

import org.bukkit.Location
import org.bukkit.entity.LivingEntity
import org.bukkit.event.Event

class EntityMoveEvent(val entity: LivingEntity, val from: Location, val to: Location) : Event()
