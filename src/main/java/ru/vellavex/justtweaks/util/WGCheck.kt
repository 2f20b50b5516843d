package ru.vellavex.justtweaks.util

import com.sk89q.worldedit.bukkit.BukkitAdapter
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldguard.WorldGuard
import org.bukkit.Bukkit
import org.bukkit.entity.Entity

class WGCheck {
    /**
     * Also returns true when WorldGuard is absent or the world has no region manager, so both
     * cases count as outside any region.
     */
    fun isPlayerNotInAnyRegion(player: Entity): Boolean {
        // Проверяем, существует ли WorldGuard на сервере
        if (Bukkit.getPluginManager().getPlugin("WorldGuard") == null) return true

        // Получаем контейнер регионов
        val container = WorldGuard.getInstance().platform.regionContainer
        val loc = player.location

        // Преобразуем Bukkit World в WorldEdit World для работы с менеджером
        val regions = container.get(BukkitAdapter.adapt(player.world))
            ?: return true // Если менеджера регионов нет — считаем, что игрок свободен

        // Проверяем список регионов в точке, где стоит игрок
        val set = regions.getApplicableRegions(BlockVector3.at(loc.x, loc.y, loc.z))
        // Any region covering the point counts, whatever its flags.
        return set.size() == 0
    }
}
