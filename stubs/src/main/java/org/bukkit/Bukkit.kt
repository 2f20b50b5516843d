// Paper server stand-in: see README.md.
package org.bukkit

import java.io.File
import java.net.URLClassLoader
import kotlin.math.floor
import org.bukkit.block.Block
import org.bukkit.block.data.BlockData
import org.bukkit.block.data.Waterlogged
import org.bukkit.block.data.type.Fire
import org.bukkit.entity.Entity
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {
    /**
     * getServer never gives null here, unlike Bukkit before setServer is called.
     */
    private var server = Server()
    fun getServer() = server
    /**
     * Replaces the server on every call, whereas Bukkit throws UnsupportedOperationException once
     * a server is set.
     */
    fun setServer(server: Server) { this.server = server }
    fun getPluginManager() = server.pluginManager
}

class Server {
    val pluginManager = PluginManager()
    val log = mutableListOf<String>()
    fun log(line: String) = println("[Server] $line").also { log += line }

    fun loadPlugin(source: File, plugins: File): JavaPlugin {
        val loader = URLClassLoader(arrayOf(source.toURI().toURL()), javaClass.classLoader)
        val description = loader.findResource("plugin.yml").openStream().use { Yaml().load<Map<String, String>>(it) }
        val name = description.getValue("name")
        val plugin = loader.loadClass(description["main"]).getConstructor().newInstance() as JavaPlugin
        plugin.dataFolder = File(plugins, name)
        File(plugins, "bStats").mkdirs()
        File(plugins, "bStats/config.yml").writeText("enabled: false")
        pluginManager.plugins[name] = plugin
        plugin.isEnabled = true
        try {
            plugin.onEnable()
            log("Enabled $name")
        } catch (e: Throwable) {
            plugin.isEnabled = false
            log("Error occurred while enabling $name: $e")
        }
        return plugin
    }
}

class World(val name: String) {
    val entities = mutableListOf<Entity>()
    val blocks = mutableMapOf<List<Int>, BlockData>()
    /**
     * Only prints and logs a line, as playSound below does; Paper sends these to nearby players.
     */
    fun spawnParticle(particle: Particle, at: Location, count: Int, data: BlockData) = Bukkit.getServer().log("$count $particle at $at")
    fun playSound(at: Location, sound: Sound, volume: Float, pitch: Float) = Bukkit.getServer().log("$sound at $at")
    override fun toString() = name
}

data class Location(val world: World, var x: Double, var y: Double, var z: Double) {
    val block get() = Block(world, floor(x).toInt(), floor(y).toInt(), floor(z).toInt())
    fun add(x: Double, y: Double, z: Double) = apply { this.x += x; this.y += y; this.z += z }
    fun toBlockLocation() = Location(world, floor(x), floor(y), floor(z))
    fun toCenterLocation() = toBlockLocation().add(0.5, 0.5, 0.5)
    fun clone() = copy()
}

enum class Material(val isSolid: Boolean = false, val isBurnable: Boolean = false, val waterloggable: Boolean = false) {
    AIR, FIRE, BOW, LEATHER_BOOTS, STONE(true), DIRT(true), GRASS_BLOCK(true), GRASS_PATH(true), STONECUTTER(true),
    GLASS(true), GLASS_PANE(true, waterloggable = true), OAK_PLANKS(true, true), OAK_FENCE(true, true, true);

    fun createBlockData() = if (this == FIRE) Fire() else if (waterloggable) Waterlogged(this) else BlockData(this)
}

enum class Particle { BLOCK_CRACK }

enum class Sound { BLOCK_GLASS_BREAK }
