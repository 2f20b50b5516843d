// Paper server stand-in: see README.md.
package com.destroystokyo.paper.entity

import org.bukkit.Location

class Pathfinder {
    var target: Location? = null
    fun moveTo(location: Location, speed: Double): Boolean {
        target = location
        return true
    }
}
