// Paper server stand-in: see README.md.
package org.bukkit.block

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.data.BlockData

/**
 * Stores data in the world's coordinate map, unset positions reading as air; setting type runs no
 * physics, unlike Bukkit.
 */
data class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    var blockData: BlockData
        get() = world.blocks[listOf(x, y, z)] ?: Material.AIR.createBlockData()
        set(value) { world.blocks[listOf(x, y, z)] = value }
    var type: Material
        get() = blockData.material
        set(value) { blockData = value.createBlockData() }
    val isSolid get() = type.isSolid
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
    fun getRelative(face: BlockFace) = Block(world, x + face.modX, y + face.modY, z + face.modZ)
}

enum class BlockFace(val modX: Int, val modY: Int, val modZ: Int) {
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);

    val oppositeFace get() = values().first { it.modX == -modX && it.modY == -modY && it.modZ == -modZ }
}
