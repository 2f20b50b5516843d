// Paper server stand-in: see README.md.
package org.bukkit.block.data.type

import org.bukkit.Material
import org.bukkit.block.BlockFace
import org.bukkit.block.data.BlockData

class Fire : BlockData(Material.FIRE) {
    val faces = mutableSetOf<BlockFace>()
    /**
     * Accepts any face, even DOWN, which Bukkit's Fire rejects.
     */
    fun setFace(face: BlockFace, has: Boolean) { if (has) faces += face else faces -= face }
}
