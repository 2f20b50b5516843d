// Paper server stand-in: see README.md.
package org.bukkit.event

interface Listener

annotation class EventHandler

abstract class Event
