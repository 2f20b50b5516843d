/*
 * Plugin entry point: on enable it starts bStats metrics, loads tweaks.yml into a typed MainConf
 * configuration, and passes that configuration to TweaksRegistrator before calling checkHandlers.
 * Disabling does nothing.
 */
package ru.vellavex.justtweaks

import org.bukkit.plugin.java.JavaPlugin

import ru.vellavex.justtweaks.configs.Configuration
import ru.vellavex.justtweaks.configs.MainConf
import org.bstats.bukkit.Metrics

import space.arim.dazzleconf.ConfigurationOptions

class JustTweaks : JavaPlugin() {
  override fun onEnable() {
    val pluginId = 19162
    Metrics(this, pluginId)
    val conf = Configuration.create(this, "tweaks.yml", MainConf::class.java, ConfigurationOptions.defaults())
    val tweaksRegistrator = TweaksRegistrator(this, conf)

    tweaksRegistrator.checkHandlers()
  }

  override fun onDisable() {}
}
