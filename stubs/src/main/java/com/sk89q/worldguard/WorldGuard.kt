// Stand-in for WorldGuard: see README.md.
package com.sk89q.worldguard

import com.sk89q.worldedit.bukkit.BukkitWorld
import com.sk89q.worldedit.math.BlockVector3
import org.bukkit.plugin.java.JavaPlugin

class WorldGuardPlugin : JavaPlugin()

object WorldGuard {
    val platform = Platform()
    fun getInstance() = this
}

class Platform { val regionContainer = RegionContainer() }

class RegionContainer {
    private val managers = mutableMapOf<BukkitWorld, RegionManager>()
    /**
     * Never gives null, because it makes a manager on demand; WorldGuard gives null for a world
     * without region data.
     */
    fun get(world: BukkitWorld): RegionManager? = managers.getOrPut(world) { RegionManager() }
}

class RegionManager {
    private val regions = mutableListOf<ProtectedCuboidRegion>()
    fun addRegion(region: ProtectedCuboidRegion) { regions += region }
    fun getApplicableRegions(point: BlockVector3) = ApplicableRegionSet(regions.filter { it.contains(point) })
}

class ApplicableRegionSet(private val regions: List<ProtectedCuboidRegion>) { fun size() = regions.size }

class ProtectedCuboidRegion(val id: String, private val min: BlockVector3, private val max: BlockVector3) {
    fun contains(p: BlockVector3) = p.x in min.x..max.x && p.y in min.y..max.y && p.z in min.z..max.z
}
