package theme

/** How deep a screen sits: LevelZero is a root screen (no Up arrow). */
enum class Level { LevelZero, LevelOne }
