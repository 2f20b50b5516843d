// Stand-in for CoreProtect: see README.md.
package net.coreprotect

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.block.data.BlockData
import org.bukkit.plugin.java.JavaPlugin

class CoreProtect : JavaPlugin() { val api = CoreProtectAPI() }

class CoreProtectAPI {
    val placements = mutableListOf<Triple<String?, Location, Material>>()
    /**
     * Keeps calls in a list and ignores blockData, unlike CoreProtect's database log.
     */
    fun logPlacement(user: String?, location: Location, type: Material, blockData: BlockData?) =
        placements.add(Triple(user, location, type))
}
