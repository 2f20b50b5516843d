package ru.vellavex.justtweaks

import com.sk89q.worldguard.WorldGuardPlugin
import java.io.File
import net.coreprotect.CoreProtect
import org.bukkit.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class JustTweaksTest {
    @TempDir lateinit var plugins: File
    private val server = Server().also { Bukkit.setServer(it) }
    private val coreProtect = CoreProtect().apply { isEnabled = true }

    private fun enable(tweaks: String = ""): List<String> {
        if (tweaks != "") File(plugins, "JustTweaks").run { mkdirs(); resolve("tweaks.yml").writeText("tweaks: {$tweaks}") }
        server.pluginManager.plugins += mapOf("CoreProtect" to coreProtect, "WorldGuard" to WorldGuardPlugin())
        server.loadPlugin(File("target/classes"), plugins)
        return server.pluginManager.listeners.map { it.javaClass.simpleName }
    }

    @Test
    fun `enabling writes the default tweaks yml and registers every tweak`() {
        assertEquals(listOf("AnimalsScary", "ArrowFired", "BreakGlass", "CreatePath", "EndCrystalBlockDamage",
            "StoneCutterDamageMobs", "StoneCutterDamagePlayers", "WeaponlessSkeleton"), enable())
        assertTrue(File(plugins, "JustTweaks/tweaks.yml").readText().contains("scaryRadius: 10"))
    }

    @Test
    fun `a switched off tweak registers no handler`() {
        val handlers = enable("stoneCutterDamage: {enabled: false}")
        assertTrue(handlers.size == 6 && handlers.none { it.startsWith("Stone") })
    }

    @Test
    fun `a wrong-typed value leaves the plug-in disabled with the error logged`() {
        assertEquals(listOf<String>(), enable("animalsScary: {scaryRadius: far}"))
        assertFalse(server.pluginManager.plugins.getValue("JustTweaks").isEnabled)
        assertTrue(server.log.last().startsWith("Error occurred while enabling JustTweaks"))
    }
}
