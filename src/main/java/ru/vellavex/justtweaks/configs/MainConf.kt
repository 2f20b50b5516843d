/*
 * Declares the settings as DazzleConf interfaces. Each SubSection is a nested YAML map, and the
 * annotations give the value that is used, and written to the file, when a key is missing. All
 * tweaks share the enabled flag, true by default, and the blacklist, empty by default. Four of
 * them add their own numbers.
 */
package ru.vellavex.justtweaks.configs

import space.arim.dazzleconf.annote.ConfDefault.DefaultBoolean
import space.arim.dazzleconf.annote.ConfDefault.DefaultInteger
import space.arim.dazzleconf.annote.ConfDefault.DefaultStrings
import space.arim.dazzleconf.annote.SubSection

interface MainConf {
    @SubSection fun tweaks(): Tweaks

    interface Tweaks {
        @SubSection fun animalsScary(): AnimalsScary
        @SubSection fun arrowFired(): ArrowFired
        @SubSection fun breakGlass(): Tweak
        @SubSection fun createPath(): CreatePath
        @SubSection fun endCrystalBlockDamage(): Tweak
        @SubSection fun stoneCutterDamage(): Tweak
        @SubSection fun weaponlessSkeleton(): WeaponlessSkeleton
    }

    interface Tweak {
        @DefaultBoolean(true) fun enabled(): Boolean
        /**
         * World names where the tweak does nothing; the tests compare them ignoring case.
         */
        @DefaultStrings fun blacklist(): List<String>
    }

    interface AnimalsScary : Tweak { @DefaultInteger(10) fun scaryRadius(): Int }

    interface ArrowFired : Tweak {
        @DefaultBoolean(false) fun otherSourceTrigger(): Boolean
        @DefaultInteger(25) fun igniteChance(): Int
    }

    interface CreatePath : Tweak {
        @DefaultBoolean(true) fun featherFallingEnabled(): Boolean
        @DefaultInteger(25) fun changeChance(): Int
    }

    interface WeaponlessSkeleton : Tweak { @DefaultInteger(25) fun chance(): Int }
}
