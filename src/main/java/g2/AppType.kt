package g2

/** The app's flavour. */
enum class AppType {
    /**
     * The names must match the app_type string exactly, since it is read with valueOf.
     */
    Normal,
    PX,
}
