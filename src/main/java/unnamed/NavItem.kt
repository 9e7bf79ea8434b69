package unnamed

/** The offerwall's bottom tabs. Each name is also the route of its tab in the tab NavHost. */
enum class NavItem { Offers, Apps, Inbox }
