package app.locator

/** What the Hilt fragment bases call the component's network configuration (config.NetworkConfig). */
open class ServiceLocator
