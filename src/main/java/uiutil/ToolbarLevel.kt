package uiutil

/** How deep a screen is: LevelZero is a top screen. */
enum class ToolbarLevel { LevelZero, LevelOne }
