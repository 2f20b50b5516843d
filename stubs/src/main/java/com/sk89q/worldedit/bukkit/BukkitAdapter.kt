// Stand-in for WorldEdit: see README.md.
package com.sk89q.worldedit.bukkit

import org.bukkit.World

object BukkitAdapter { fun adapt(world: World) = BukkitWorld(world) }

data class BukkitWorld(val world: World)
