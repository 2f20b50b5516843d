// Paper server stand-in: see README.md.
package org.bukkit.event.player

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.Event

class PlayerMoveEvent(val player: Player, val from: Location, val to: Location) : Event()
