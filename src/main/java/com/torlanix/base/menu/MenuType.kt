package com.torlanix.base.menu

/** Options-menu items the screens add (also named MenuAction). */
enum class MenuType { Share }
