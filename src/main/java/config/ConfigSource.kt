package config

/** The premium state as the fragment dialogs receive it (they read nothing from it). */
interface ConfigSource
