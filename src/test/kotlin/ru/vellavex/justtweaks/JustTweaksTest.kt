/*
 * Runs the compiled plugin on the stub server. A test may write tweaks.yml into a fresh temporary
 * folder, then enables the plugin, fires events, and checks blocks, entities, the log and the
 * CoreProtect stub's placements. The at and block helpers take x and z, at height 1 unless y is
 * given.
 */
package ru.vellavex.justtweaks

import com.sk89q.worldedit.bukkit.BukkitAdapter
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldguard.*
import io.papermc.paper.event.entity.EntityMoveEvent
import java.io.File
import net.coreprotect.CoreProtect
import org.bukkit.*
import org.bukkit.Material.*
import org.bukkit.block.*
import org.bukkit.block.BlockFace.*
import org.bukkit.block.data.type.Fire
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.*
import org.bukkit.entity.EntityType.*
import org.bukkit.event.Event
import org.bukkit.event.entity.*
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class JustTweaksTest {
    @TempDir lateinit var plugins: File
    /**
     * JUnit makes a new instance for each test, so each test installs a fresh stub server, with no
     * plugins or listeners, in the static Bukkit holder.
     */
    private val server = Server().also { Bukkit.setServer(it) }
    private val world = World("world")
    private val coreProtect = CoreProtect().apply { isEnabled = true }
    private val steve = Player("Steve", at(0, 0))
    private val skeleton = armed(SKELETON)

    /**
     * A non-empty argument becomes the flow map under tweaks in tweaks.yml, while an empty one
     * leaves the plugin to write its defaults. Returns the class names of the registered
     * listeners, in order.
     */
    private fun enable(tweaks: String = ""): List<String> {
        if (tweaks != "") File(plugins, "JustTweaks").run { mkdirs(); resolve("tweaks.yml").writeText("tweaks: {$tweaks}") }
        server.pluginManager.plugins += mapOf("CoreProtect" to coreProtect, "WorldGuard" to WorldGuardPlugin())
        // The stub loader reads plugin.yml and the classes from target/classes, so the main
        // sources must be compiled first.
        server.loadPlugin(File("target/classes"), plugins)
        return server.pluginManager.listeners.map { it.javaClass.simpleName }
    }

    /**
     * at(5, 5) gives x 5.5, y 1.0, z 5.5, which lies inside block 5, 1, 5.
     */
    private fun at(x: Int, z: Int, y: Int = 1, w: World = world) = Location(w, x + 0.5, y.toDouble(), z + 0.5)
    private fun block(x: Int, z: Int, type: Material, y: Int = 1) = at(x, z, y).block.apply { this.type = type }
    private fun armed(type: EntityType, w: World = world) = LivingEntity(type, at(0, 1, 1, w)).apply { equipment.setItemInMainHand(ItemStack(BOW)) }
    private fun call(event: Event) = server.pluginManager.callEvent(event)
    private fun walk() = call(PlayerMoveEvent(steve, at(0, 0), at(1, 0)))
    /**
     * Returns the type of the main-hand item after 30 spawn events.
     */
    private fun spawn(mob: LivingEntity) = repeat(30) { call(CreatureSpawnEvent(mob)) }.let { mob.equipment.getItemInMainHand().type }
    /**
     * Fires 30 hits, each by a new arrow with these fire ticks, and returns the type of the block
     * beside the hit face: planks at 5, 0 hit on WEST give block 4, 1, 0.
     */
    private fun shoot(shooter: LivingEntity?, block: Block, face: BlockFace = WEST, ticks: Int = 100) = repeat(30) {
        call(ProjectileHitEvent(Projectile(ARROW, at(0, 0), shooter).apply { fireTicks = ticks }, block, face))
    }.let { block.getRelative(face).type }

    @Test
    fun `enabling writes the default tweaks yml and registers every tweak`() {
        assertEquals(listOf("AnimalsScary", "ArrowFired", "BreakGlass", "CreatePath", "EndCrystalBlockDamage",
            "StoneCutterDamageMobs", "StoneCutterDamagePlayers", "WeaponlessSkeleton"), enable())
        assertTrue(File(plugins, "JustTweaks/tweaks.yml").readText().contains("scaryRadius: 10"))
    }

    @Test
    fun `a switched off tweak registers no handler`() {
        val handlers = enable("stoneCutterDamage: {enabled: false}")
        // Eight listeners, less the two stonecutter ones.
        assertTrue(handlers.size == 6 && handlers.none { it.startsWith("Stone") })
    }

    @Test
    fun `a wrong-typed value leaves the plug-in disabled with the error logged`() {
        // The non-number scaryRadius makes onEnable throw before any listener is registered; the
        // stub loader catches the error, disables the plugin and logs it.
        assertEquals(listOf<String>(), enable("animalsScary: {scaryRadius: far}"))
        assertFalse(server.pluginManager.plugins.getValue("JustTweaks").isEnabled)
        assertTrue(server.log.last().startsWith("Error occurred while enabling JustTweaks"))
    }

    @Test
    fun `a player's hit scares the animals near the player only`() {
        enable()
        val (near, far) = listOf(Animals(COW, at(5, 5)), Animals(COW, at(30, 0)))
        call(EntityDamageByEntityEvent(steve, near))
        val target = near.pathfinder.target!!
        // The far cow is 30 blocks from Steve along x and gets no target.
        assertTrue(Math.abs(target.x - 5.5) <= 10.5 && target.y == 1.0 && Math.abs(target.z - 5.5) <= 10.5)
        assertNull(far.pathfinder.target)
    }

    @Test
    fun `a burning arrow sets fire on the face it hits, logged`() {
        enable("arrowFired: {igniteChance: 100, otherSourceTrigger: true}")
        val planks = block(5, 0, OAK_PLANKS)
        assertEquals(FIRE, shoot(skeleton, planks))
        val fire = planks.getRelative(WEST)
        // The fire faces EAST, back onto the planks.
        assertEquals(setOf(EAST), (fire.blockData as Fire).faces)
        assertEquals(listOf(Triple("#SKELETON", fire.location, FIRE)), coreProtect.api.placements)
        // With otherSourceTrigger on, an arrow with no shooter also ignites, which adds a second
        // placement.
        assertEquals(FIRE, shoot(null, block(5, 3, OAK_PLANKS), UP))
        assertEquals(2, coreProtect.api.placements.size)
        // With zero fire ticks the arrow is not burning, so no fire appears.
        assertEquals(AIR, shoot(skeleton, block(5, 6, OAK_PLANKS), ticks = 0))
    }

    @Test
    fun `a projectile breaks glass and no other block`() {
        enable()
        val ball = Projectile(SNOWBALL, at(4, 0), null)
        val (stone, glass) = listOf(block(5, 0, STONE), block(5, 1, GLASS_PANE))
        call(ProjectileHitEvent(ball, stone, WEST))
        call(ProjectileHitEvent(ball, glass, WEST))
        assertEquals(listOf(STONE, AIR), listOf(stone.type, glass.type))
        assertFalse(ball in world.entities)
    }

    @Test
    fun `walking wears grass to dirt, then to a path, logged, but not in Feather Falling boots`() {
        enable("createPath: {changeChance: 100}")
        val ground = block(0, 0, GRASS_BLOCK, 0)
        steve.inventory.boots = ItemStack(LEATHER_BOOTS).apply { enchantments[Enchantment.PROTECTION_FALL] = 1 }
        walk()
        assertEquals(GRASS_BLOCK, ground.type)
        steve.inventory.boots = null
        // One walk in Feather Falling boots left the block as grass; two bare walks then turn the
        // block under the from position to DIRT, then to GRASS_PATH.
        repeat(2) { walk() }
        assertEquals(listOf(DIRT, GRASS_PATH).map { Triple("Steve", ground.location, it) }, coreProtect.api.placements)
    }

    @Test
    fun `a player in a WorldGuard region sets no fire, breaks no glass, wears no path`() {
        enable("arrowFired: {igniteChance: 100}, createPath: {changeChance: 100}")
        // The cuboid from -9 to 9 on each axis covers Steve, the glass, the ground and the planks.
        WorldGuard.getInstance().platform.regionContainer.get(BukkitAdapter.adapt(world))!!
            .addRegion(ProtectedCuboidRegion("spawn", BlockVector3.at(-9.0, -9.0, -9.0), BlockVector3.at(9.0, 9.0, 9.0)))
        val (glass, ground) = listOf(block(5, 2, GLASS), block(0, 0, GRASS_BLOCK, 0))
        call(ProjectileHitEvent(Projectile(SNOWBALL, at(4, 2), steve), glass, WEST))
        walk()
        assertEquals(listOf(AIR, GLASS, GRASS_BLOCK), listOf(shoot(steve, block(5, 0, OAK_PLANKS)), glass.type, ground.type))
    }

    @Test
    fun `an end crystal's explosion destroys no blocks, another's does`() {
        enable()
        val stone = block(0, 5, STONE)
        // The stub callEvent turns every block still in the list to air after the handlers run, so
        // the surviving STONE shows the stone left the crystal's list.
        call(EntityExplodeEvent(Entity(ENDER_CRYSTAL, "crystal", at(0, 5, 2)), mutableListOf(stone)))
        assertEquals(STONE, stone.type)
        call(EntityExplodeEvent(LivingEntity(CREEPER, at(0, 5, 2)), mutableListOf(stone)))
        assertEquals(AIR, stone.type)
    }

    @Test
    fun `a stonecutter hurts mobs and players once per half second`() {
        enable()
        block(2, 2, STONECUTTER)
        val zombie = LivingEntity(ZOMBIE, at(2, 3))
        val steps = listOf(EntityMoveEvent(zombie, at(2, 3), at(2, 2)), PlayerMoveEvent(steve, at(2, 1), at(2, 2)))
        // Only the first of the two quick steps hurts each entity, by 1; after 600 ms, past the
        // half-second cooldown, one more step does.
        repeat(2) { steps.forEach(::call) }
        assertEquals(listOf(19.0, 19.0), listOf(zombie.health, steve.health))
        Thread.sleep(600)
        steps.forEach(::call)
        assertEquals(listOf(18.0, 18.0), listOf(zombie.health, steve.health))
    }

    @Test
    fun `a spawning skeleton is disarmed outside its own blacklist, another mob is not`() {
        enable("animalsScary: {blacklist: [world]}, weaponlessSkeleton: {chance: 100, blacklist: [Nether]}")
        // The zombie keeps its bow, as does the skeleton in world nether, matched by the Nether
        // entry ignoring case; the animalsScary blacklist has no effect here.
        assertEquals(listOf(AIR, BOW, BOW), listOf(spawn(skeleton), spawn(armed(ZOMBIE)), spawn(armed(SKELETON, World("nether")))))
    }

    @Test
    fun `a hit in a blacklisted world, matched ignoring case, scares nothing`() {
        enable("animalsScary: {blacklist: [WORLD]}")
        val cow = Animals(COW, at(1, 1))
        call(EntityDamageByEntityEvent(steve, cow))
        assertNull(cow.pathfinder.target)
    }
}
