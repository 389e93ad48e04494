package service

/**
 * A service: the PX shopping services (Normal, RetailStore; Unknown when none is named) and the
 * outside apps that the app hands links to (Line, FBMessenger, PXPay).
 */
enum class ServiceType {
    /**
     * The names are sent to the backend as they stand, so renaming one changes requests.
     */
    Unknown,
    Normal,
    RetailStore,
    Line,
    FBMessenger,
    PXPay,
}
