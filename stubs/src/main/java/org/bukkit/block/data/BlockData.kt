// Paper server stand-in: see README.md.
package org.bukkit.block.data

import org.bukkit.Material

open class BlockData(val material: Material)

class Waterlogged(material: Material) : BlockData(material) { var isWaterlogged = false }
